// Stand-in for the cocos2d engine: a toggle item that steps through its items on each tap.
package org.cocos2d.c;

public class f extends e {
	private final e[] items;
	private int index;

	private f(Object target, String selector, e[] items) {
		super(target, selector);
		this.items = items;
		for (e item : items)
			addChild(item);
		show(0);
	}

	public static f a(Object target, String selector, e... items) {
		return new f(target, selector, items);
	}

	private void show(int i) {
		index = i;
		contentSize = items[i].getContentSize();
		for (e item : items)
			item.setVisible(item == items[i]);
	}

	@Override
	public void activate() {
		show((index + 1) % items.length);
		super.activate();
	}
}

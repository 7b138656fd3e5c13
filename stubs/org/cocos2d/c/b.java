// Stand-in for the cocos2d engine: a menu item shown by a normal and a selected sprite.
package org.cocos2d.c;

import org.cocos2d.d.l;

public class b extends e {
	private final l normal;
	private final l selected;

	protected b(l normal, l selected, Object target, String selector) {
		super(target, selector);
		this.normal = normal;
		this.selected = selected;
		contentSize = normal.getContentSize();
		for (l image : new l[] { normal, selected }) {
			image.setAnchorPoint(0, 0);
			addChild(image);
		}
		selected(false);
	}

	public static b a(l normal, l selected) {
		return new b(normal, selected, null, null);
	}

	public static b a(l normal, l selected, Object target, String selector) {
		return new b(normal, selected, target, selector);
	}

	@Override
	public void selected(boolean on) {
		normal.setVisible(!on);
		selected.setVisible(on);
	}
}

// Stand-in for the cocos2d engine: a menu; a touch released on the item that it began on calls the item.
package org.cocos2d.c;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class a extends CCLayer {
	private e selected;

	public a() {
		setIsTouchEnabled(true);
	}

	public static a a(e... items) {
		a menu = new a();
		for (e item : items)
			menu.addChild(item);
		return menu;
	}

	private e itemAt(CGPoint point) {
		for (CCNode child : getChildren()) {
			if (!(child instanceof e) || !((e) child).isEnabled() || !child.isVisibleInTree())
				continue;
			CGRect box = child.getBoundingBox();
			CGPoint origin = convertToWorldSpace(box.origin.x, box.origin.y);
			if (CGRect.make(origin.x, origin.y, box.size.width, box.size.height).a(point.x, point.y))
				return (e) child;
		}
		return null;
	}

	/** Whether the menu takes a touch that begins at this game point. */
	public boolean touchBegan(CGPoint point) {
		selected = isTouchEnabled() && isVisibleInTree() ? itemAt(point) : null;
		if (selected != null)
			selected.selected(true);
		return selected != null;
	}

	public void touchEnded(CGPoint point) {
		e item = selected;
		selected = null;
		item.selected(false);
		if (item == itemAt(point))
			item.activate();
	}
}

// Stand-in for the cocos2d engine: an image menu item.
package org.cocos2d.c;

import org.cocos2d.d.l;

public class c extends b {
	private c(l normal, l selected, Object target, String selector) {
		super(normal, selected, target, selector);
	}

	public static c a(l normal, l selected, Object target, String selector) {
		return new c(normal, selected, target, selector);
	}
}

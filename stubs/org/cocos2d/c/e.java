// Stand-in for the cocos2d engine: a menu item that calls its target's selector when tapped.
package org.cocos2d.c;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.nodes.CCNode;

public class e extends CCNode {
	private final Object target;
	private final String selector;
	private boolean enabled = true;

	protected e(Object target, String selector) {
		this.target = target;
		this.selector = selector;
		setAnchorPoint(0.5f, 0.5f);
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** Enables or disables the item. */
	public void a(boolean enabled) {
		this.enabled = enabled;
	}

	public void selected(boolean selected) {
	}

	public void activate() {
		if (enabled && target != null && selector != null)
			CCCallFuncN.perform(target, selector, this);
	}
}

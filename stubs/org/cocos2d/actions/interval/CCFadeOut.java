// Stand-in for the cocos2d engine: fades a sprite to transparent.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.d.l;

public class CCFadeOut extends CCFiniteTimeAction {
	private CCFadeOut(float duration) {
		super(duration);
	}

	public static CCFadeOut action(float duration) {
		return new CCFadeOut(duration);
	}

	@Override
	public CCFadeOut copy() {
		return new CCFadeOut(duration);
	}

	@Override
	public void update(float t) {
		if (target instanceof l)
			((l) target).setOpacity(Math.round(255 * (1 - t)));
	}
}

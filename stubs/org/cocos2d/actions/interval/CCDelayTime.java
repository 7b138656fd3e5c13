// Stand-in for the cocos2d engine: waits.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCDelayTime extends CCFiniteTimeAction {
	private CCDelayTime(float duration) {
		super(duration);
	}

	public static CCDelayTime action_3(float duration) {
		return new CCDelayTime(duration);
	}

	@Override
	public CCDelayTime copy() {
		return new CCDelayTime(duration);
	}

	@Override
	public void update(float t) {
	}
}

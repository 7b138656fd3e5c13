// Stand-in for the cocos2d engine: moves its node to a point.
package org.cocos2d.actions.interval;

import org.cocos2d.a.m;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.d.h;

public class CCMoveTo extends CCFiniteTimeAction {
	private final m end;
	private m from;

	private CCMoveTo(float duration, m end) {
		super(duration);
		this.end = end;
	}

	public static CCMoveTo action(float duration, m end) {
		return new CCMoveTo(duration, end);
	}

	@Override
	public CCMoveTo copy() {
		return new CCMoveTo(duration, end);
	}

	@Override
	public void start(h node) {
		super.start(node);
		from = node.getPosition();
	}

	@Override
	public void update(float t) {
		target.setPosition(m.c(from.a + (end.a - from.a) * t, from.b + (end.b - from.b) * t));
	}
}

// Stand-in for the cocos2d engine: runs its actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.d.h;

public class CCSequence extends CCAction {
	private final CCFiniteTimeAction[] actions;
	private int current;

	private CCSequence(CCFiniteTimeAction[] actions) {
		this.actions = actions;
	}

	public static CCSequence actions(CCFiniteTimeAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public CCSequence copy() {
		CCFiniteTimeAction[] copies = new CCFiniteTimeAction[actions.length];
		for (int i = 0; i < actions.length; i++)
			copies[i] = (CCFiniteTimeAction) actions[i].copy();
		return new CCSequence(copies);
	}

	@Override
	public void start(h node) {
		super.start(node);
		current = 0;
		if (actions.length > 0)
			actions[0].start(node);
	}

	@Override
	public boolean isDone() {
		return current >= actions.length;
	}

	@Override
	public void step(float dt) {
		CCFiniteTimeAction action = actions[current];
		action.step(dt);
		if (action.isDone()) {
			action.stop();
			if (++current < actions.length && target != null)
				actions[current].start(target);
		}
	}

	/**
	 * Empty here, unlike cocos2d, whose sequence maps its share of total time onto its actions.
	 * This stub advances only through step.
	 */
	@Override
	public void update(float t) {
	}
}

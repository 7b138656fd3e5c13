// Stand-in for the cocos2d engine: an action that the frame loop steps on its target node until it is done.
package org.cocos2d.actions.base;

import org.cocos2d.d.h;

public abstract class CCAction {
	protected h target;
	private int tag = -1;

	public abstract CCAction copy();

	public CCAction copy_2() {
		return copy();
	}

	public void start(h node) {
		target = node;
	}

	public void stop() {
		target = null;
	}

	public abstract boolean isDone();

	public abstract void step(float dt);

	public abstract void update(float t);

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}

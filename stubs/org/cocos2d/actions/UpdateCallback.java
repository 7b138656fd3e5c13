// Stand-in for the cocos2d engine: a per-frame callback that a node schedules.
package org.cocos2d.actions;

public interface UpdateCallback {
	void update(float dt);
}

// Stand-in for the cocos2d engine: a node under its short name, as actions see it. CCNode is the node itself.
package org.cocos2d.d;

import org.cocos2d.a.m;
import org.cocos2d.types.CGPoint;

public abstract class h {
	public abstract CGPoint getPosition();

	public abstract void setPosition(m point);

	public abstract boolean isRunning();
}

// Stand-in for the cocos2d engine: the point under its readable name; x and y equal a and b.
package org.cocos2d.types;

import org.cocos2d.a.m;

public class CGPoint extends m {
	public final float x;
	public final float y;

	private CGPoint(float x, float y) {
		super(x, y);
		this.x = x;
		this.y = y;
	}

	public static CGPoint c(float x, float y) {
		return new CGPoint(x, y);
	}
}

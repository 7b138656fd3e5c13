// Stand-in for the cocos2d engine: a point under its short name (a = x, b = y). CGPoint is the same point.
package org.cocos2d.a;

import org.cocos2d.types.CGPoint;

public class m {
	public final float a;
	public final float b;

	protected m(float x, float y) {
		a = x;
		b = y;
	}

	public static m c(float x, float y) {
		return CGPoint.c(x, y);
	}

	public static m a(float x, float y) {
		return CGPoint.c(x, y);
	}

	/** The point scaled by s. */
	public static m a(m p, float s) {
		return CGPoint.c(p.a * s, p.b * s);
	}

	/** p less q. */
	public static m c(m p, m q) {
		return CGPoint.c(p.a - q.a, p.b - q.b);
	}
}

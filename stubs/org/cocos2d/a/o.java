// Stand-in for the cocos2d engine: a rectangle under its short name (b_3 = size). CGRect is the same rectangle.
package org.cocos2d.a;

import org.cocos2d.types.CGRect;

public class o {
	public final b b_3;
	protected final float left;
	protected final float bottom;

	protected o(float x, float y, b size) {
		left = x;
		bottom = y;
		b_3 = size;
	}

	public static o a(float x, float y, float width, float height) {
		return CGRect.make(x, y, width, height);
	}

	/** Whether (x, y) lies in the rectangle, edges included. */
	public boolean a(float x, float y) {
		return x >= left && x <= left + b_3.a && y >= bottom && y <= bottom + b_3.b;
	}

	public static boolean a(o rect, m point) {
		return rect.a(point.a, point.b);
	}
}

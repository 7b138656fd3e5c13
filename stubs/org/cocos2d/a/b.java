// Stand-in for the cocos2d engine: a size under its short name (a = width, b = height). CGSize is the same size.
package org.cocos2d.a;

public class b {
	public final float a;
	public final float b;

	protected b(float width, float height) {
		a = width;
		b = height;
	}
}

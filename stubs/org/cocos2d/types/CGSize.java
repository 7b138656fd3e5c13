// Stand-in for the cocos2d engine: the size under its readable name; width and height equal a and b.
package org.cocos2d.types;

public class CGSize extends org.cocos2d.a.b {
	public final float width;
	public final float height;

	private CGSize(float width, float height) {
		super(width, height);
		this.width = width;
		this.height = height;
	}

	public static CGSize make(float width, float height) {
		return new CGSize(width, height);
	}
}

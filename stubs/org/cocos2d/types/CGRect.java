// Stand-in for the cocos2d engine: the rectangle under its readable name; size equals b_3.
package org.cocos2d.types;

import org.cocos2d.a.o;

public class CGRect extends o {
	public final CGPoint origin;
	public final CGSize size;

	private CGRect(float x, float y, CGSize size) {
		super(x, y, size);
		origin = CGPoint.c(x, y);
		this.size = size;
	}

	public static CGRect make(float x, float y, float width, float height) {
		return new CGRect(x, y, CGSize.make(width, height));
	}
}

// Stand-in for the cocos2d engine: the sprite under its readable name.
package org.cocos2d.nodes;

import org.cocos2d.d.l;

public class CCSprite extends l {
	private CCSprite(String image) {
		super(image);
	}

	public static CCSprite sprite(String file) {
		return new CCSprite(file);
	}

	/** A frame name resolves to the same-named image. */
	public static CCSprite sprite(String frame, boolean isFrame) {
		return new CCSprite(frame);
	}
}

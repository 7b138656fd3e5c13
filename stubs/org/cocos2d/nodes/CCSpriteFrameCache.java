// Stand-in for the cocos2d engine: the sprite-frame cache under its readable name.
package org.cocos2d.nodes;

public class CCSpriteFrameCache extends org.cocos2d.d.a {
	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		return (CCSpriteFrameCache) a();
	}
}

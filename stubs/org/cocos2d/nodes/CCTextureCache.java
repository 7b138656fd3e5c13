// Stand-in for the cocos2d engine: the texture cache under its readable name.
package org.cocos2d.nodes;

public class CCTextureCache extends org.cocos2d.d.b {
	public static CCTextureCache sharedTextureCache() {
		return (CCTextureCache) a();
	}
}

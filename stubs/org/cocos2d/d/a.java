// Stand-in for the cocos2d engine: the sprite-frame cache; it only records which plists are loaded.
package org.cocos2d.d;

import java.util.HashSet;
import java.util.Set;

import org.cocos2d.nodes.CCSpriteFrameCache;

public class a {
	private static a instance;
	public final Set<String> loaded = new HashSet<String>();

	public static a a() {
		if (instance == null)
			instance = new CCSpriteFrameCache();
		return instance;
	}

	public void a(String plist) {
		loaded.add(plist);
	}

	public void b(String plist) {
		loaded.remove(plist);
	}
}

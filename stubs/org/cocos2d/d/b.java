// Stand-in for the cocos2d engine: the texture cache; it only records which images are loaded.
package org.cocos2d.d;

import java.util.HashSet;
import java.util.Set;

import org.cocos2d.nodes.CCTextureCache;

public class b {
	private static b instance;
	public final Set<String> loaded = new HashSet<String>();

	public static b a() {
		if (instance == null)
			instance = new CCTextureCache();
		return instance;
	}

	void a(String image) {
		loaded.add(image);
	}

	public void b(String image) {
		loaded.remove(image);
	}
}

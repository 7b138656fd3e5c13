// Stand-in for the cocos2d engine: a scene, the root that the director runs.
package org.cocos2d.layers;

import org.cocos2d.d.j;
import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
	public CCScene() {
		relativeAnchorPoint = false;
		contentSize = j.e().f();
	}

	public static CCScene node() {
		return new CCScene();
	}
}

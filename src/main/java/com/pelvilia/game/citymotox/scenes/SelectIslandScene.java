/*
 * Logs a debug line, then loads a whole scene from the selectisland.ccb node graph file through
 * CCBReader.
 */
package com.pelvilia.game.citymotox.scenes;

import com.pelvilia.game.citymotox.common.Logger;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class SelectIslandScene {

	public static CCScene create () {
		Logger.logDebug("SelectIslandScene", "SelectIslandScene");
		return CCBReader.sceneWithNodeGraphFromFile("selectisland.ccb");
	}
}

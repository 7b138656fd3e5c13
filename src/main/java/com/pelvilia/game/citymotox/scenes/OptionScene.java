/*
 * Loads a whole scene from the option.ccb node graph file through CCBReader.
 */
package com.pelvilia.game.citymotox.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class OptionScene {
	public static CCScene create() {
		return CCBReader.sceneWithNodeGraphFromFile("option.ccb");
	}
}

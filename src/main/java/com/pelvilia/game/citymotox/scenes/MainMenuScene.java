/*
 * Loads a whole scene from the mmenu.ccb node graph file through CCBReader.
 */
package com.pelvilia.game.citymotox.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class MainMenuScene {
	public static CCScene create() {
		return CCBReader.sceneWithNodeGraphFromFile("mmenu.ccb");
	}
}

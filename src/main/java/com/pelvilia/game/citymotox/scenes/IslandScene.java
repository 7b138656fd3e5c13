/*
 * Builds a scene from the playIsland.ccb node graph, drawn over a background picture picked by
 * GameFlow.stageIndex.
 */
package com.pelvilia.game.citymotox.scenes;

import com.pelvilia.game.citymotox.managers.GameFlow;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.utils.CCBReader;

public class IslandScene {

	public static int islandOne = 1;
	public static int islandTwo = 2;
	public static int islandThree = 3;
	
	
	protected static CCSprite loadSprite (String filePath, float x, float y) {
		CCSprite sprite = CCSprite.sprite(filePath);
		sprite.setPosition(x, y);
		return sprite;
	}

	public static CCScene create () {
		CCScene scene = CCScene.node();
		CCNode layer = CCBReader.nodeGraphFromFile("playIsland.ccb");
		// Stage 2 loads playisland_2.jpg, placed at (400, 240).
		CCSprite sprite = loadSprite("playisland_" + GameFlow.stageIndex + ".jpg", 400, 240);
		// Z order 1 draws the loaded graph above the picture at 0.
		scene.addChild(layer, 1);
		scene.addChild(sprite, 0);
		return scene;
	}
}

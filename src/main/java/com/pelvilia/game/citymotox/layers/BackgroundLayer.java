/*
 * Builds a layer with one child made from the image "gamebg_<n>.jpg", where n is
 * GameFlow.stageIndex read at construction, placed at (400, 240).
 */
package com.pelvilia.game.citymotox.layers;

import com.pelvilia.game.citymotox.managers.GameFlow;

import org.cocos2d.d.l;
import org.cocos2d.layers.CCLayer;

public class BackgroundLayer extends CCLayer {
	private BackgroundLayer() {
		l backgroundSprite = l.b(String.format("gamebg_%d.jpg",
				GameFlow.stageIndex));
		backgroundSprite.setPosition(400, 240);
		addChild(backgroundSprite);
	}

	public static BackgroundLayer create() {
		return new BackgroundLayer();
	}

	@Override
	public void onExit() {
		super.onExit();
	}
}

package com.pelvilia.game.citymotox.scenes;

import com.pelvilia.game.citymotox.common.GameCallback;
import com.pelvilia.game.citymotox.common.GlobalConfig;
import com.pelvilia.game.citymotox.common.Logger;
import com.pelvilia.game.citymotox.controllers.ControlAction;
import com.pelvilia.game.citymotox.layers.BackgroundLayer;
import com.pelvilia.game.citymotox.layers.ControlLayer;
import com.pelvilia.game.citymotox.layers.GameLayer;
import com.pelvilia.game.citymotox.layers.HudLayer;
import com.pelvilia.game.citymotox.managers.GameFlow;
import com.pelvilia.game.citymotox.managers.SoundManager;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGSize;

/**
 * One stage of play. It registers itself as GlobalConfig.gameListener, the GameCallback for game
 * events.
 */
public class GameScene extends CCScene implements GameCallback {
	private GameLayer				gameLayer;
	private HudLayer			hudLayer;
	private ControlLayer 		controlLayer;

	private GameScene () {
		CCSpriteFrameCache frameCache = CCSpriteFrameCache.sharedSpriteFrameCache();
		// onExit passes these same two plists on again unless the next scene is another game
		// scene.
		frameCache.a("citypause.plist");
		frameCache.a("rider.plist");
		// Set before any layer is built, so anything reading the listener during construction
		// already gets this scene. Each new GameScene replaces the previous one.
		GlobalConfig.gameListener = this;

		// Add a background layer that handles all the different backgrounds.
		addChild(BackgroundLayer.create());

		// Add a game layer that handles all the elements of the game.
		gameLayer = GameLayer.create();
		addChild(gameLayer);

		// Add the hud over it.
		hudLayer = HudLayer.create(gameLayer);
		addChild(hudLayer);

		// Add control layer.
		controlLayer = ControlLayer.create();
		addChild(controlLayer);

		// Needs hudLayer to exist already. It runs last, so every layer is in place when the
		// timer starts.
		initOverlay();
	}

	public static GameScene create () {
		return new GameScene();
	}

	/**
	 * Called when the game pauses.
	 */
	@Override
	public void onPause () {
		gameLayer.finish();
	}

	/**
	 * Checks whether the given action is held on the controls.
	 */
	@Override
	public boolean isActionHeld (ControlAction action) {
		return controlLayer.hasInput(action);
	}

	/**
	 * Returns the input value of the given action.
	 */
	@Override
	public int getActionValue (ControlAction action) {
		return controlLayer.getInputValue(action);
	}

	/**
	 * Called when the game resumes.
	 */
	@Override
	public void onResume () {
		SoundManager.getInstance().resume();
		gameLayer.startFollow();
	}

	/**
	 * Called when the player has finished a stage.
	 */
	@Override
	public void onNextStage () {
		// Builds a fresh game scene at the current GameFlow level. currentLevel and saved progress
		// are not changed here.
		GameFlow.getInstance().startGame();
	}

	/**
	 * Called when the player has finished all the game.
	 */
	@Override
	public void onGameWin () {
		Logger.logDebug("GameScene", "###########gameWin!!!!");
		CGSize winSize = CCDirector.sharedDirector().f();
		
		// Added to the hud layer and centred using half the width and height the director
		// reports.
		CCSprite winImage = CCSprite.sprite("menu_map_practive.png", true);
		hudLayer.addChild(winImage);
		winImage.setPosition(winSize.width / 2.0f, winSize.height / 2.0f);

	}

	public void initOverlay () {
		hudLayer.startTimer();
	}

	@Override
	public void onExit () {
		super.onExit();
		// currentScene already holds the destination, so going from one game scene to another
		// keeps these frames and textures for reuse.
		if (GameFlow.currentScene != 2) {
			CCSpriteFrameCache.sharedSpriteFrameCache().b("citypause.plist");
			CCTextureCache.sharedTextureCache().b("citypause.png");
			CCSpriteFrameCache.sharedSpriteFrameCache().b("rider.plist");
			CCTextureCache.sharedTextureCache().b("rider.png");
		}
	}
}

/*
 * Static progress fields plus a lazily created instance that moves between numbered scenes.
 * switchScene records the previous and current numbers, passes the matching new scene to the
 * director and broadcasts an ad intent carrying an isShow flag and a gravity string. Numbers
 * outside 0 to 5 only update the two fields. nextStage raises currentLevel up to 9 and stores it
 * per stage. It then runs scene 2 again or, when called at level 9 or above, scene 5.
 */
package com.pelvilia.game.citymotox.managers;

import android.content.Intent;

import com.pelvilia.game.citymotox.scenes.GameScene;
import com.pelvilia.game.citymotox.scenes.HowToPlayScene;
import com.pelvilia.game.citymotox.scenes.IslandScene;
import com.pelvilia.game.citymotox.scenes.MainMenuScene;
import com.pelvilia.game.citymotox.scenes.OptionScene;
import com.pelvilia.game.citymotox.scenes.SelectIslandScene;

import org.cocos2d.nodes.CCDirector;

public class GameFlow {

	public static int			stageIndex	= 1;
	public static int			currentLevel      = 1;
	public static int			currentScene	= 0;
	public static int			previousScene	= 0;

	private static GameFlow	instance		= null;

	/**
	 * Scene numbers are reset only when the instance is first created.
	 */
	public static GameFlow getInstance () {
		if (instance == null) {
			instance = new GameFlow();
			currentScene = 0;
			previousScene = 0;
		}

		return instance;
	}

	private void saveStagePassed (int level) {
		String stageString = stageKey(stageIndex);
		// The Integer default makes load return an Integer, and Preferences.init must already have
		// run. The stored level only rises: with 4 saved, level 3 writes nothing.
		int savedLevel = (Integer) Preferences.getInstance().load(stageString, 1);
		if (savedLevel < level)
			Preferences.getInstance().save(stageString, level);
	}
	
	/**
	 * Any stage other than 2 or 3 falls back to the stage 1 key.
	 */
	public String stageKey(int stage)
	{
		switch (stage) {
		case 1:
			return "motor_stagepassed_1";
		case 2:
			return "motor_stagepassed_2";
		case 3:
			return "motor_stagepassed_3";
		}
		return "motor_stagepassed_1";
	}

	/**
	 * 发送广告的广播
	 */
	public void sendAdsBroadcast (boolean isShow, String gravity) {
		Intent intent = new Intent("com.ebrothers.pelvilia.ads");
		if (isShow)
			intent.putExtra("isShow", "1");
		else
			intent.putExtra("isShow", "0");
		intent.putExtra("gravity", gravity);
		CCDirector.sharedDirector().getActivity().sendBroadcast(intent);
	}

	public void nextStage () {
		if (currentLevel < 9) {
			currentLevel++;
			saveStagePassed(currentLevel);
			switchScene(2);
		}
		else {
			saveStagePassed(currentLevel);
			switchScene(5);
		}
	}

	public void switchScene (int newScene) {
		previousScene = currentScene;
		currentScene = newScene;

		switch (currentScene) {
		case 0:
			CCDirector.sharedDirector().b(MainMenuScene.create());
			sendAdsBroadcast(true, "1");
			break;
		case 1:
			CCDirector.sharedDirector().b(IslandScene.create());
			sendAdsBroadcast(true, "0");
			break;
		case 2:
			CCDirector.sharedDirector().b(GameScene.create());
			sendAdsBroadcast(true, "0");
			break;
		case 3:
			CCDirector.sharedDirector().b(HowToPlayScene.create());
			sendAdsBroadcast(false, "1");
			break;
		case 4:
			CCDirector.sharedDirector().b(OptionScene.create());
			sendAdsBroadcast(false, "0");
			break;
		case 5:
			CCDirector.sharedDirector().b(SelectIslandScene.create());
			sendAdsBroadcast(true, "0");
			break;
		}
	}

	public void startGame () {
		switchScene(2);
	}
}

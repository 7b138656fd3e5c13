/*
 * Heads-up layer holding a timer label, a life image with a count label beside it, and a pause
 * menu placed after that label. startTimer schedules update every frame to add up elapsed seconds
 * and show them as mm:ss.hh, and stopTimer unschedules it. The pause menu item calls
 * ccsonPauseOrReset. While the game is not finished, that handler pauses the stats, adds a
 * PauseLayer and calls j.e().m().
 */
package com.pelvilia.game.citymotox.layers;

import com.pelvilia.game.citymotox.common.GlobalConfig;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.c.a;
import org.cocos2d.c.b;
import org.cocos2d.c.f;
import org.cocos2d.d.j;
import org.cocos2d.d.l;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.opengl.CCBitmapFontAtlas;

public class HudLayer extends CCLayer implements UpdateCallback {
	private CCBitmapFontAtlas timerLabel;
	private f pauseButton;
	private GameLayer game;
	private float elapsedSeconds;

	private HudLayer(GameLayer gameLayer) {
		timerLabel = CCBitmapFontAtlas.bitmapFontAtlas("00:00.00",
				"font1.fnt");
		timerLabel.setAnchorPoint(0, 1);
		timerLabel.setPosition(0, j.e().f().b);
		addChild(timerLabel);

		l sprite = l.a("life.png", true);
		sprite.setAnchorPoint(0, 0);
		sprite.setPosition(0, 0);
		addChild(sprite);

		float x = sprite.getBoundingBox().b_3.a;
		float y = sprite.getBoundingBox().b_3.b / 2;

		CCBitmapFontAtlas lifeLabel = CCBitmapFontAtlas.bitmapFontAtlas("0",
				"font1.fnt");
		lifeLabel.setAnchorPoint(0, 0.5f);
		lifeLabel.setPosition(x, y);
		addChild(lifeLabel);

		float pauseMenuX = lifeLabel.getBoundingBox().b_3.a + x;

		l pauseItem = l.a("pause_1.png", true);
		l pauseItemSel = l.a("pause_2.png", true);
		l resetItem = l.a("pause_1.png", true);
		l resetItemSel = l.a("pause_2.png", true);
		pauseItem.setScale(1.0f);
		resetItem.setScale(1.0f);
		pauseButton = f.a(this, "ccsonPauseOrReset", b.a(
				pauseItem, pauseItemSel), b.a(resetItem, resetItemSel));
		pauseButton.setPosition(25, 25);

		b pauseMenuItem = b.a(pauseItem, pauseItemSel,
				this, "ccsonPauseOrReset");

		pauseMenuItem.setPosition(30, 30);
		a pauseMenu = a.a(pauseMenuItem);
		pauseMenu.setAnchorPoint(0, 0);
		pauseMenu.setPosition(pauseMenuX, 0);
		addChild(pauseMenu);

		this.game = gameLayer;
	}

	public static HudLayer create(GameLayer gameLayer) {
		return new HudLayer(gameLayer);
	}

	public void startTimer() {
		schedule(this);
	}

	public void stopTimer() {
		unschedule(this);
	}

	/**
	 * Ignored once the game layer is finished, so a pause overlay cannot be added after the stage
	 * ends.
	 */
	public void ccsonPauseOrReset(Object sender) {

		if (!game.isFinished()) {
			GlobalConfig.GameStats.pause();
			addChild(PauseLayer.create(game));
			j.e().m();
		}
	}

	@Override
	public void update(float dt) {
		elapsedSeconds += dt;
		// Past 3600 seconds the label shows "> 1h" and the timer unschedules itself, so the
		// formatted minutes never exceed 60.
		if (elapsedSeconds > 3600) {
			timerLabel.setString("> 1h");
			stopTimer();
			return;
		}

		// Example: 125.5 seconds gives minutes 2, seconds 5 and hundredth 50, so the label reads
		// "02:05.50". The fraction is truncated, not rounded.
		int minutes = (int) elapsedSeconds / 60;
		int seconds = (int) elapsedSeconds % 60;
		int hundredth = (int) ((elapsedSeconds - (int) elapsedSeconds) * 100);
		timerLabel.setString(String.format("%02d:%02d.%02d", minutes,
				seconds, hundredth));
	}

}

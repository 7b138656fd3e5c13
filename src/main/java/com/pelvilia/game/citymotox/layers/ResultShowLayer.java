/*
 * Stage-selection screen for one map. The constructor loads "playisland.plist" through the cache
 * and records GameFlow.stageIndex as the map. onEnter reads the highest passed stage for that map
 * from Preferences (default 1), shows the stage sprites, puts the selector on that stage and
 * enables touch. A touch selects the unlocked stage whose sprite contains the converted point.
 * ccsstartGame stores the map and grade in GameFlow, shows the loading image and, after 0.1 s,
 * passes a new GameScene to j.e().b.
 */
package com.pelvilia.game.citymotox.layers;

import android.view.MotionEvent;

import com.pelvilia.game.citymotox.managers.GameFlow;
import com.pelvilia.game.citymotox.managers.Preferences;
import com.pelvilia.game.citymotox.scenes.GameScene;
import com.pelvilia.game.citymotox.common.Logger;

import org.cocos2d.a.m;
import org.cocos2d.a.o;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.d.j;
import org.cocos2d.d.l;

public class ResultShowLayer extends BaseLayer {

	/**
	 * These fields are static, so their values are shared by every instance and kept between
	 * visits.
	 */
	private static int map = 1;
	private static int passedStage = 1;
	/**
	 * The stage number to start. It begins at passedStage and changes when an unlocked stage is
	 * touched.
	 */
	private static int grade = 1;
	private l selectnumber;
	private l loading;
	private l map101;
	private l map102;
	private l map103;
	private l map104;
	private l map105;
	private l map106;
	private l map107;
	private l map108;
	private l map109;

	public ResultShowLayer() {

		cache.a("playisland.plist");

		map = GameFlow.stageIndex;

	}

	private m findStageAt(m pos) {
		m selectedStagePosition = null;
		l sprite = null;

		try {

			// Only stages 1 through passedStage can be picked. The first sprite whose bounding box
			// contains pos wins and sets grade.
			for (int i = 1; i <= passedStage; i++) {
				sprite = getStageSprite(i);

				if (o.a(sprite.getBoundingBox(), pos)) {
					selectedStagePosition = sprite.getPosition();
					grade = i;

					break;

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// null means no unlocked stage was hit, and the caller then leaves the selector where it
		// is.
		return selectedStagePosition;

	}

	private void moveSelectorTo(int stage) {
		try {
			m stagePosition = getStageSprite(stage).getPosition();
			this.selectnumber.setPosition(stagePosition);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private l getStageSprite(int stage) {
		l sprite = null;

		// Stage numbers outside 1 through 9 return null.
		switch (stage) {
		case 1:
			sprite = map101;
			break;
		case 2:
			sprite = map102;
			break;
		case 3:
			sprite = map103;
			break;
		case 4:
			sprite = map104;
			break;
		case 5:
			sprite = map105;
			break;
		case 6:
			sprite = map106;
			break;
		case 7:
			sprite = map107;
			break;
		case 8:
			sprite = map108;
			break;
		case 9:
			sprite = map109;
			break;
		}

		return sprite;

	}

	private void showStagesUpTo(int stage) {
		l stageSprite;

		try {
			for (int i = 9; i > stage; i--) {
				stageSprite = getStageSprite(i);
				stageSprite.setVisible(true);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		m location = m.a(event.getX(), event.getY());
		// The touch point is converted by j.e().a before hit-testing against the sprite boxes.
		location = j.e().a(location);

		m selectedStagePosition = findStageAt(location);

		if (selectedStagePosition != null) {
			this.selectnumber.setPosition(selectedStagePosition);
		}
		return true;

	}

	public void ccscloseBg(Object sender) {

		Logger.logDebug("game", "closeBg");

		GameFlow.getInstance().switchScene(0);
	}

	public void ccsdelaySometime(Object sender) {
		j.e().b(GameScene.create());

	}

	public void ccsstartGame(Object sender) {
		GameFlow.stageIndex = map;
		GameFlow.currentLevel = grade;

		loading.setVisible(true);

		// Touch is disabled so grade cannot change while the delayed start is pending.
		setIsTouchEnabled(false);

		CCDelayTime delay = CCDelayTime.action_3(0.10f);

		CCCallFuncN callback = CCCallFuncN.action_2(this, "ccsdelaySometime");

		// The delay lets the loading image appear before ccsdelaySometime builds the game scene.
		this.runAction(CCSequence.actions(delay, callback));

	}

	@Override
	public void onEnter() {
		super.onEnter();
		String stageKey = GameFlow.getInstance().stageKey(map);
		passedStage = (Integer) Preferences.getInstance().load(stageKey, 1);
		grade = passedStage;
		showStagesUpTo(passedStage);
		moveSelectorTo(passedStage);
		setIsTouchEnabled(true);

	}

	@Override
	public void onExit() {
		super.onExit();
		// Calls b on the shared caches for the plist and png loaded for this screen, pairing the
		// cache.a call in the constructor.
		org.cocos2d.d.a.a().b("playisland.plist");
		org.cocos2d.d.b.a().b("playisland.png");
	}
}

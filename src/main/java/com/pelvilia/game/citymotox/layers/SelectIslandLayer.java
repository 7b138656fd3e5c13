/*
 * Island picker that slides between maps. The map index starts at 1 with mapCount 2, and onEnter
 * shows the current island and sets the arrow visibility. Each arrow press calls a(false) on both
 * arrows, slides the current island off one side and its neighbour in from the other over speed
 * seconds, then saves the new map under "map" and updates the arrows. The slide callbacks restore
 * the saved positions, hide the outgoing island, and call a(true) once the incoming one lands.
 * ccsplayGame writes the map to GameFlow.stageIndex and switches to scene 1.
 */
package com.pelvilia.game.citymotox.layers;

import com.pelvilia.game.citymotox.managers.GameFlow;
import com.pelvilia.game.citymotox.managers.Preferences;
import com.pelvilia.game.citymotox.managers.SoundManager;
import com.pelvilia.game.citymotox.common.Logger;

import org.cocos2d.a.m;
import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.d.l;

public class SelectIslandLayer extends BaseLayer {
	public static final int MapIndex_1 = 1;
	public static final int MapIndex_2 = 2;
	public static final int MapIndex_3 = 3;
	/**
	 * Last selectable map index. With a value of 2, updateMenuArrows treats map 2 as the
	 * right-hand end.
	 */
	private int mapCount;
	private float screenWidth;
	/**
	 * Duration in seconds of each CCMoveTo slide.
	 */
	private float speed;
	private int map;
	private l mapisland2;
	private l mapisland1;
	private l mapisland3;
	private org.cocos2d.c.b playLeftMenuImage;
	private org.cocos2d.c.b playRightMenuImage;

	public SelectIslandLayer() {

		Logger.logDebug("SelectIslandLayer", "SelectIslandLayer");
		cache.a("selectisland.plist");

		initState();

	}

	private void initState() {
		this.map = 1;
		this.mapCount = 2;
		this.speed = 0.5f;
		// Fixed width used for the off-screen slide targets. It is not read from the device.
		this.screenWidth = 800;

	}

	/**
	 * Map 1 shows only the right arrow, mapCount shows only the left arrow, and any map in between
	 * shows both. The map 1 test runs first, so if mapCount were 1 only the right arrow would
	 * show.
	 */
	private void updateMenuArrows(int map ) {
		if (map == MapIndex_1) {
			this.playLeftMenuImage.setVisible(false);
			this.playRightMenuImage.setVisible(true);

		} else if (map == this.mapCount) {

			this.playLeftMenuImage.setVisible(true);
			this.playRightMenuImage.setVisible(false);

		} else {

			this.playLeftMenuImage.setVisible(true);
			this.playRightMenuImage.setVisible(true);

		}

	}

	/**
	 * Indexes other than 1 through 3 return null.
	 */
	private l getIsland(int index) {
		l island = null;

		switch (index) {

		case MapIndex_1:

			island = this.mapisland1;

			break;

		case MapIndex_2:

			island = this.mapisland2;
			break;

		case MapIndex_3:

			island = this.mapisland3;
			break;
		}

		return island;

	}

	public void setMenuArrowsVisible( boolean visible){
		this.playLeftMenuImage.a(visible);
		this.playRightMenuImage.a(visible);	
	}
	
	public void showCurrentMap() {

		Logger.logDebug("setShowMap", "setShowMap");
		// An out-of-range map is reset to 1 and saved, but nothing is shown on that call.
		if (map >= MapIndex_1 && map <= mapCount) {

			try {
				l island = getIsland(map);
				if (island == null) {

					Logger.logDebug("setShowMap", "####" + map);

				}

				island.setVisible(true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			updateMenuArrows(map);

		} else {

			Preferences.getInstance().save("map", 1);

			map = 1;

		}

	}
	public void slideOutToRight(l island){
		m originPointPosition = island.getPosition();
		org.cocos2d.a.b islandContentSize = island.getContentSize();


		// Target x is screenWidth plus half the island width. For a 400-wide island that is 800 +
		// 200 = 1000, with y unchanged.
		CCMoveTo rightMoveTo = CCMoveTo.action(speed,
				m.c(islandContentSize.a / 2
						+ this.screenWidth, originPointPosition.b));

		// The starting position goes to the callback, which puts the island back there after
		// hiding it, ready for a later slide in.
		CCCallFuncND rightCallFuncN = CCCallFuncND.action(this,
		"ccscallbackOut", originPointPosition);

		island.runAction(CCSequence.actions(rightMoveTo, rightCallFuncN));

	}

	public void slideInFromLeft(l island){
		m originPointPosition = island.getPosition();
		org.cocos2d.a.b islandContentSize = island.getContentSize();

		// The island starts at x = -(width / 2), for example -200 for a 400-wide island, and then
		// moves back to its saved position.
		island.setPosition(-(islandContentSize.a / 2),
				originPointPosition.b);

		island.setVisible(true);

		CCMoveTo leftMoveTo = CCMoveTo.action(speed, m.c(
				originPointPosition.a, originPointPosition.b));

		CCCallFuncND leftCallFuncN = CCCallFuncND.action(this, "ccscallbackIn",
				originPointPosition);

		island.runAction(CCSequence.actions(leftMoveTo, leftCallFuncN));

	}

	public void ccscallbackIn(Object node, Object originPointPosition) {
		l island = (l) node;
		island.setPosition((m) originPointPosition);

		// The arrows get a(true) only after the incoming slide finishes.
		setMenuArrowsVisible(true);
	}

	public void ccscallbackOut(Object node, Object originPointPosition) {
		l island = (l) node;
		island.setVisible(false);
		island.setPosition((m) originPointPosition);

	}

	public void ccsplayGame(Object sender) {

		GameFlow.stageIndex = map;

		GameFlow.getInstance().switchScene(1);

	}

	public void ccsplayLayerCloseButton(Object sender) {

		Logger.logDebug("game", "playLayerCloseButton");
		SoundManager.getInstance().play(7);

		GameFlow.getInstance().switchScene(0);

	}

	public void ccsplayLeftButton(Object sender) {

		Logger.logDebug("game", "playLeftButton");

		// The islands are looked up while this.map still holds the old index. The current island
		// slides out, and map - 1 slides in before the index is decremented.
		setMenuArrowsVisible(false);

		slideOutToRight(getIsland(this.map));

		slideInFromLeft(getIsland(this.map-1));
		
		this.map = this.map - 1;

		// Saving after every move keeps the stored "map" equal to the island on screen.
		Preferences.getInstance().save("map", this.map);
		
		
		// Example: moving from map 2 to map 1 leaves only the right arrow visible.
		updateMenuArrows(this.map);

		SoundManager.getInstance().play(7);

	}

	public void ccsplayRightButton(Object sender) {

		Logger.logDebug("game", "playRightButton");

		setMenuArrowsVisible(false);

		// Mirror of the left button: the current island leaves to the left and map + 1 enters from
		// the right before the increment.
		slideOutToLeft(getIsland(this.map));

		slideInFromRight(getIsland(this.map+1));
				
		this.map = this.map + 1;

		Preferences.getInstance().save("map", this.map);

		updateMenuArrows(this.map);
		
		SoundManager.getInstance().play(7);

	}

	public void slideOutToLeft(l island) {
		m originPointPosition = island.getPosition();
		org.cocos2d.a.b islandContentSize = island.getContentSize();

		// The target x is -(width / 2), for example -200 for a 400-wide island.
		CCMoveTo leftMoveTo = CCMoveTo.action(speed, m.c(
				-(islandContentSize.a / 2),
				originPointPosition.b));

		CCCallFuncND leftCallFuncN = CCCallFuncND.action(this,
				"ccscallbackOut", originPointPosition);

		island.runAction(CCSequence.actions(leftMoveTo, leftCallFuncN));

	}

	public void slideInFromRight(l island) {
		m originPointPosition = island.getPosition();

		org.cocos2d.a.b islandContentSize = island.getContentSize();

		// The island starts at screenWidth plus half its width, for example 1000 for a 400-wide
		// island, before moving back.
		island.setPosition(islandContentSize.a / 2
				+ this.screenWidth, originPointPosition.b);

		island.setVisible(true);

		CCMoveTo rightMoveTo = CCMoveTo.action(speed, m.c(
				originPointPosition.a, originPointPosition.b));

		CCCallFuncND rightCallFuncN = CCCallFuncND.action(this,
				"ccscallbackIn", originPointPosition);

		island.runAction(CCSequence.actions(rightMoveTo, rightCallFuncN));

	}

	@Override
	public void onEnter() {
		super.onEnter();

		// Each entry re-shows the island for the current map and resets the arrows to match it.
		showCurrentMap();

	}
}

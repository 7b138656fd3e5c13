/*
 * Robolectric tests of what happens during a ride: finishing, falling into a gap, pausing, the HUD
 * timer and saved progress. Each test starts a stage and level through ride, moves the bike with
 * placeBike, and advances time in frames of 17 ms. It then checks GameFlow's static state, the
 * running scene's layers and what Preferences holds.
 */
package com.pelvilia.game.citymotox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.pelvilia.game.citymotox.layers.GameLayer;
import com.pelvilia.game.citymotox.layers.HudLayer;
import com.pelvilia.game.citymotox.layers.MMenuLayer;
import com.pelvilia.game.citymotox.layers.PauseLayer;
import com.pelvilia.game.citymotox.layers.SelectIslandLayer;
import com.pelvilia.game.citymotox.managers.GameFlow;
import com.pelvilia.game.citymotox.managers.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.d.l;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class GameEventsTest extends GameTest {
	/**
	 * Counts nodes in the running scene that are instances of l and show menu_map_practive.png; a
	 * finish must leave exactly one of them, and a fresh level none.
	 */
	private int winImages() {
		List<CCNode> nodes = new ArrayList<CCNode>();
		find(CCNode.class).collect(nodes);
		int count = 0;
		for (CCNode node : nodes)
			if (node instanceof l && "menu_map_practive.png".equals(((l) node).getImage()))
				count++;
		return count;
	}

	private Object saved(int stage) {
		// The default is 1, so a stage with nothing saved reads as 1.
		return Preferences.getInstance().load(GameFlow.getInstance().stageKey(stage), 1);
	}

	/** Puts the bike past the win zone, checks the win image, then runs out the wait. */
	private void finish(GameLayer game) throws Exception {
		placeBike(game, game.getTerrainFactory().getBounds().b_3.a - 400, 420);
		frames(60);
		assertEquals(1, winImages());
		frames(45);
	}

	@Test
	public void finishShowsTheWinImageOnceThenSavesAndRunsTheNextLevel() throws Exception {
		// Finishing level 8 saves 9 and starts it in a new layer; finishing 9 leaves the level at
		// 9 and opens the island picker instead.
		GameLayer game = ride(2, 8);
		finish(game);
		assertEquals(9, GameFlow.currentLevel);
		assertEquals(9, saved(2));
		GameLayer next = find(GameLayer.class);
		assertNotSame(game, next);
		assertEquals(0, winImages());
		finish(next);
		assertEquals(9, GameFlow.currentLevel);
		assertNotNull(find(SelectIslandLayer.class));
	}

	@Test
	public void fallInAGapRunsTheSameLevelAgainAndSavesNothing() throws Exception {
		GameLayer game = ride(3, 2);
		List<Vector2[]> pieces = game.getTerrainFactory().getPieces();
		Vector2[] first = pieces.get(0);
		// The point midway between the end of the first piece and the start of the second lies
		// over the first gap, and y -400 is below its -300 walls.
		placeBike(game, (first[first.length - 1].x + pieces.get(1)[0].x) / 2, -400);
		frames(150);
		// Scene 2 with a new GameLayer and the level still at 2 means the same level runs again.
		assertEquals(2, GameFlow.currentLevel);
		assertEquals(2, GameFlow.currentScene);
		assertNotSame(game, find(GameLayer.class));
		assertEquals(1, saved(3));
	}

	@Test
	public void pauseHoldsTheRideUntilContinueAndExitGoesToTheMenu() throws Exception {
		GameLayer game = ride(1, 1);
		CCBitmapFontAtlas timer = (CCBitmapFontAtlas) field(HudLayer.class, find(HudLayer.class), "timerLabel");
		// The pause button's x is 30 points right of the first org.cocos2d.c.a node.
		float pauseX = find(org.cocos2d.c.a.class).getPosition().x + 30;
		frames(20);
		tap(pauseX, 30);
		assertNotNull(find(PauseLayer.class));
		assertTrue(game.isFinished());
		String time = timer.getString();
		CGPoint bike = bike(game).getNode().getPosition();
		frames(60);
		// Sixty frames while paused must change neither the timer text nor the bike frame's
		// position.
		assertEquals(time, timer.getString());
		assertEquals(bike, bike(game).getNode().getPosition());
		// The centre of the pause screen continues the ride; (400, 173) on it exits to the main
		// menu.
		tap(400, 240);
		assertNull(find(PauseLayer.class));
		assertFalse(game.isFinished());
		frames(10);
		assertFalse(time.equals(timer.getString()));
		tap(pauseX, 30);
		tap(400, 173);
		frames(1);
		assertNotNull(find(MMenuLayer.class));
	}

	@Test
	public void hudTimerShowsMinutesSecondsHundredthsAndFreezesAfterAnHour() throws Exception {
		ride(1, 1);
		HudLayer hud = find(HudLayer.class);
		CCBitmapFontAtlas timer = (CCBitmapFontAtlas) field(HudLayer.class, hud, "timerLabel");
		frames(60);
		// 60 frames of 17 ms make 1020 ms, so the label reads 00:01.0 followed by one more digit.
		assertTrue(timer.getString(), timer.getString().matches("00:01\\.0\\d"));
		hud.update(3600);
		frames(10);
		assertEquals("> 1h", timer.getString());
	}

	@Test
	public void savedProgressOnlyGrowsAndPreferencesKeepEachType() {
		GameFlow.stageIndex = 3;
		GameFlow.currentLevel = 4;
		GameFlow.getInstance().nextStage();
		GameFlow.currentLevel = 1;
		// Ending level 4 of stage 3 saved 5; ending level 1 afterwards must leave 5 in place.
		GameFlow.getInstance().nextStage();
		assertEquals(5, saved(3));
		Preferences prefs = Preferences.getInstance();
		Object[] values = { true, 7, 0.5f, 9L, "text" };
		for (Object value : values)
			prefs.save("key" + value, value);
		// Each value's own text builds its key, and its default has the same type, except the
		// String, whose default is empty.
		for (Object value : values)
			assertEquals(value, prefs.load("key" + value, value instanceof String ? "" : value));
		assertEquals("default", prefs.load("missing", "default"));
	}
}

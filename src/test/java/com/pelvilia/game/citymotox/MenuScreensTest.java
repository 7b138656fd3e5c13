/*
 * Taps through the menu screens at game points and checks which scene and layer run, which private
 * nodes are visible or where they sit, and what Preferences and the sound engine hold. go adds a
 * frame after the tap, so a scene swap has completed before the next find.
 */
package com.pelvilia.game.citymotox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.pelvilia.game.citymotox.common.GlobalConfig;
import com.pelvilia.game.citymotox.layers.GameLayer;
import com.pelvilia.game.citymotox.layers.HplayLayer;
import com.pelvilia.game.citymotox.layers.MMenuLayer;
import com.pelvilia.game.citymotox.layers.OptionLayer;
import com.pelvilia.game.citymotox.layers.ResultShowLayer;
import com.pelvilia.game.citymotox.layers.SelectIslandLayer;
import com.pelvilia.game.citymotox.managers.GameFlow;
import com.pelvilia.game.citymotox.managers.Preferences;

import java.lang.reflect.Field;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

public class MenuScreensTest extends GameTest {
	/**
	 * getDeclaredField sees only fields declared on the layer's own class, not inherited ones; a
	 * missing name throws NoSuchFieldException.
	 */
	private static CCNode node(Object layer, String name) throws Exception {
		Field f = layer.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (CCNode) f.get(layer);
	}

	private static boolean shown(Object layer, String name) throws Exception {
		return node(layer, name).getVisible();
	}

	private static void at(Object layer, String name, float x, float y) throws Exception {
		CGPoint p = node(layer, name).getPosition();
		assertEquals(name + " x", x, p.x, 0.01f);
		assertEquals(name + " y", y, p.y, 0.01f);
	}

	private static Object saved(String key, Object def) {
		return Preferences.getInstance().load(key, def);
	}

	/** A tap that swaps the scene, and the frame that runs the new one. */
	private void go(float x, float y) {
		tap(x, y);
		frames(1);
	}

	@Test
	public void mainMenuOpensEachScreenAndTheStore() {
		// Play, Practice, How to play, Options; each screen's Close leads back.
		int[][] paths = { { 380, 5, 300, 70 }, { 310, 5, 300, 70 }, { 240, 3, 100, 100 }, { 170, 4, 200, 220 } };
		Class<?>[] layers = { SelectIslandLayer.class, SelectIslandLayer.class, HplayLayer.class, OptionLayer.class };
		for (int i = 0; i < paths.length; i++) {
			// Row i taps (400, row[0]) on the main menu, expects scene row[1] with layer i, then
			// taps Close at (row[2], row[3]); Options, for instance, is scene 4 with Close at
			// (200, 220).
			go(400, paths[i][0]);
			assertEquals(paths[i][1], GameFlow.currentScene);
			assertNotNull(find(layers[i]));
			go(paths[i][2], paths[i][3]);
			assertNotNull(find(MMenuLayer.class));
		}
		SoundEngine.sharedEngine().lastEffect = 0;
		// lastEffect was cleared first, so this tap on (400, 100) must itself play click1 and open
		// a VIEW intent on GlobalConfig.storeUrl.
		tap(400, 100);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(GlobalConfig.storeUrl, store.getDataString());
		assertEquals(R.raw.click1, SoundEngine.sharedEngine().lastEffect);
	}

	@Test
	public void howToPlayPagesForwardAndBack() throws Exception {
		go(400, 240);
		HplayLayer h = find(HplayLayer.class);
		// Next is (700, 100) on the first page and (500, 100) on the second; back is (100, 40) on
		// the third and (300, 100) on the second.
		tap(700, 100);
		assertTrue(shown(h, "howToPlaySecondLayer"));
		assertFalse(shown(h, "howToPlayLayer"));
		tap(500, 100);
		assertTrue(shown(h, "howToPlayThreeLayer"));
		assertFalse(shown(h, "howToPlaySecondLayer"));
		tap(100, 40);
		assertTrue(shown(h, "howToPlaySecondLayer"));
		assertFalse(shown(h, "howToPlayThreeLayer"));
		tap(300, 100);
		assertTrue(shown(h, "howToPlayLayer"));
		assertFalse(shown(h, "howToPlaySecondLayer"));
		// (100, 100) on the first page and (700, 40) on the third both close to the main menu.
		go(100, 100);
		assertEquals(0, GameFlow.currentScene);
		assertNotNull(find(MMenuLayer.class));
		go(400, 240);
		tap(700, 100);
		tap(500, 100);
		go(700, 40);
		assertEquals(0, GameFlow.currentScene);
		assertNotNull(find(MMenuLayer.class));
	}

	@Test
	public void optionBarsFollowTheTapAndAreRestored() throws Exception {
		go(400, 170);
		OptionLayer o = find(OptionLayer.class);
		String[] bars = { "sound", "music", "sensitivity" };
		float[] xs = { 310, 490, 508 }, ys = { 420, 360, 300 };
		for (int i = 0; i < 3; i++) {
			tap(xs[i], ys[i]);
			at(o, bars[i] + "Scrollbar", xs[i], ys[i]);
			// The bars map x 220..580 to 0..1: sound at 310 gives 90 / 360 = 0.25, music at 490
			// gives 0.75, sensitivity at 508 gives 0.8.
			float value = (xs[i] - 220) / 360;
			// Only sensitivity is saved without the Volume suffix; each bar also saves its raw x
			// under its BarX key.
			String key = i == 2 ? "sensitivity" : bars[i] + "Volume";
			assertEquals(key, value, (Float) saved(key, -1f), 1e-4f);
			assertEquals(xs[i], (Float) saved(bars[i] + "BarX", -1f), 1e-4f);
		}
		// The sound engine takes the sound bar as its effects volume and the music bar as its
		// music volume.
		assertEquals(0.25f, SoundEngine.sharedEngine().effectsVolume, 1e-4f);
		assertEquals(0.75f, SoundEngine.sharedEngine().musicVolume, 1e-4f);
		// Back to the menu, Options again, then Calibrate and Close show the first page anew.
		go(200, 220);
		go(400, 170);
		o = find(OptionLayer.class);
		// Calibrate at (400, 220), then its Close at (300, 50); after leaving Options and coming
		// back, the bars must still sit where the earlier taps left them.
		tap(400, 220);
		tap(300, 50);
		assertTrue(shown(o, "optionLayer"));
		for (int i = 0; i < 3; i++)
			at(o, bars[i] + "Scrollbar", xs[i], ys[i]);
	}

	@Test
	public void controlChoiceIsSavedAndShownAgain() throws Exception {
		go(400, 170);
		OptionLayer o = find(OptionLayer.class);
		tap(600, 220);
		assertTrue(shown(o, "optionTiltControlsLayer"));
		assertFalse(shown(o, "optionLayer"));
		// The second of three choices is stored as 1 under the key as spelled, and only its marker
		// shows, again after reopening.
		tap(300, 160);
		assertEquals(1, saved("motor_conftrol", -1));
		assertFalse(shown(o, "chooseTiltControl_1"));
		assertTrue(shown(o, "chooseTiltControl_2"));
		assertFalse(shown(o, "chooseTiltControl_3"));
		go(700, 160);
		assertNotNull(find(MMenuLayer.class));
		go(400, 170);
		o = find(OptionLayer.class);
		tap(600, 220);
		assertFalse(shown(o, "chooseTiltControl_1"));
		assertTrue(shown(o, "chooseTiltControl_2"));
		assertFalse(shown(o, "chooseTiltControl_3"));
	}

	@Test
	public void calibrationSliderFollowsTheAccelerometer() throws Exception {
		// The accelerometer is added before Options opens, so the calibrate page has a sensor to
		// listen to.
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accel);
		go(400, 170);
		OptionLayer o = find(OptionLayer.class);
		tap(400, 220);
		assertTrue(shown(o, "optionSetCenterLayer"));
		assertFalse(shown(o, "optionLayer"));
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel)
				.setValues(new float[] { 0, 5, 0 }).setTimestamp(1).build());
		// An event of (0, 5, 0) must move the slider to (485, 300).
		at(o, "slider", 485, 300);
		tap(300, 50);
		assertTrue(shown(o, "optionLayer"));
		assertFalse(shown(o, "optionSetCenterLayer"));
		tap(400, 220);
		// (500, 50) on the calibrate page leaves for the main menu, after which no sensor listener
		// may remain.
		go(500, 50);
		assertEquals(0, GameFlow.currentScene);
		assertNotNull(find(MMenuLayer.class));
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test
	public void islandArrowsSlideAndPlayOpensTheStagePicker() throws Exception {
		go(400, 380);
		SelectIslandLayer s = find(SelectIslandLayer.class);
		assertFalse(shown(s, "playLeftMenuImage"));
		tap(720, 280);
		// 40 frames, about 680 ms, let the slide finish; island 2 then sits centred at (400, 280)
		// and is saved under map, and only the left arrow shows.
		frames(40);
		assertTrue(shown(s, "mapisland2"));
		at(s, "mapisland2", 400, 280);
		assertFalse(shown(s, "mapisland1"));
		assertEquals(2, saved("map", -1));
		assertFalse(shown(s, "playRightMenuImage"));
		assertTrue(shown(s, "playLeftMenuImage"));
		tap(80, 280);
		frames(40);
		assertTrue(shown(s, "mapisland1"));
		at(s, "mapisland1", 400, 280);
		assertFalse(shown(s, "mapisland2"));
		assertEquals(1, saved("map", -1));
		assertTrue(shown(s, "playRightMenuImage"));
		assertFalse(shown(s, "playLeftMenuImage"));
		tap(720, 280);
		frames(40);
		// Set to 1 only to show that Play replaces it with the island on view, 2.
		GameFlow.stageIndex = 1;
		go(500, 70);
		assertEquals(1, GameFlow.currentScene);
		assertNotNull(find(ResultShowLayer.class));
		assertEquals(2, GameFlow.stageIndex);
		assertEquals("playisland_2.jpg", find(CCSprite.class).getImage());
	}

	@Test
	public void stagePickerSelectsPassedStagesAndStarts() throws Exception {
		// Stage 1's saved value is 3 before the picker opens; (250, 70) on the picker goes back to
		// the main menu.
		Preferences.getInstance().save(GameFlow.getInstance().stageKey(1), 3);
		go(400, 380);
		go(500, 70);
		go(250, 70);
		assertEquals(0, GameFlow.currentScene);
		assertNotNull(find(MMenuLayer.class));
		go(400, 380);
		go(500, 70);
		ResultShowLayer r = find(ResultShowLayer.class);
		// The marker starts at (550, 390) and follows a tap to (400, 390); a tap at (400, 290)
		// shows map105 without moving it.
		at(r, "selectnumber", 550, 390);
		tap(400, 390);
		at(r, "selectnumber", 400, 390);
		tap(400, 290);
		assertTrue(shown(r, "map105"));
		at(r, "selectnumber", 400, 390);
		// Set to 9 only to show that Start at (550, 70) replaces it with 2 and keeps stage 1; the
		// GameLayer runs 15 frames later.
		GameFlow.currentLevel = 9;
		tap(550, 70);
		assertTrue(shown(r, "loading"));
		assertEquals(1, GameFlow.stageIndex);
		assertEquals(2, GameFlow.currentLevel);
		frames(15);
		assertNotNull(find(GameLayer.class));
	}
}

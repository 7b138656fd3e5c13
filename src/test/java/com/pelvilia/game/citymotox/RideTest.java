/*
 * Drives a landed bike through each control scheme by replaying touches and sensor events, then
 * reads the physics bodies and scene nodes to check the result. Each test first calls landed,
 * which stores the control type in Preferences, starts ride(1, 1) and runs 30 frames, so the bike
 * rests before any input arrives. Input goes through the inherited touch and frames helpers. The
 * assertions read the bike node's rotation and position, its rear wheel body, the static fields
 * GameLayer.stageGrade and steerDirection, and the GameLayer found in the scene.
 * assertPressEndsWithItsOwnFinger is shared by two tests and checks that a press stays tied to the
 * pointer id that began it.
 */
package com.pelvilia.game.citymotox;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.pelvilia.game.citymotox.controllers.ControlAction;
import com.pelvilia.game.citymotox.layers.ControlLayer;
import com.pelvilia.game.citymotox.layers.GameLayer;
import com.pelvilia.game.citymotox.managers.GameFlow;
import com.pelvilia.game.citymotox.managers.Preferences;
import com.pelvilia.game.citymotox.physics.BikeBody;

import org.cocos2d.layers.CCPhysicsLayer;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

public class RideTest extends GameTest {
	private Body rearWheel(GameLayer game) throws Exception {
		// Takes element 1 of the "parts" array that the field helper reads from the bike's
		// BikeBody.
		return ((Body[]) field(BikeBody.class, bike(game), "parts"))[1];
	}

	private float rotation(GameLayer game) throws Exception {
		return ((org.cocos2d.nodes.CCNode) bike(game).getNode()).getRotation();
	}

	/** A ride of the control type, landed, and the bike's rotation then. */
	private GameLayer landed(int controlType) {
		// Stored before ride builds the level. The tests pass 0 for the throttle bar, 1 for the
		// analog strip and 2 for the digital tilt bars.
		Preferences.getInstance().save("motor_conftrol", controlType);
		GameLayer game = ride(1, 1);
		// 30 frames of 1/60 s each is half a second, which gives the bike time to land before the
		// started check.
		frames(30);
		assertTrue(game.isStarted());
		return game;
	}

	private void assertLeansForward(GameLayer game, float before) throws Exception {
		frames(30);
		// The node rotation is in degrees, and leaning forward must raise it by more than one
		// degree within 30 frames.
		assertTrue(rotation(game) - before > 1);
	}

	@Test
	public void throttleBarMovesTheBikeRightWithTheCameraAndBrakeStopsTheRearWheel() throws Exception {
		GameLayer game = landed(0);
		float start = bike(game).getNode().getPosition().x;
		touch(ACTION_DOWN, 700, 240);
		frames(120);
		touch(ACTION_UP, 700, 240);
		float x = bike(game).getNode().getPosition().x;
		// 120 frames is two seconds of throttle, and the bike must cover more than 300 points in
		// that time.
		assertTrue(x > start + 300);
		// The camera keeps the bike at the middle of the 800-wide area by moving the layer. For
		// example, a bike at x = 900 puts the layer at x = -500.
		assertEquals(400 - x, game.getPosition().x, 0.01);
		// Box2D angular velocity is in radians per second, so this checks that the rear wheel is
		// still spinning after the throttle is released.
		assertTrue(Math.abs(rearWheel(game).getAngularVelocity()) > 5);
		// A touch on the left side brakes, and 90 frames must bring the wheel to within 0.5 of a
		// standstill.
		touch(ACTION_DOWN, 100, 240);
		frames(90);
		assertEquals(0, rearWheel(game).getAngularVelocity(), 0.5);
		touch(ACTION_UP, 100, 240);
		assertPressEndsWithItsOwnFinger(700, 240, ControlAction.SpeedUp);
	}

	/** A finger (id 1) presses after another (id 0), which lifts first; the press ends with id 1. */
	private void assertPressEndsWithItsOwnFinger(float x, float y, ControlAction action) {
		ControlLayer controls = find(ControlLayer.class);
		// Finger id 0 goes down at the centre, away from any control.
		touch(ACTION_DOWN, 400, 240);
		// The pointer index is shifted into the action's index bits. With ACTION_POINTER_DOWN = 5
		// and a shift of 8, this gives 0x105, meaning pointer index 1 (id 1) went down on the
		// control.
		touch(ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, new int[] { 0, 1 }, 400, 240,
				x, y);
		// No index bits means pointer index 0 lifts, so the centre finger leaves while id 1 stays
		// on the control.
		touch(ACTION_POINTER_UP, new int[] { 0, 1 }, 400, 240, x, y);
		assertTrue(controls.hasInput(action));
		// Only id 1 is left, so its ACTION_UP must end the press.
		touch(ACTION_UP, new int[] { 1 }, x, y);
		assertFalse(controls.hasInput(action));
	}

	@Test
	public void digitalTiltBarsLeanTheBike() throws Exception {
		GameLayer game = landed(2);
		float before = rotation(game);
		touch(ACTION_DOWN, 780, 400);
		assertLeansForward(game, before);
		touch(ACTION_UP, 780, 400);
		assertPressEndsWithItsOwnFinger(780, 400, ControlAction.TiltFore);
	}

	@Test
	public void analogStripLeansTheBikeThroughTheStageGrade() throws Exception {
		GameLayer game = landed(1);
		float before = rotation(game);
		touch(ACTION_DOWN, 780, 440);
		// The strip reacts once the touch moves, which sets the grade to 1.
		touch(ACTION_MOVE, 780, 440);
		assertEquals(1, GameLayer.stageGrade);
		assertLeansForward(game, before);
		touch(ACTION_UP, 780, 440);
		assertEquals(0, GameLayer.stageGrade);
		touch(ACTION_DOWN, 780, 440);
		touch(ACTION_MOVE, 780, 440);
		assertEquals(1, GameLayer.stageGrade);
		// A second finger (id 1) lifts elsewhere while the strip finger (id 0) stays down.
		touch(ACTION_POINTER_UP | 1 << ACTION_POINTER_INDEX_SHIFT, new int[] { 0, 1 }, 780, 440, 400,
				240);
		// The lifted pointer is not the strip finger, so the grade must stay at 1.
		assertEquals(1, GameLayer.stageGrade);
	}

	@Test
	public void accelerometerLeansTheBikeOnceItHasLanded() throws Exception {
		// The accelerometer must be added before the layer enters. Otherwise the layer's
		// getDefaultSensor lookup finds none and no listener is registered.
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(sensor);
		GameLayer game = landed(0);
		float before = rotation(game);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
				.setValues(new float[] { 1, 5, 0 }).setTimestamp(1).build());
		assertEquals(1, GameLayer.steerDirection);
		assertLeansForward(game, before);
	}

	@Test
	public void aContactOnTheRiderCrashesTheBikeAndTheLevelIsBuiltAgain() throws Exception {
		GameLayer game = landed(0);
		BodyDef def = new BodyDef();
		def.position.set(bike(game).getRiderBody().getPosition());
		PolygonShape box = new PolygonShape();
		// setAsBox takes half-extents, so this is a 0.2 by 0.2 m box. The default BodyDef makes it
		// static, and it is placed on the rider's body.
		box.setAsBox(0.1f, 0.1f);
		((World) field(CCPhysicsLayer.class, game, "world")).createBody(def).createFixture(box, 0);
		// Two steps let Box2D report the rider's contact with the box.
		frames(2);
		assertTrue(bike(game).isCrashed());
		assertEquals(R.raw.bike_crash_1, SoundEngine.sharedEngine().lastEffect);
		// About two seconds of frames pass before the level is rebuilt. The level number stays 1,
		// and a new GameLayer instance replaces the old one.
		frames(125);
		assertEquals(1, GameFlow.currentLevel);
		assertNotSame(game, find(GameLayer.class));
	}
}

/*
 * Builds the physics world for a stage and drives it each frame. The constructor sets gravity and
 * the 56.0 scale and loads the control type. It then creates the terrain, ground, bike and track
 * spawner, registers itself as the contact listener and starts a FollowAction on the bike node.
 * Contacts mark the run started on the first ground touch, crash the bike when the rider body
 * touches anything, and set the static groundContact flag. tick advances the physics, then steps
 * the ground and the bike.
 */
package com.pelvilia.game.citymotox.layers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import com.pelvilia.game.citymotox.physics.BikeBody;
import com.pelvilia.game.citymotox.physics.GroundBody;
import com.pelvilia.game.citymotox.physics.TerrainFactory;
import com.pelvilia.game.citymotox.physics.TrackSpawner;
import com.pelvilia.game.citymotox.managers.Preferences;
import com.pelvilia.game.citymotox.common.Logger;

import org.cocos2d.a.o;
import org.cocos2d.e.a.l;
import org.cocos2d.layers.CCPhysicsLayer;

/**
 * GameLayer is the heart of the game. It has the main loop, collision
 * detection, etc.
 */
public class GameLayer extends CCPhysicsLayer implements ContactListener {
	public static int controlType = 0;
	/**
	 * Last accelerometer steering choice: -1 means lean back, 0 neutral and 1 lean forward.
	 */
	public static int steerDirection = 0;
	public static int stageGrade = 0;
	/**
	 * Set to 1 if the most recent begun contact involved the ground body, otherwise 0. endContact
	 * never resets it.
	 */
	public static int groundContact = 0;
	private BikeBody bike;
	private GroundBody ground;
	private TerrainFactory terrainFactory;
	private FollowAction followAction;
	private o terrainBounds;
	private boolean finished = false;
	private boolean started = false;
	/**
	 * The accelX value last acted on. Readings within 0.2 of it are ignored.
	 */
	private float lastTilt = 0;

	private GameLayer() {
		super(56.0F);
		world.setGravity(new Vector2(0, -15));

		l.a().a(56.0F);

		controlType = (Integer) Preferences.getInstance().load("motor_conftrol",
				0);

		Logger.logDebug("GameLayer", "control_type = " + controlType);

		// The order matters. BikeBody takes ground, and startFollow needs both terrainBounds and
		// the bike node.
		initTerrain();
		initGround();
		initBike();
		new TrackSpawner(world, this);

		// Registered after all bodies exist, so the contact callbacks can rely on ground and bike
		// being set.
		world.setContactListener(this);
		startFollow();
	}

	public static GameLayer create() {
		return new GameLayer();
	}

	private void initBike() {
		bike = new BikeBody(world, this, ground);
	}

	private void initGround() {
		ground = new GroundBody(world, this, null);
	}

	private void initTerrain() {
		terrainFactory = new TerrainFactory(world, this);
		terrainBounds = terrainFactory.getBounds();
	}

	public void startFollow() {
		finished = false;
		// The layer's scaleX becomes the smoothing factor, so each follow step moves this layer to
		// (screen centre − bike position) × scaleX.
		followAction = FollowAction.create(terrainBounds, bike.getNode(),
				getScaleX());
		runAction(followAction);
	}

	@Override
	public void beginContact(Contact contact) {
		// started flips only once, on the first contact with the ground body. Only then is the
		// accelerometer enabled in control type 0, so tilting before the bike lands does nothing.
		if (!started) {
			if (contact.getFixtureA().getBody() == ground.getBody()
					|| contact.getFixtureB().getBody() == ground.getBody()) {
				started = true;
				if (controlType == 0)
					setIsAccelerometerEnabled(true);
			}
		}

		// A contact between the rider body and any other body crashes the bike. The isCrashed
		// check keeps crash from being called again.
		if (!bike.isCrashed()) {
			Body riderBody = bike.getRiderBody();
			if (riderBody == contact.getFixtureA().getBody()
					|| riderBody == contact.getFixtureB().getBody()) {
				bike.crash();
				Logger.logDebug("GameLayer", "beginContact");
			}
		}

		if (contact.getFixtureA().getBody() == ground.getBody()
				|| contact.getFixtureB().getBody() == ground.getBody()) {
			groundContact = 1;
		} else {
			groundContact = 0;
		}
	}

	@Override
	public void endContact(Contact contact) {

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

	@Override
	public synchronized void tick(float dt) {
		// The world is stepped first, so ground and bike update from the new physics state.
		super.tick(dt);
		ground.step(dt);
		bike.step(dt);
	}

	@Override
	public void onEnter() {
		super.onEnter();

	}

	@Override
	public void onExit() {
		super.onExit();

		// Bike, ground and terrain are released after super.onExit().
		bike.onExit();
		ground.onExit();
		getTerrainFactory().onExit();
	}

	// accelerometer callback: the first axis filters small changes, the second steers
	@Override
	public void ccAccelerometerChanged(float accelX, float accelY,
			float accelZ) {
		if (bike != null && started && controlType == 0) {

			// Example: with lastTilt 1.0, a reading of 1.15 is dropped, while 1.3 is handled and
			// becomes the new lastTilt.
			if (Math.abs(accelX - lastTilt) < 0.2)
				return;

			lastTilt = accelX;
			// accelY strictly between -3 and 3 is a dead zone. For example, 2.5 stops leaning, -4
			// leans back by 10 and 4 leans forward by 10. Exactly ±3.0 matches no branch and
			// leaves the lean unchanged.
			if (accelY < 3.0F && accelY > -3.0F) {
				bike.stopLeaning();
				steerDirection = 0;
			} else if (accelY < -3.0F) {
				bike.leanBack(10);
				steerDirection = -1;
			} else if (accelY > 3.0F) {
				bike.leanForward(10);
				steerDirection = 1;
			}
		}
	}

	public TerrainFactory getTerrainFactory() {
		return terrainFactory;
	}

	public boolean isFinished() {
		return finished;
	}

	/**
	 * stopAllActions also stops the FollowAction started in startFollow, so the layer stops
	 * tracking the bike.
	 */
	public void finish() {
		finished = true;
		stopAllActions();
	}

	public boolean isStarted() {
		return started;
	}
}

package com.pelvilia.game.citymotox.physics;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;

import com.pelvilia.game.citymotox.common.GameCallback;
import com.pelvilia.game.citymotox.common.GlobalConfig;
import com.pelvilia.game.citymotox.controllers.ControlAction;
import com.pelvilia.game.citymotox.layers.GameLayer;
import com.pelvilia.game.citymotox.managers.SoundManager;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.d.h;
import org.cocos2d.e.a.l;
import org.cocos2d.nodes.CCSprite;

/**
 * The bike: a frame on two sprung wheels, the rear one driven, and a rider welded on top. Parts
 * are indexed 0 frame, 1 rear wheel, 2 front wheel, 3 rider; each has a sprite on the layer.
 */
public class BikeBody {
	private World world;
	private Body[] parts = new Body[4];
	private CCSprite[] sprites = new CCSprite[4];
	private WheelJoint rearJoint;
	private WheelJoint frontJoint;
	private Joint riderJoint;
	private boolean crashed;
	/** Lean set by the accelerometer: positive forward. */
	private int lean;
	private float ptmRatio = l.a().b();

	public BikeBody(World world, GameLayer layer, GroundBody ground) {
		this.world = world;
		// Frame centre, in points, 70 above the flat start of the track.
		float x = 400;
		float y = layer.getTerrainFactory().getPieces().get(0)[0].y + 70;
		PolygonShape box = new PolygonShape();
		box.setAsBox(40 / ptmRatio, 10 / ptmRatio);
		part(0, layer, x, y, box, 1.5f, "bike.png");
		for (int i = 1; i < 3; i++) {
			CircleShape wheelShape = new CircleShape();
			wheelShape.setRadius(20 / ptmRatio);
			part(i, layer, x + (i * 2 - 3) * 34, y - 24, wheelShape, 2, "wheel.png");
		}
		box = new PolygonShape();
		box.setAsBox(10 / ptmRatio, 15 / ptmRatio);
		part(3, layer, x - 6, y + 30, box, 0.5f, "rider.png");
		WheelJointDef wheelJointDef = new WheelJointDef();
		wheelJointDef.frequencyHz = 4;
		wheelJointDef.dampingRatio = 0.7f;
		wheelJointDef.maxMotorTorque = 5;
		wheelJointDef.initialize(parts[0], parts[1], parts[1].getPosition(), Vector2.Y);
		rearJoint = (WheelJoint) world.createJoint(wheelJointDef);
		wheelJointDef.initialize(parts[0], parts[2], parts[2].getPosition(), Vector2.Y);
		frontJoint = (WheelJoint) world.createJoint(wheelJointDef);
		WeldJointDef riderJointDef = new WeldJointDef();
		riderJointDef.initialize(parts[0], parts[3], parts[3].getPosition());
		riderJoint = world.createJoint(riderJointDef);
		sync();
	}

	/**
	 * Makes part number index a dynamic body centred at (x, y) in points, with the shape (which it
	 * disposes of), and adds its sprite to the layer. The bike's parts never collide with each
	 * other.
	 */
	private void part(int index, GameLayer layer, float x, float y, Shape shape, float density,
			String image) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(x / ptmRatio, y / ptmRatio);
		parts[index] = world.createBody(bodyDef);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = density;
		fixtureDef.friction = 1;
		fixtureDef.filter.groupIndex = -1;
		parts[index].createFixture(fixtureDef);
		shape.dispose();
		sprites[index] = CCSprite.sprite(image);
		layer.addChild(sprites[index]);
	}

	private void sync() {
		for (int i = 0; i < 4; i++) {
			Vector2 position = parts[i].getPosition();
			sprites[i].setPosition(position.x * ptmRatio, position.y * ptmRatio);
			sprites[i].setRotation(-parts[i].getAngle() * MathUtils.radDeg);
		}
	}

	/**
	 * Drives the bike from the held controls: throttle turns the rear wheel, brake holds both
	 * wheels, and the lean, stage grade and tilt controls turn the frame. A crashed bike only
	 * drops its rider and rolls.
	 */
	public void step(float dt) {
		if (crashed && riderJoint != null) {
			world.destroyJoint(riderJoint);
			riderJoint = null;
		}
		GameCallback listener = GlobalConfig.gameListener;
		boolean gas = !crashed && listener.isActionHeld(ControlAction.SpeedUp);
		boolean brake = !crashed && listener.isActionHeld(ControlAction.Brake);
		rearJoint.enableMotor(gas || brake);
		rearJoint.setMotorSpeed(gas ? -3 * listener.getActionValue(ControlAction.SpeedUp) : 0);
		frontJoint.enableMotor(brake);
		if (!crashed) {
			int torque = lean + 10 * GameLayer.stageGrade;
			if (listener.isActionHeld(ControlAction.TiltFore))
				torque += listener.getActionValue(ControlAction.TiltFore);
			if (listener.isActionHeld(ControlAction.TiltBack))
				torque -= listener.getActionValue(ControlAction.TiltBack);
			parts[0].applyTorque(-0.5f * torque, true);
		}
		sync();
	}

	public void leanForward(int amount) {
		lean = amount;
	}

	public void leanBack(int amount) {
		lean = -amount;
	}

	public void stopLeaning() {
		lean = 0;
	}

	/**
	 * Runs once: the rider comes loose at the next step, and the attempt fails two seconds later.
	 */
	public void crash() {
		if (crashed)
			return;
		crashed = true;
		SoundManager.getInstance().play(1);
		sprites[0].runAction(CCSequence.actions(CCDelayTime.action_3(2f),
				CCCallFuncN.action_2(this, "ccsfail")));
	}

	public void ccsfail(Object sender) {
		GlobalConfig.GameStats.fail();
	}

	public boolean isCrashed() {
		return crashed;
	}

	public Body getRiderBody() {
		return parts[3];
	}

	public h getNode() {
		return sprites[0];
	}

	public void onExit() {
		for (int i = 0; i < 4; i++) {
			world.destroyBody(parts[i]);
			sprites[i].removeFromParentAndCleanup(true);
		}
	}
}

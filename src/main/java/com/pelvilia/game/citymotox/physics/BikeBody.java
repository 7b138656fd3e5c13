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
	private WheelJoint rear, front;
	private Joint riderJoint;
	private boolean crashed;
	/** Lean set by the accelerometer: positive forward. */
	private int lean;
	private float s = l.a().b();

	public BikeBody(World world, GameLayer layer, GroundBody ground) {
		this.world = world;
		// Frame centre, in points, 70 above the flat start of the track.
		float x = 400, y = layer.getTerrainFactory().getPieces().get(0)[0].y + 70;
		PolygonShape box = new PolygonShape();
		box.setAsBox(40 / s, 10 / s);
		part(0, layer, x, y, box, 1.5f, "bike.png");
		for (int i = 1; i < 3; i++) {
			CircleShape c = new CircleShape();
			c.setRadius(20 / s);
			part(i, layer, x + (i * 2 - 3) * 34, y - 24, c, 2, "wheel.png");
		}
		box = new PolygonShape();
		box.setAsBox(10 / s, 15 / s);
		part(3, layer, x - 6, y + 30, box, 0.5f, "rider.png");
		WheelJointDef wd = new WheelJointDef();
		wd.frequencyHz = 4;
		wd.dampingRatio = 0.7f;
		wd.maxMotorTorque = 5;
		wd.initialize(parts[0], parts[1], parts[1].getPosition(), Vector2.Y);
		rear = (WheelJoint) world.createJoint(wd);
		wd.initialize(parts[0], parts[2], parts[2].getPosition(), Vector2.Y);
		front = (WheelJoint) world.createJoint(wd);
		WeldJointDef rd = new WeldJointDef();
		rd.initialize(parts[0], parts[3], parts[3].getPosition());
		riderJoint = world.createJoint(rd);
		sync();
	}

	private void part(int i, GameLayer layer, float x, float y, Shape sh, float density, String img) {
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.DynamicBody;
		bd.position.set(x / s, y / s);
		parts[i] = world.createBody(bd);
		FixtureDef fd = new FixtureDef();
		fd.shape = sh;
		fd.density = density;
		fd.friction = 1;
		fd.filter.groupIndex = -1;
		parts[i].createFixture(fd);
		sh.dispose();
		sprites[i] = CCSprite.sprite(img);
		layer.addChild(sprites[i]);
	}

	private void sync() {
		for (int i = 0; i < 4; i++) {
			sprites[i].setPosition(parts[i].getPosition().x * s, parts[i].getPosition().y * s);
			sprites[i].setRotation(-parts[i].getAngle() * MathUtils.radDeg);
		}
	}

	public void step(float dt) {
		if (crashed && riderJoint != null) {
			world.destroyJoint(riderJoint);
			riderJoint = null;
		}
		GameCallback g = GlobalConfig.gameListener;
		boolean gas = !crashed && g.isActionHeld(ControlAction.SpeedUp);
		boolean brake = !crashed && g.isActionHeld(ControlAction.Brake);
		rear.enableMotor(gas || brake);
		rear.setMotorSpeed(gas ? -3 * g.getActionValue(ControlAction.SpeedUp) : 0);
		front.enableMotor(brake);
		if (!crashed) {
			int t = lean + 10 * GameLayer.stageGrade;
			if (g.isActionHeld(ControlAction.TiltFore))
				t += g.getActionValue(ControlAction.TiltFore);
			if (g.isActionHeld(ControlAction.TiltBack))
				t -= g.getActionValue(ControlAction.TiltBack);
			parts[0].applyTorque(-0.5f * t, true);
		}
		sync();
	}

	public void leanForward(int v) {
		lean = v;
	}

	public void leanBack(int v) {
		lean = -v;
	}

	public void stopLeaning() {
		lean = 0;
	}

	/** Runs once: the rider comes loose at the next step, and the attempt fails two seconds later. */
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

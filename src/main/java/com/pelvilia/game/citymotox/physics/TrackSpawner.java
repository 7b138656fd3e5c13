package com.pelvilia.game.citymotox.physics;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import com.pelvilia.game.citymotox.layers.GameLayer;
import com.pelvilia.game.citymotox.managers.GameFlow;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.e.a.l;
import org.cocos2d.nodes.CCSprite;

/**
 * Places the level's obstacles on the track: static ramps and loose crates, more at higher
 * levels, never near the start or the gaps. Their sprites follow their bodies.
 */
public class TrackSpawner implements UpdateCallback {
	private List<Body> bodies = new ArrayList<Body>();
	private List<CCSprite> sprites = new ArrayList<CCSprite>();
	private float s = l.a().b();

	public TrackSpawner(World world, GameLayer layer) {
		int lv = GameFlow.currentLevel;
		Random r = new Random(GameFlow.stageIndex * 1000 + lv);
		for (Vector2[] p : layer.getTerrainFactory().getPieces())
			for (int i = 2; i < p.length - 3; i++) {
				if (p[i].x < 1000 || r.nextInt(10) > lv / 2)
					continue;
				boolean ramp = r.nextBoolean();
				Vector2 d = p[i + 1].cpy().sub(p[i]);
				BodyDef bd = new BodyDef();
				bd.type = ramp ? BodyDef.BodyType.StaticBody : BodyDef.BodyType.DynamicBody;
				bd.position.set(p[i].x / s, (p[i].y + (ramp ? 0 : 12)) / s);
				bd.angle = ramp ? d.angleRad() : 0;
				PolygonShape sh = new PolygonShape();
				if (ramp)
					sh.set(new float[] { 0, 0, d.len() / s, 0, d.len() / s, 30 / s });
				else
					sh.setAsBox(12 / s, 12 / s);
				Body b = world.createBody(bd);
				b.createFixture(sh, 0.3f).setFriction(0.8f);
				sh.dispose();
				CCSprite sp = CCSprite.sprite(ramp ? "ramp.png" : "crate.png");
				if (ramp) {
					sp.setAnchorPoint(0, 0);
					sp.setScaleX(d.len() / sp.getContentSize().width);
				}
				layer.addChild(sp);
				bodies.add(b);
				sprites.add(sp);
				i += 2;
			}
		update(0);
		layer.schedule(this);
	}

	@Override
	public void update(float dt) {
		for (int i = 0; i < bodies.size(); i++) {
			Body b = bodies.get(i);
			sprites.get(i).setPosition(b.getPosition().x * s, b.getPosition().y * s);
			sprites.get(i).setRotation(-b.getAngle() * MathUtils.radDeg);
		}
	}
}

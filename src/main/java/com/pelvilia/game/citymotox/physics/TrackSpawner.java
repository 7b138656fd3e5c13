package com.pelvilia.game.citymotox.physics;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import com.pelvilia.game.citymotox.layers.GameLayer;
import com.pelvilia.game.citymotox.managers.GameFlow;

import java.util.Random;

import org.cocos2d.e.a.l;
import org.cocos2d.nodes.CCSprite;

/**
 * Places the level's obstacles on the track as static bodies with sprites: ramps along a surface
 * segment and crates in the middle of one, more at higher levels, never near the start or a gap.
 */
public class TrackSpawner {

	public TrackSpawner(World world, GameLayer layer) {
		float s = l.a().b();
		int lv = GameFlow.currentLevel;
		Random r = new Random(GameFlow.stageIndex * 1000 + lv);
		for (Vector2[] p : layer.getTerrainFactory().getPieces())
			for (int i = 2; i < p.length - 4; i++) {
				Vector2 d = p[i + 1].cpy().sub(p[i]);
				if (p[i].x < 1000 || Math.abs(d.y) > d.x / 5 || r.nextInt(10) > lv / 2)
					continue;
				boolean ramp = r.nextBoolean();
				CCSprite sp = CCSprite.sprite(ramp ? "ramp.png" : "crate.png");
				float w = ramp ? d.len() : sp.getContentSize().width, h = sp.getContentSize().height;
				// Bottom left corner, on the segment; a crate sits in its middle.
				Vector2 o = d.cpy().scl((d.len() - w) / 2 / d.len()).add(p[i]);
				BodyDef bd = new BodyDef();
				bd.position.set(o.x / s, o.y / s);
				bd.angle = d.angleRad();
				PolygonShape sh = new PolygonShape();
				sh.set(ramp ? new float[] { 0, 0, w / s, 0, w / s, h / s }
						: new float[] { 0, 0, w / s, 0, w / s, h / s, 0, h / s });
				world.createBody(bd).createFixture(sh, 0).setFriction(0.8f);
				sh.dispose();
				sp.setAnchorPoint(0, 0);
				sp.setPosition(o.x, o.y);
				sp.setScaleX(w / sp.getContentSize().width);
				sp.setRotation(-bd.angle * MathUtils.radDeg);
				layer.addChild(sp);
				i += 2;
			}
	}
}

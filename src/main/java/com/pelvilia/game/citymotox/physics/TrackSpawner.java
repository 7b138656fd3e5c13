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
		float ptmRatio = l.a().b();
		int level = GameFlow.currentLevel;
		Random random = new Random(GameFlow.stageIndex * 1000 + level);
		for (Vector2[] piece : layer.getTerrainFactory().getPieces()) {
			for (int i = 2; i < piece.length - 4; i++) {
				Vector2 segment = piece[i + 1].cpy().sub(piece[i]);
				if (piece[i].x < 1000 || Math.abs(segment.y) > segment.x / 5
						|| random.nextInt(10) > level / 2)
					continue;
				boolean ramp = random.nextBoolean();
				CCSprite obstacle = CCSprite.sprite(ramp ? "ramp.png" : "crate.png");
				float width = ramp ? segment.len() : obstacle.getContentSize().width;
				float height = obstacle.getContentSize().height;
				// Bottom left corner, on the segment; a crate sits in its middle.
				float offset = (segment.len() - width) / 2 / segment.len();
				Vector2 corner = segment.cpy().scl(offset).add(piece[i]);
				BodyDef bodyDef = new BodyDef();
				bodyDef.position.set(corner.x / ptmRatio, corner.y / ptmRatio);
				bodyDef.angle = segment.angleRad();
				PolygonShape shape = new PolygonShape();
				float bodyWidth = width / ptmRatio;
				float bodyHeight = height / ptmRatio;
				shape.set(ramp ? new float[] { 0, 0, bodyWidth, 0, bodyWidth, bodyHeight }
						: new float[] { 0, 0, bodyWidth, 0, bodyWidth, bodyHeight, 0, bodyHeight });
				world.createBody(bodyDef).createFixture(shape, 0).setFriction(0.8f);
				shape.dispose();
				obstacle.setAnchorPoint(0, 0);
				obstacle.setPosition(corner.x, corner.y);
				obstacle.setScaleX(width / obstacle.getContentSize().width);
				obstacle.setRotation(-bodyDef.angle * MathUtils.radDeg);
				layer.addChild(obstacle);
				i += 2;
			}
		}
	}
}

package com.pelvilia.game.citymotox.physics;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import com.pelvilia.game.citymotox.layers.GameLayer;
import com.pelvilia.game.citymotox.managers.GameFlow;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.cocos2d.a.o;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGRect;

/**
 * Builds the track of the current stage and level, the same pair always giving the same track:
 * surface pieces in points, split by the gaps to jump, drawn as ground sprites on the layer.
 */
public class TerrainFactory {
	private List<Vector2[]> pieces = new ArrayList<Vector2[]>();
	private float width;

	public TerrainFactory(World world, GameLayer layer) {
		int lv = GameFlow.currentLevel, gaps = 1 + lv / 2, k = 1;
		Random r = new Random(GameFlow.stageIndex * 1000 + lv);
		width = 6000 + 800 * lv;
		// Bumps of up to a points a vertex, the surface kept within 60..300.
		float x = 800, y = 150, a = 8 + 6 * lv;
		List<Vector2> p = new ArrayList<Vector2>();
		p.add(new Vector2(-800, y));
		p.add(new Vector2(x, y));
		while (x < width + 1600) {
			if (k <= gaps && x > width * k / (gaps + 1)) {
				// Flat run-up, lip, then a sheer drop on both sides of the gap.
				p.add(new Vector2(x += 200, y));
				p.add(new Vector2(x += 140, y += 30));
				p.add(new Vector2(x, -300));
				pieces.add(p.toArray(new Vector2[0]));
				p.clear();
				x += 110 + 10 * lv + r.nextInt(40);
				y = Math.max(60, y - 40);
				p.add(new Vector2(x, -300));
				p.add(new Vector2(x, y));
				p.add(new Vector2(x += 240, y));
				k++;
			} else if (x > width - 800) {
				p.add(new Vector2(x = width + 1600, y));
			} else {
				y = MathUtils.clamp(y + r.nextInt(2 * (int) a + 1) - a, 60, 270);
				p.add(new Vector2(x += 100 + r.nextInt(80), y));
			}
		}
		pieces.add(p.toArray(new Vector2[0]));
		for (Vector2[] q : pieces)
			for (int i = 1; i < q.length; i++) {
				CCSprite s = CCSprite.sprite("ground.png");
				s.setAnchorPoint(0, 1);
				s.setPosition(q[i - 1].x, q[i - 1].y);
				s.setScaleX(q[i].dst(q[i - 1]) / s.getContentSize().width);
				s.setScaleY(400 / s.getContentSize().height);
				s.setRotation(-MathUtils.atan2(q[i].y - q[i - 1].y, q[i].x - q[i - 1].x) * MathUtils.radDeg);
				layer.addChild(s);
			}
	}

	/** The surface, in points: one polyline per stretch between gaps. */
	public List<Vector2[]> getPieces() {
		return pieces;
	}

	public o getBounds() {
		return CGRect.make(0, 0, width, 480);
	}

	public void onExit() {
		CCTextureCache.sharedTextureCache().b("ground.png");
	}
}

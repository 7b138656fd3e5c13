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
		int level = GameFlow.currentLevel;
		int gapCount = 1 + level / 2;
		int nextGap = 1;
		Random random = new Random(GameFlow.stageIndex * 1000 + level);
		width = 6000 + 800 * level;
		// Bumps of up to bumpHeight points a vertex, the surface kept within 60..300.
		float x = 800;
		float y = 150;
		float bumpHeight = 8 + 6 * level;
		List<Vector2> surface = new ArrayList<Vector2>();
		surface.add(new Vector2(-800, y));
		surface.add(new Vector2(x, y));
		while (x < width + 1600) {
			if (nextGap <= gapCount && x > width * nextGap / (gapCount + 1)) {
				// Flat run-up, lip, then a sheer drop on both sides of the gap.
				x += 200;
				surface.add(new Vector2(x, y));
				x += 140;
				y += 30;
				surface.add(new Vector2(x, y));
				surface.add(new Vector2(x, -300));
				pieces.add(surface.toArray(new Vector2[0]));
				surface.clear();
				x += 110 + 10 * level + random.nextInt(40);
				y = Math.max(60, y - 40);
				surface.add(new Vector2(x, -300));
				surface.add(new Vector2(x, y));
				x += 240;
				surface.add(new Vector2(x, y));
				nextGap++;
			} else if (x > width - 800) {
				x = width + 1600;
				surface.add(new Vector2(x, y));
			} else {
				int bump = random.nextInt(2 * (int) bumpHeight + 1);
				y = MathUtils.clamp(y + bump - bumpHeight, 60, 270);
				x += 100 + random.nextInt(80);
				surface.add(new Vector2(x, y));
			}
		}
		pieces.add(surface.toArray(new Vector2[0]));
		for (Vector2[] piece : pieces) {
			for (int i = 1; i < piece.length; i++) {
				// One ground sprite per segment, hanging from its start and turned along it.
				Vector2 start = piece[i - 1];
				Vector2 end = piece[i];
				CCSprite groundSprite = CCSprite.sprite("ground.png");
				groundSprite.setAnchorPoint(0, 1);
				groundSprite.setPosition(start.x, start.y);
				groundSprite.setScaleX(end.dst(start) / groundSprite.getContentSize().width);
				groundSprite.setScaleY(400 / groundSprite.getContentSize().height);
				float angle = MathUtils.atan2(end.y - start.y, end.x - start.x);
				groundSprite.setRotation(-angle * MathUtils.radDeg);
				layer.addChild(groundSprite);
			}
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

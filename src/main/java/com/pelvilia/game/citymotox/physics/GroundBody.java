package com.pelvilia.game.citymotox.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.World;

import com.pelvilia.game.citymotox.layers.GameLayer;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.e.a.l;

/**
 * The static body whose fixtures follow the terrain surface.
 */
public class GroundBody {
	private World world;
	private Body body;

	/**
	 * extra is one more surface polyline in points, or null for none.
	 */
	public GroundBody(World world, GameLayer layer, Vector2[] extra) {
		this.world = world;
		float ptmRatio = l.a().b();
		body = world.createBody(new BodyDef());
		List<Vector2[]> pieces = new ArrayList<Vector2[]>(layer.getTerrainFactory().getPieces());
		if (extra != null)
			pieces.add(extra);
		for (Vector2[] piece : pieces) {
			Vector2[] vertices = new Vector2[piece.length];
			for (int i = 0; i < vertices.length; i++)
				vertices[i] = piece[i].cpy().scl(1 / ptmRatio);
			ChainShape surface = new ChainShape();
			surface.createChain(vertices);
			body.createFixture(surface, 0).setFriction(0.9f);
			surface.dispose();
		}
	}

	public Body getBody() {
		return body;
	}

	/** The ground is static: nothing moves per step. */
	public void step(float dt) {
	}

	public void onExit() {
		world.destroyBody(body);
	}
}

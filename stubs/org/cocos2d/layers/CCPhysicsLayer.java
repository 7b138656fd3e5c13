// Stand-in for the cocos2d engine: a layer that owns a Box2D world and steps it each frame while it runs.
package org.cocos2d.layers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import org.cocos2d.actions.UpdateCallback;

public class CCPhysicsLayer extends CCLayer {
	protected World world = new World(new Vector2(0, -10), true);
	/** Points per metre. */
	protected final float ptmRatio;

	public CCPhysicsLayer(float ptmRatio) {
		this.ptmRatio = ptmRatio;
		schedule(new UpdateCallback() {
			public void update(float dt) {
				tick(dt);
			}
		});
	}

	public void tick(float dt) {
		world.step(dt, 8, 3);
	}
}

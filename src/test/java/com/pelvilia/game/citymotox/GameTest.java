package com.pelvilia.game.citymotox;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.pelvilia.game.citymotox.layers.GameLayer;
import com.pelvilia.game.citymotox.managers.GameFlow;
import com.pelvilia.game.citymotox.physics.BikeBody;

import org.cocos2d.d.j;
import org.cocos2d.layers.CCPhysicsLayer;
import org.cocos2d.nodes.CCNode;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game as the launcher does and drives it through the attached view. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected MainActivity activity;
	protected View view;

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		frames(1);
	}

	protected void frames(int count) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17L * count));
	}

	/** A touch at a game point (800 x 480, y up). */
	protected void touch(int action, float x, float y) {
		touch(action, new int[] { 0 }, x, y);
	}

	/** A touch of the pointers with these ids, one game point each (x, y, x, y ...). */
	protected void touch(int action, int[] ids, float... points) {
		PointerProperties[] pointers = new PointerProperties[ids.length];
		PointerCoords[] coords = new PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			pointers[i] = new PointerProperties();
			pointers[i].id = ids[i];
			coords[i] = new PointerCoords();
			coords[i].x = points[2 * i] * view.getWidth() / 800;
			coords[i].y = view.getHeight() - points[2 * i + 1] * view.getHeight() / 480;
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ids.length, pointers, coords, 0, 0,
				1, 1, 0, 0, 0, 0));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** The game scene of a stage and level, as GameFlow builds it, once it runs. */
	protected GameLayer ride(int stage, int level) {
		GameFlow.stageIndex = stage;
		GameFlow.currentLevel = level;
		GameFlow.getInstance().startGame();
		frames(1);
		return find(GameLayer.class);
	}

	protected static Object field(Class<?> type, Object owner, String name) throws Exception {
		java.lang.reflect.Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	protected BikeBody bike(GameLayer game) throws Exception {
		return (BikeBody) field(GameLayer.class, game, "bike");
	}

	/** Puts the bike's frame at a point (in points), its parts kept around it and at rest. */
	protected void placeBike(GameLayer game, float x, float y) throws Exception {
		Array<Body> bodies = new Array<Body>();
		((World) field(CCPhysicsLayer.class, game, "world")).getBodies(bodies);
		float dx = (x - bike(game).getNode().getPosition().x) / 56;
		float dy = (y - bike(game).getNode().getPosition().y) / 56;
		for (Body body : bodies)
			if (body.getType() == BodyDef.BodyType.DynamicBody) {
				body.setTransform(body.getPosition().add(dx, dy), body.getAngle());
				body.setLinearVelocity(0, 0);
			}
	}

	protected <T> T find(Class<T> type) {
		List<CCNode> nodes = new ArrayList<CCNode>();
		((j) j.e()).getRunningScene().collect(nodes);
		for (CCNode node : nodes)
			if (type.isInstance(node))
				return type.cast(node);
		return null;
	}
}

package com.pelvilia.game.citymotox;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.d.j;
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
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 800,
				view.getHeight() - y * view.getHeight() / 480, 0));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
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

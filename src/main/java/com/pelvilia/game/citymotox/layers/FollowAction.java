package com.pelvilia.game.citymotox.layers;

import com.pelvilia.game.citymotox.managers.GameFlow;
import com.pelvilia.game.citymotox.common.GlobalConfig;
import com.pelvilia.game.citymotox.common.Logger;

import org.cocos2d.a.b;
import org.cocos2d.a.m;
import org.cocos2d.a.o;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.d.h;
import org.cocos2d.d.j;

/**
 * FollowAction keeps the followed node at the center of the screen, stepping
 * at most once per animation interval, and ends the stage once the node
 * reaches the end of the given bounds.
 */
public class FollowAction extends CCAction {

	/**
	 * Read once when the class loads, not per instance.
	 */
	protected static final float interval = (float) j.e().d();

	public static FollowAction create(o rect, h followedNode, float smoothing) {
		return new FollowAction(rect, followedNode, smoothing);
	}

	private float elapsed;
	private o bounds;
	private boolean winTriggered;
	private int winFrames;
	float smoothing = 1.0f;

	h followed;

	// variable used to remain on the center of the screen
	m center;

	@Override
	public FollowAction copy() {
		FollowAction copy = new FollowAction(bounds, followed, smoothing);
		copy.setTag(getTag());
		return copy;
	}

	@Override
	public CCAction copy_2() {
		return copy();
	}

	/**
	 * creates the action with the node to follow
	 */
	protected FollowAction(o rect, h followedNode,
			float smoothing) {
		bounds = rect;
		this.followed = followedNode;
		b winSize = j.e().f();
		// center is half the screen size.
		center = m.a(m.a(winSize.a, winSize.b), 0.5f);

		this.smoothing = smoothing;

		this.winTriggered = false;
		this.winFrames = 0;
	}

	@Override
	public boolean isDone() {
		return !this.followed.isRunning();
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		// dt adds up until it reaches interval. Only the follow branch resets elapsed, so once the
		// win branch runs, every later call counts.
		if (elapsed < interval) {
			return;
		}

		// Example: with bounds.b_3.a at 3000, the win zone is x < -2040.
		if (target.getPosition().a < -1
				* (this.bounds.b_3.a - 960)) {
			Logger.logDebug("#####",
					"target" + target.getPosition().a + "rect:"
							+ this.bounds.b_3.a);
			// win() is reported once. Scene advance comes after more than 100 further steps in the
			// zone.
			if (!this.winTriggered) {
				this.winTriggered = true;
				GlobalConfig.GameStats.win();
				Logger.logDebug("#####", "win");
			}
			this.winFrames++;
			if (this.winFrames > 100) {
				onWinTimeout();
			}
		} else {
			// fail() runs on every step while y stays above 2000, not just once.
			if (target.getPosition().b > 2000) {
				onFall();
				Logger.logDebug("#####", "+win" + target.getPosition().b);
			}
			// Position = (center - followed) * smoothing. Example: center (400,240), followed
			// (1000,300), smoothing 1 gives (-600,-60).
			target.setPosition(m.a(
					m.c(center, followed.getPosition()), smoothing));
			elapsed = 0;
		}
	}

	@Override
	public void update(float t) {
	}

	@Override
	public void stop() {
		Logger.logDebug("Follow stop", "***********target.position.x = "
				+ target.getPosition().a);
		target = null;
		super.stop();
	}

	private void onFall() {
		GlobalConfig.GameStats.fail();
	}

	private void onWinTimeout() {
		GameFlow.getInstance().nextStage();
	}
}

// Stand-in for the cocos2d engine: the director under its short name. It runs the frame loop on the main looper,
// swaps scenes at the next tick and hands the attached view's touches to the running scene. Nothing is drawn.
package org.cocos2d.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.a.m;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class j {
	private static CCDirector instance;
	private Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		public void run() {
			tick();
			post();
		}
	};
	private View view;
	private CCScene running;
	private CCScene next;
	private boolean paused;
	private org.cocos2d.c.a touchedMenu;

	public static j e() {
		if (instance == null)
			instance = new CCDirector();
		return instance;
	}

	/** The game area. */
	public CGSize f() {
		return CGSize.make(800, 480);
	}

	/** Seconds per frame. */
	public double d() {
		return 1 / 60.0;
	}

	public Activity b() {
		return view == null ? null : (Activity) view.getContext();
	}

	public CCScene getRunningScene() {
		return running;
	}

	/** Replaces the running scene at the next tick. */
	public void b(CCScene scene) {
		next = scene;
		post();
	}

	/** Pauses the frame loop. */
	public void m() {
		paused = true;
		handler.removeCallbacks(frame);
	}

	/** Resumes the frame loop. */
	public void n() {
		paused = false;
		post();
	}

	private void post() {
		if (!paused && !handler.hasCallbacks(frame) && (running != null || next != null))
			handler.postDelayed(frame, Math.round(1000 * d()));
	}

	private void tick() {
		if (next != null) {
			CCScene old = running;
			running = next;
			next = null;
			if (old != null)
				old.onExit();
			running.onEnter();
		}
		float dt = (float) d();
		List<CCNode> nodes = new ArrayList<CCNode>();
		running.collect(nodes);
		for (CCNode node : nodes)
			node.runCallbacks(dt);
		for (CCNode node : nodes)
			node.runActions(dt);
	}

	/** View point (y down) to game point (y up). */
	public m a(m point) {
		CGSize win = f();
		float width = view == null || view.getWidth() == 0 ? win.width : view.getWidth();
		float height = view == null || view.getHeight() == 0 ? win.height : view.getHeight();
		return CGPoint.c(point.a * win.width / width, (height - point.b) * win.height / height);
	}

	public void attachInView(View view) {
		this.view = view;
		handler = new Handler(Looper.getMainLooper());
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				dispatch(event);
				return true;
			}
		});
	}

	/** Menus take a touch that begins on one of their items; the touch-enabled layers get the rest. */
	private void dispatch(MotionEvent event) {
		if (running == null)
			return;
		int action = event.getActionMasked();
		CGPoint point = (CGPoint) a(CGPoint.c(event.getX(), event.getY()));
		List<CCNode> nodes = new ArrayList<CCNode>();
		running.collect(nodes);
		if (action == MotionEvent.ACTION_DOWN) {
			touchedMenu = null;
			for (int i = nodes.size() - 1; touchedMenu == null && i >= 0; i--)
				if (nodes.get(i) instanceof org.cocos2d.c.a && ((org.cocos2d.c.a) nodes.get(i)).touchBegan(point))
					touchedMenu = (org.cocos2d.c.a) nodes.get(i);
		}
		if (touchedMenu != null) {
			if (action == MotionEvent.ACTION_UP)
				touchedMenu.touchEnded(point);
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				touchedMenu = null;
			return;
		}
		for (CCNode node : nodes) {
			if (!(node instanceof CCLayer) || node instanceof org.cocos2d.c.a || !node.isRunning())
				continue;
			CCLayer layer = (CCLayer) node;
			if (!layer.isTouchEnabled() || !layer.isVisibleInTree())
				continue;
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
				layer.ccTouchesBegan(event);
			else if (action == MotionEvent.ACTION_MOVE)
				layer.ccTouchesMoved(event);
			else
				layer.ccTouchesEnded(event);
		}
	}
}

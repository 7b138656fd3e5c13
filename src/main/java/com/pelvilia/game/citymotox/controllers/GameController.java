/*
 * Base for input controllers. It holds the layer and one active control with its degree:
 * onControlPress sets them and releaseControl clears them. Its touch and tilt hooks do nothing,
 * and the touch hooks return false, until a subclass overrides them.
 */
package com.pelvilia.game.citymotox.controllers;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;

import com.pelvilia.game.citymotox.common.Logger;

public abstract class GameController {
	private ControlAction activeControl;
	private int activeDegree;
	protected CCLayer layer;

	public CCLayer getLayer() {
		return layer;
	}

	public GameController(CCLayer layer) {
		this.layer = layer;
	}

	public void onTilt(float tilt, float tiltX, float tiltZ) {
	}

	protected void onControlPress(ControlAction control, int degree) {
		// While a control is active, later presses are dropped, so the first press wins until
		// releaseControl.
		if (activeControl == null) {
			Logger.logInfo("GameController", "onControlPress. action="
					+ control + ", degree=" + degree);
			activeControl = control;
			activeDegree = degree;
		}
	}

	public boolean onTouchMoved(MotionEvent event) {
		return false;
	}

	public boolean isActive(ControlAction control) {
		return control.equals(activeControl);
	}

	/**
	 * The argument is ignored; this returns the active control's degree, or 0 after a release.
	 */
	public int getDegree(ControlAction control) {
		return activeDegree;
	}

	protected void releaseControl() {
		Logger.logInfo("GameController", "onControlRelease.");
		activeControl = null;
		activeDegree = 0;
	}

	public boolean onTouchEnded(MotionEvent event) {
		return false;
	}

	public boolean onTouchBegan(MotionEvent event) {
		return false;
	}
}

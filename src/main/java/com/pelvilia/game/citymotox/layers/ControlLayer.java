/*
 * Picks and routes player input. The constructor reads the saved "motor_conftrol" preference to
 * choose the primary controller: 0 gives AccelerometerInput, 1 gives AnalogController2 and 2 gives
 * TiltController. Because touchMode is fixed at 2, the secondary is a ThrottleBrakeController.
 * Queries and touch events go to the primary first and reach the secondary only when the primary
 * does not claim them.
 */
package com.pelvilia.game.citymotox.layers;

import android.view.MotionEvent;

import com.pelvilia.game.citymotox.managers.Preferences;
import com.pelvilia.game.citymotox.controllers.AccelerometerInput;
import com.pelvilia.game.citymotox.controllers.AnalogController;
import com.pelvilia.game.citymotox.controllers.AnalogController2;
import com.pelvilia.game.citymotox.controllers.ControlAction;
import com.pelvilia.game.citymotox.controllers.GameController;
import com.pelvilia.game.citymotox.controllers.ThrottleBrakeController;
import com.pelvilia.game.citymotox.controllers.TiltController;

import org.cocos2d.layers.CCLayer;

public class ControlLayer extends CCLayer {

	private GameController primaryInput;
	private GameController secondaryInput;

	private int controlType = 0;
	private int touchMode = 2;

	private ControlLayer() {
		controlType = (Integer) Preferences.getInstance().load("motor_conftrol",
				0);
		switch (controlType) {
		case 0:
			// steering by accelerometer
			setIsAccelerometerEnabled(true);

			primaryInput = new AccelerometerInput(this);

			break;

		case 1:

			setIsTouchEnabled(true);

			primaryInput = new AnalogController2(this);

			break;

		case 2:

			setIsTouchEnabled(true);

			primaryInput = new TiltController(this);

			break;

		}

		switch (touchMode) {
		case 1:

			setIsTouchEnabled(true);

			secondaryInput = new AnalogController(this);

			break;
		case 2:

			setIsTouchEnabled(true);

			// The flag is true only in control type 0, the accelerometer mode.
			secondaryInput = new ThrottleBrakeController(this,
					controlType == 0);

			break;

		}

	}

	public static ControlLayer create() {
		return new ControlLayer();
	}

	public boolean hasInput(ControlAction action) {

		return primaryInput.isActive(action) || secondaryInput.isActive(action);
	}

	/**
	 * When both controllers are active, the primary wins and its degree is returned. If only the
	 * secondary is active, its degree is returned, and if neither is active the result is 0.
	 */
	public int getInputValue(ControlAction action) {
		return primaryInput.isActive(action) ? primaryInput.getDegree(action)
				: secondaryInput.isActive(action) ? secondaryInput
						.getDegree(action) : 0;
	}

	@Override
	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {

		// Tilt readings reach the primary only in accelerometer mode, so the touch-based
		// controllers never get onTilt.
		if (controlType == 0) {
			primaryInput.onTilt(accelX, accelY, accelZ);

		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {

		// Only events whose action index is 0 or 1 are forwarded, so at most two pointers drive
		// input. The event is still consumed by returning true.
		if (event.getActionIndex() < 2) {
			if (!primaryInput.onTouchMoved(event)) {
				secondaryInput.onTouchMoved(event);
			}
		}

		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {

		if (event.getActionIndex() < 2) {
			if (!primaryInput.onTouchEnded(event)) {
				secondaryInput.onTouchEnded(event);
			}
		}

		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		if (event.getActionIndex() < 2) {
			if (!primaryInput.onTouchBegan(event)) {
				secondaryInput.onTouchBegan(event);
			}
		}

		return true;
	}

}

package com.pelvilia.game.citymotox.controllers;

import android.view.MotionEvent;

import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

import com.pelvilia.game.citymotox.common.GlobalConfig;

/**
 * Throttle / Brake controller provides the specific controls for the throttle / brake behavior.
 */
public class ThrottleBrakeController extends SensorController {
	/**
	 * brakeArea is set in both layouts. throttleArea is set and read only in the left-handed one.
	 */
	private CGRect brakeArea;
	private CGRect throttleArea;

	// Whether or not the hints have already been faded out.
	private boolean hintsFaded;
	private boolean leftHanded;

	// What pointer is active on the screen. -1 means none
	private int activePointer = -1;

	public ThrottleBrakeController(CCLayer layer, boolean leftHanded) {
		super(layer);
		this.leftHanded = leftHanded;

		CGSize dim = CCDirector.sharedDirector().f();
		// Left-handed layout: one full-height bar on each side edge, each a quarter of the width.
		// For width 800 both are 200 wide, with brake on the left and throttle on the right.
		if (this.leftHanded) {

			CCSprite leftBar = CCSprite.sprite("digital_rect.png");
			leftBar.setAnchorPoint(0f, 0f);
			leftBar.setPosition(0f, 0f);

			float scaleY = dim.height / leftBar.getBoundingBox().size.height;
			float scaleX = dim.width / 4 / leftBar.getBoundingBox().size.width;
			leftBar.setScaleX(scaleX);
			leftBar.setScaleY(scaleY);

			layer.addChild(leftBar);

			CCSprite rightBar = CCSprite.sprite("digital_rect.png");
			rightBar.setAnchorPoint(1.0f, 0.0f);
			rightBar.setPosition(dim.width, 0f);
			rightBar.setScaleX(scaleX);
			rightBar.setScaleY(scaleY);

			layer.addChild(rightBar);

			// Read after setScaleX, so the width is that of the scaled bar.
			float width = leftBar.getBoundingBox().size.width;
			brakeArea = CGRect.make(0f, 0f, width, dim.height);
			throttleArea = CGRect.make(dim.width - width, 0f, width, dim.height);

			// Drawing brake hint.
			CCSprite brakeHint = CCSprite.sprite("holdtobrake.png");
			// Both hints sit at half height, scaled like the left bar. The throttle hint is
			// anchored on its right edge, flush with the screen edge.
			brakeHint.setAnchorPoint(0.0f, 0.5f);
			brakeHint.setScaleX(leftBar.getScaleX());
			brakeHint.setScaleY(leftBar.getScaleY());
			brakeHint.setPosition(leftBar.getPosition().x, dim.height / 2);
			layer.addChild(brakeHint);

			// Drawing throttle hint
			CCSprite throttleHint = CCSprite.sprite("holdforthrottle.png");
			throttleHint.setAnchorPoint(1.0f, 0.5f);
			throttleHint.setScaleX(leftBar.getScaleX());
			throttleHint.setScaleY(leftBar.getScaleY());
			throttleHint.setPosition(rightBar.getPosition().x, dim.height / 2);
			layer.addChild(throttleHint);
		}
		else {
			// Right-handed layout: both bars stacked at the left edge with a 4-unit gap at
			// mid-height, throttle above and brake below. One full-height brakeArea covers both.
			CCSprite throttleBar = CCSprite.sprite("digital_rect.png");
			throttleBar.setAnchorPoint(0.0f, 0.0f);
			throttleBar.setPosition(0f, dim.height / 2.0f + 2.0f);

			// Scale the bars to fit the screen.
			float scale = (dim.height / 2.0f - 2.0f) / throttleBar.getBoundingBox().size.height;
			throttleBar.setScale(scale);
			layer.addChild(throttleBar);

			CCSprite brakeBar = CCSprite.sprite("digital_rect.png");
			brakeBar.setAnchorPoint(0.0f, 1.0f);
			brakeBar.setPosition(0f, dim.height / 2.0f - 2.0f);

			// Scale the bars to fit the screen.
			brakeBar.setScale(scale);
			layer.addChild(brakeBar);

			float width = scale * throttleBar.getBoundingBox().size.width;
			brakeArea = CGRect.make(0f, 0f, width, dim.height);

			CCSprite gasHint = CCSprite.sprite("holdforthrottle.png");
			gasHint.setAnchorPoint(throttleBar.getAnchorPoint());

			gasHint.setPosition(throttleBar.getPosition().x, throttleBar.getPosition().y);
			gasHint.setScale(throttleBar.getScale());

			layer.addChild(gasHint);

			CCSprite brakeHint = CCSprite.sprite("holdtobrake.png");
			brakeHint.setAnchorPoint(brakeBar.getAnchorPoint());

			brakeHint.setPosition(brakeBar.getPosition().x, brakeBar.getPosition().y);
			brakeHint.setScale(brakeBar.getScale());

			layer.addChild(brakeHint);
		}
	}

	/** Fade the children of the controller out. */
	private void fadeOutChildren() {
		// hintsFaded only records that the fade has run, so it happens once per controller. The fade
		// covers every child of the layer, not just the sprites added here, over 1 second.
		if (!hintsFaded) {
			for (CCNode child : getLayer().getChildren()) {
				CCFadeOut foAct = CCFadeOut.action(1.0f);
				child.runAction(foAct);
			}

			hintsFaded = true;
		}
	}

	// We accept touches on controller area only
	@Override
	public boolean onTouchMoved (MotionEvent event) {
		// We get the touch on the screen.
		int ptrIndex = event.getActionIndex();
		// Raw touch coordinates are scaled by GlobalConfig only, without the director conversion
		// used in TiltController.
		float x = event.getX(ptrIndex);
		float y = event.getY(ptrIndex);

		// Fix them with global scale.
		x *= GlobalConfig.scaleX;
		y *= GlobalConfig.scaleY;

		boolean consume = false;
		if (leftHanded) {
			if (brakeArea.a(x, y)) {
				// Brake presses with value 0 and throttle with 10. Either press starts the
				// one-time fade of the hints.
				onControlPress(ControlAction.Brake, 0);
				fadeOutChildren();
				activePointer = event.getPointerId(ptrIndex);
				consume = true;
			}
			else if (throttleArea.a(x, y)) {
				onControlPress(ControlAction.SpeedUp, 10);
				fadeOutChildren();
				activePointer = event.getPointerId(ptrIndex);
				consume = true;
			}
		}
		else {
			// Here y above half height brakes; the exact middle and below throttle.
			if (brakeArea.a(x, y)) {
				// Touches past the middle of the screen brake, the rest
				// throttle.
				if (y > CCDirector.sharedDirector().f().height / 2.0f) {
					onControlPress(ControlAction.Brake, 0);
					fadeOutChildren();
				}
				else {
					onControlPress(ControlAction.SpeedUp, 10);
					fadeOutChildren();
				}
				// Keeping the id means onTouchEnded releases only for this same pointer.
				activePointer = event.getPointerId(ptrIndex);
				consume = true;
			}
		}

		// Touches not consumed here go on to SensorController.
		if (!consume) {
			return super.onTouchMoved(event);
		}

		// Consume the event if we've handled the event.
		return true;
	}

	@Override
	public boolean onTouchEnded (MotionEvent event) {
		// With no active press, or an end event from another pointer, the event falls through to
		// the base controller.
		if (activePointer != -1) {
			int ptrIndex = event.getActionIndex();
			if (activePointer == event.getPointerId(ptrIndex)) {
				releaseControl();
				activePointer = -1;
				return true;
			}
		}
		return super.onTouchEnded(event);
	}
}

package com.pelvilia.game.citymotox.controllers;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Tilt Controller provides the specific controls for a tilt behavior.
 */
public class TiltController extends BaseTiltController {
	/**
	 * Full-height strip along the right edge, as wide as the bars. Touches inside it tilt.
	 */
	private CGRect tiltArea;
	/**
	 * Pointer id of the touch that last pressed tilt; -1 when there is none.
	 */
	private int activePointer = -1;

	public TiltController (CCLayer layer) {
		super(layer);

		CGSize screenDim = CCDirector.sharedDirector().f();

		CCSprite upperBar = CCSprite.sprite("digital_rect.png");
		upperBar.setAnchorPoint(1.0f, 0.0f);
		// The bars are split at mid-height with a 4-unit gap. For height 480 the upper bar starts
		// at 242 and the lower ends at 238, each scaled to 238 tall.
		upperBar.setPosition(screenDim.width, screenDim.height / 2.0f + 2.0f);

		// Scale the bars to fit the screen.
		float scale = (screenDim.height / 2.0f - 2.0f) / upperBar.getBoundingBox().size.height;
		upperBar.setScale(scale);
		layer.addChild(upperBar);

		CCSprite lowerBar = CCSprite.sprite("digital_rect.png");
		lowerBar.setAnchorPoint(1.0f, 1.0f);
		lowerBar.setPosition(screenDim.width, screenDim.height / 2.0f - 2.0f);

		// Scale the bars to fit the screen.
		lowerBar.setScale(scale);
		layer.addChild(lowerBar);

		float width = scale * upperBar.getBoundingBox().size.width;
		tiltArea = CGRect.make(screenDim.width - width, 0, width, screenDim.height);

		// Each hint copies its bar's anchor, position and scale, so it lies exactly over that bar.
		CCSprite leanFore = CCSprite.sprite("holdtoleanforeward.png");
		leanFore.setAnchorPoint(upperBar.getAnchorPoint());

		leanFore.setPosition(upperBar.getPosition().x, upperBar.getPosition().y);
		leanFore.setScale(upperBar.getScale());

		layer.addChild(leanFore);

		CCSprite leanBack = CCSprite.sprite("holdtoleanback.png");
		leanBack.setAnchorPoint(lowerBar.getAnchorPoint());

		leanBack.setPosition(lowerBar.getPosition().x, lowerBar.getPosition().y);
		leanBack.setScale(lowerBar.getScale());

		layer.addChild(leanBack);
	}

	// we track any touches that happen inside the tilt area always..
	@Override
	public boolean onTouchMoved (MotionEvent event) {
		// We get the touch on the screen.
		int ptrIndex = event.getActionIndex();
		float x = event.getX(ptrIndex);
		float y = event.getY(ptrIndex);

		// and convert it with the director to the game's coordinates.
		CGPoint touchPoint = CCDirector.sharedDirector().a(CGPoint.c(x, y));
		x = touchPoint.x;
		y = touchPoint.y;

		// Both directions press with the same value. A point exactly at half height counts as lean
		// back.
		final int ctrlDelta = 10;
		boolean consume = false;
		// try to see if there is an active touch in tilt area.
		if (tiltArea.a(x, y)) {

			// if the touch is on the top side (the converted point).
			if (touchPoint.y > CCDirector.sharedDirector().f().height / 2.0f) {
				// lean forward.
				onControlPress(ControlAction.TiltFore, ctrlDelta);

			}
			else {
				// lean back.
				onControlPress(ControlAction.TiltBack, ctrlDelta);
			}
			// Kept so that only the release of this same pointer ends the tilt.
			activePointer = event.getPointerId(ptrIndex);
			consume = true;
		}
		else {
			// we let the base controller do its thing if we really can't
			// consume the touch.
			consume = super.onTouchMoved(event);
		}

		return consume;
	}

	@Override
	public boolean onTouchEnded (MotionEvent event) {
		// With no tilt active, or a release from another pointer, the event goes to the base
		// controller unchanged.
		if (activePointer != -1) {
			int ptrIndex = event.getActionIndex();
			if (activePointer == event.getPointerId(ptrIndex)) {
				releaseControl();
				activePointer = -1;
				return true;
			}
		}

		// let the base controller do its own thing.
		return super.onTouchEnded(event);
	}
}

/*
 * Shows a column of block sprites lit above or below its centre by where a touch begins.
 * onTouchBegan scales pointers by the GlobalConfig factors, keeps the first one inside analogArea
 * and turns its offset from half the reported height into a signed count of block heights for
 * setDegree. onTouchEnded clears the bar only for that same pointer. Every handler still passes
 * the event on to SensorController.
 */
package com.pelvilia.game.citymotox.controllers;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

import com.pelvilia.game.citymotox.common.GlobalConfig;
import com.pelvilia.game.citymotox.common.Logger;

/**
 * Analog Controller provides the controls for an analog throttle / brake bar.
 */
public class AnalogController extends SensorController {

	private CGRect analogArea;
	/**
	 * Id of the pointer that last landed in analogArea; -1 means none.
	 */
	private int activePointer = -1;
	private CCSprite downBlocks[];
	private CCSprite upBlocks[];

	private CCSprite downBars;
	private CCSprite upBars;
	private float blockHeight;
	/**
	 * Last degree shown; setDegree redraws only when this changes.
	 */
	private int degree;

	public AnalogController (CCLayer layer) {
		super(layer);

		CGSize dim = CCDirector.sharedDirector().f();

		CCSprite blocksBase = CCSprite.sprite("ui_analog_block.png");
		CGSize blockBaseSize = blocksBase.getBoundingBox().size;
		blocksBase.setPosition(blockBaseSize.width / 2, dim.height / 2);

		blocksBase.setAnchorPoint(0.0f, 0.5f);
		layer.addChild(blocksBase);

		float width = blockBaseSize.width;
		blockHeight = blockBaseSize.height;

		upBars = CCSprite.sprite("ui_howto_bars.png");
		upBars.setAnchorPoint(0, 0);
		upBars.setPosition(blocksBase.getPosition().x, blocksBase.getPosition().y + blockHeight / 2);
		layer.addChild(upBars);

		downBars = CCSprite.sprite("ui_howto_bars.png");
		downBars.setAnchorPoint(0, 1);
		downBars.setPosition(blocksBase.getPosition().x, blocksBase.getPosition().y - blockHeight / 2);
		layer.addChild(downBars);

		// Because width equals the base sprite's width, the touch area spans twice that width from
		// the left edge, over the full reported height.
		analogArea = CGRect.make(0.0f, 0.0f, blockBaseSize.width + width, dim.height);
		upBlocks = new CCSprite[8];
		for (int i = 0; i < 8; i++) {
			upBlocks[i] = CCSprite.sprite("ui_analog_block.png");
			upBlocks[i].setAnchorPoint(0.0f, 0.0f);
			// Block i sits i block heights above the base's top edge, so the column grows upward
			// from the centre; the down loop mirrors this below.
			upBlocks[i].setPosition(blocksBase.getPosition().x, blocksBase.getPosition().y + i * blockHeight + blockHeight / 2);
			upBlocks[i].setVisible(false);
			layer.addChild(upBlocks[i]);
		}

		downBlocks = new CCSprite[8];
		for (int i = 0; i < 8; i++) {
			downBlocks[i] = CCSprite.sprite("ui_analog_block.png");
			downBlocks[i].setAnchorPoint(0.0f, 1.0f);
			downBlocks[i].setPosition(blocksBase.getPosition().x, blocksBase.getPosition().y - i * blockHeight - blockHeight / 2);
			downBlocks[i].setVisible(false);
			layer.addChild(downBlocks[i]);
		}
	}

	private void setDegree (int degree) {

		if (degree != this.degree) {
			CCSprite[] blocksToDisplay = null;

			// Positive degrees light downBlocks, while zero or negative degrees light upBlocks.
			// The other side is cleared only if it was lit before, so degree 0 hides everything.
			if (degree > 0) {
				blocksToDisplay = downBlocks;
				if (this.degree < 0)
					hideBlocks();
			}
			else {
				blocksToDisplay = upBlocks;
				if (this.degree > 0)
					hideBlocks();
			}

			// Degree 3 gives index 2, so blocks 0 to 2 show; a magnitude of 8 or more is clamped
			// to index 7, lighting all eight.
			int absDegree = Math.abs(degree) - 1;
			if (absDegree >= blocksToDisplay.length - 1)
				absDegree = blocksToDisplay.length - 1;

			Logger.logInfo("GasBrakeAnalogController", "setControlBarDegree. absDegree=" + absDegree);
			for (int i = 0; i < blocksToDisplay.length; i++) {
				blocksToDisplay[i].setVisible(i <= absDegree);
			}

			// Keep track of the new degree.
			this.degree = degree;
		}
	}

	/** Hide the blocks of the controller. */
	private void hideBlocks () {
		for (int i = 0; i < upBlocks.length; i++) {
			upBlocks[i].setVisible(false);
			downBlocks[i].setVisible(false);
		}
	}

	@Override
	public boolean onTouchMoved (MotionEvent event) {
		return super.onTouchMoved(event);
	}

	@Override
	public boolean onTouchEnded (MotionEvent event) {
		if (activePointer != -1) {
			int pointerCount = event.getPointerCount();

			for (int i = 0; i < pointerCount; i++) {
				// Only the pointer that raised this event resets the bar, and only if it is the
				// remembered one.
				if (i == event.getActionIndex() && activePointer == event.getPointerId(i)) {
					hideBlocks();
					degree = 0;
					activePointer = -1;
					break;
				}
			}
		}

		// let the base controller do its own thing.
		return super.onTouchEnded(event);
	}

	@Override
	public boolean onTouchBegan (MotionEvent event) {
		Logger.logInfo("GasBrakeAnalogController", "onTouchesMoved.");
		int pointerCount = event.getPointerCount();

		for (int i = 0; i < pointerCount; i++) {
			float x = event.getX(i);
			float y = event.getY(i);
			x *= GlobalConfig.scaleX;
			y *= GlobalConfig.scaleY;

			if (analogArea.a(x, y)) {

				activePointer = event.getPointerId(i);

				// With blockHeight 30, an offset of 95 gives degree 3. The int cast truncates
				// toward zero, so anything within one block height of the middle gives 0.
				y = CCDirector.sharedDirector().f().height / 2 - y;
				setDegree((int) (y / blockHeight));
				break;
			}
		}

		return super.onTouchBegan(event);
	}

}

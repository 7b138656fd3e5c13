/*
 * Draws an analog gauge at the right edge of the layer and turns where a touch lands into a signed
 * tilt level. The constructor stacks one visible background block and two bar images, then eight
 * hidden blocks above and eight below the centre, each blockSpacing apart. onTouchBegan takes the
 * first pointer inside touchArea and passes its distance from mid-height, in blocks, to
 * setTiltLevel. setTiltLevel lights blocks and writes GameLayer.stageGrade. onTouchEnded clears
 * both when that same pointer lifts.
 */
package com.pelvilia.game.citymotox.controllers;

import android.view.MotionEvent;

import org.cocos2d.a.b;
import org.cocos2d.a.m;
import org.cocos2d.a.o;
import org.cocos2d.d.j;
import org.cocos2d.d.l;
import org.cocos2d.layers.CCLayer;

import com.pelvilia.game.citymotox.layers.GameLayer;

public class AnalogController2 extends BaseTiltController {

	private l upperBlocks[];
	private l lowerBlocks[];
	/**
	 * Id of the pointer that last began inside touchArea, or -1 when none is tracked.
	 */
	private int touchPointerId = -1;
	private float blockSpacing;
	/**
	 * Last level applied by setTiltLevel; it starts at 0, when all blocks are hidden.
	 */
	private int level;
	private o touchArea;

	private l upperBar;
	private l lowerBar;

	public AnalogController2(CCLayer layer) {
		super(layer);

		b winSize = j.e().f();

		l analogBg = l.b("ui_analog_block.png");
		b analogBgSize = analogBg.getBoundingBox().b_3;
		analogBg.setPosition(winSize.a - (analogBgSize.a / 2.0f),
				(winSize.b / 2));
		analogBg.setAnchorPoint(1, 0.5f);
		layer.addChild(analogBg);

		float touchOffsetX = analogBgSize.a;
		blockSpacing = analogBgSize.b;

		upperBar = l.b("ui_howto_bars.png");
		upperBar.setAnchorPoint(1, 0);
		upperBar.setPosition(analogBg.getPosition().a,
				analogBg.getPosition().b + blockSpacing / 2);
		layer.addChild(upperBar);

		lowerBar = l.b("ui_howto_bars.png");
		lowerBar.setAnchorPoint(1, 1);
		lowerBar.setPosition(analogBg.getPosition().a,
				analogBg.getPosition().b - blockSpacing / 2);
		layer.addChild(lowerBar);

		// The strip is twice the background width and ends at winSize.a, over the full height;
		// with a 60-wide block it runs from winSize.a - 120 to winSize.a.
		touchArea = o.a(winSize.a - analogBgSize.a - touchOffsetX, 0,
				analogBgSize.a + touchOffsetX, winSize.b);

		upperBlocks = new l[8];
		for (int i = 0; i < upperBlocks.length; i++) {
			upperBlocks[i] = l.b("ui_analog_block.png");
			upperBlocks[i].setAnchorPoint(1, 0);
			upperBlocks[i].setPosition(analogBg.getPosition().a,
					analogBg.getPosition().b + (blockSpacing * i)
							+ blockSpacing / 2);
			upperBlocks[i].setVisible(false);
			layer.addChild(upperBlocks[i]);
		}

		lowerBlocks = new l[8];
		for (int i = 0; i < lowerBlocks.length; i++) {
			lowerBlocks[i] = l.b("ui_analog_block.png");
			lowerBlocks[i].setAnchorPoint(1, 1);
			lowerBlocks[i].setPosition(analogBg.getPosition().a,
					analogBg.getPosition().b - (blockSpacing * i) - blockSpacing
							/ 2);
			lowerBlocks[i].setVisible(false);
			layer.addChild(lowerBlocks[i]);
		}
	}

	/*
	 * level > 0 lights the lower blocks, level <= 0 the upper ones; the
	 * number of lit blocks is |level|, capped at the number of blocks.
	 */
	private void setTiltLevel(int level) {
		// A touch that gives the current level changes nothing.
		if (level != this.level) {

			l[] blocks = level > 0 ? lowerBlocks : upperBlocks;

			// When the sign flips, both columns are hidden first, because the loop below only
			// rewrites the column for the new sign.
			if (level > 0) {
				if (this.level < 0) {
					hideBlocks();
				}
			} else {
				if (this.level > 0) {
					hideBlocks();
				}
			}

			// map the tilt level to the game's stage grade
			if (level < -1) {
				// Example: level -3 gives 1, levels -1, 0 and 1 give 0, and level 2 gives -1.
				GameLayer.stageGrade = 1;
			} else if (1 >= level && -1 <= level) {
				GameLayer.stageGrade = 0;
			} else if (level > 1) {
				GameLayer.stageGrade = -1;
			}

			// For level 3, blockNum is 2, so blocks 0 to 2 show; level 0 gives -1 and hides the
			// whole upper column.
			int blockNum = Math.abs(level) - 1;
			if (blockNum >= blocks.length - 1) {
				blockNum = blocks.length - 1;
			}
			for (int i = 0; i < blocks.length; i++) {
				blocks[i].setVisible(i <= blockNum);
			}
			this.level = level;
		}
	}

	/**
	 * Also resets stageGrade to 0 but leaves level alone; both arrays hold eight blocks, so one
	 * loop covers them.
	 */
	private void hideBlocks() {
		for (int i = 0; i < lowerBlocks.length; i++) {
			upperBlocks[i].setVisible(false);
			lowerBlocks[i].setVisible(false);
		}
		GameLayer.stageGrade = 0;
	}

	@Override
	public boolean onTouchMoved(MotionEvent event) {
		// Passes straight through, so dragging does not change the level; only a new touch does.
		return super.onTouchMoved(event);
	}

	@Override
	public boolean onTouchEnded(MotionEvent event) {
		if (touchPointerId != -1) {
			int touchCount = event.getPointerCount();
			for (int i = 0; i < touchCount; i++) {
				// Only the pointer whose action is ending counts, so lifting another finger leaves
				// the gauge lit.
				if (i == event.getActionIndex() && touchPointerId == event.getPointerId(i)) {
					hideBlocks();
					// Without this reset, a later touch at the old level would be skipped by
					// setTiltLevel's equality check and show nothing.
					level = 0;
					touchPointerId = -1;
					break;
				}
			}
		}
		return super.onTouchEnded(event);
	}

	@Override
	public boolean onTouchBegan(MotionEvent event) {
		int touchCount = event.getPointerCount();
		for (int i = 0; i < touchCount; i++) {
			float realTouchX = event.getX(i);
			float realTouchY = event.getY(i);
			m touchConverted = j.e().a(
					m.c(realTouchX, realTouchY));

			float touchX = touchConverted.a;
			float touchY = touchConverted.b;

			if (touchArea.a(touchX, touchY)) {
				touchPointerId = event.getPointerId(i);
				float beginY = j.e().f().b / 2.0f;

				// The cast truncates toward zero: with beginY 240, spacing 40 and touchY 100, (240
				// - 100) / 40 = 3.5 becomes 3; a touch within one spacing of mid-height gives 0.
				int degrees = (int) ((beginY - touchY) / blockSpacing);

				setTiltLevel(degrees);
				// Only the first pointer found in the strip is used, and it replaces any pointer
				// tracked before.
				break;
			}
		}
		return super.onTouchBegan(event);
	}
}

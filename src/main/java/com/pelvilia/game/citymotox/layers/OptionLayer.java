/*
 * Drives an options screen with three panels: sound, music and sensitivity sliders, a choice of
 * three control types, and a set-center page that listens to the accelerometer. Button handlers
 * hide one panel and show another, or leave through switchScene(0). A touch on the options panel
 * is hit-tested against each slider background. A hit moves the knob to the touch x, turns that x
 * into a value from 0 to 1, and saves both the value and x to Preferences, so
 * setOptionsVisible(true) can put the knobs back later. The accelerometer listener is registered
 * only while the set-center page is shown.
 */
package com.pelvilia.game.citymotox.layers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.cocos2d.a.b;
import org.cocos2d.a.m;
import org.cocos2d.d.j;
import org.cocos2d.d.l;
import org.cocos2d.layers.CCLayer;

import com.pelvilia.game.citymotox.managers.GameFlow;
import com.pelvilia.game.citymotox.managers.Preferences;
import com.pelvilia.game.citymotox.managers.SoundManager;
import com.pelvilia.game.citymotox.common.Logger;

public class OptionLayer extends BaseLayer {

	/**
	 * Each slider is a knob over a background; the background's scaled size and position decide
	 * where touches hit and how x maps to a value.
	 */
	private l soundScrollbarBg;
	private l soundScrollbar;
	private l musicScrollbarBg;
	private l musicScrollbar;
	private l sensitivityScrollbarBg;
	private l sensitivityScrollbar;
	private org.cocos2d.c.a optionLayerFirstMenu;
	private org.cocos2d.c.a optionLayerSecondMenu;
	private CCLayer optionTiltControlsLayer;

	private SensorEventListener sensorListener;
	/**
	 * Loaded from "motor_conftrol" at construction; the choose handlers save a new type but never
	 * update this field.
	 */
	private int controlType;
	private l chooseTiltControl_1;
	private l chooseTiltControl_2;
	private l chooseTiltControl_3;
	private CCLayer optionSetCenterLayer;
	private org.cocos2d.c.a optionSetCenterMenu;
	private l slider;
	private m sliderPoint;
	private Sensor sensor;
	private SensorManager sensorMgr;
	private CCLayer optionLayer;
	float sensorY = 0;
	float appliedSensorY = 0;

	public OptionLayer() {
		this.cache.a("cityoption.plist");
		Logger.logDebug("OptionLayer", "OptionLayer");
		loadControlType();
		// initSensor only creates the listener; nothing is registered until the set-center page
		// opens.
		initSensor();
	}

	/**
	 * Indexes 1, 2 and 3 select sound, music and sensitivity in applyScrollbarValue; a touch
	 * outside all three backgrounds changes nothing.
	 */
	private void updateScrollbars(m touchPositionConverted) {
		handleScrollbarTouch(touchPositionConverted, soundScrollbar,
				soundScrollbarBg, 1);
		handleScrollbarTouch(touchPositionConverted, musicScrollbar,
				musicScrollbarBg, 2);
		handleScrollbarTouch(touchPositionConverted, sensitivityScrollbar,
				sensitivityScrollbarBg, 3);
	}

	private void applyScrollbarValue(m touchConverted, l bg,
			int barIndex) {

		float value;

		// 滑动条长度
		b bgSize = bg.getContentSize();
		m bgPosition = bg.getPosition();
		float bgScaleX = bg.getScaleX();
		// value is the touch's offset from the left edge over the full scaled width. For example,
		// centre 200, half width 100 and touch x 250 give 150 / 200 = 0.75.
		float halfWidth = bgScaleX * bgSize.a / 2;

		float offsetFromLeft;
		// Both branches reduce to halfWidth + (touch x - centre x).
		if (touchConverted.a > bgPosition.a) {
			offsetFromLeft = halfWidth + (touchConverted.a - bgPosition.a);
		} else {
			offsetFromLeft = halfWidth - (bgPosition.a - touchConverted.a);
		}

		value = offsetFromLeft / (halfWidth + halfWidth);

		// The clamp keeps the saved value within 0 to 1 even for an x at or past the edges.
		if (value < 0) {
			value = 0f;
		} else if (value > 1) {
			value = 1f;
		}

		// 0 <= value <= 1
		if (barIndex == 1) {
			Preferences.getInstance().save("soundVolume", value);
			// The raw x is saved with the value so setOptionsVisible can restore the knob later.
			Preferences.getInstance().save("soundBarX", touchConverted.a);
			SoundManager.getInstance().setEffectsVolume(value);
		} else if (barIndex == 2) {
			Preferences.getInstance().save("musicVolume", value);
			Preferences.getInstance().save("musicBarX", touchConverted.a);
			SoundManager.getInstance().setMusicVolume(value);
		} else if (barIndex == 3) {
			// Sensitivity is only stored; no setter is called for it here.
			Preferences.getInstance().save("sensitivity", value);
			Preferences.getInstance().save("sensitivityBarX", touchConverted.a);
		}

	}

	private void handleScrollbarTouch(m touchConverted, l bar,
			l bg, int barIndex) {

		m barPosition = bar.getPosition();

		b bgSize = bg.getContentSize();
		m bgPosition = bg.getPosition();
		float bgScaleX = bg.getScaleX();

		float halfWidth = bgScaleX * bgSize.a / 2;
		float bgScaleY = bg.getScaleY();
		float halfHeight = bgScaleY * bgSize.b / 2;
		float touchX = touchConverted.a;
		float touchY = touchConverted.b;
		// Strict comparisons around the background's position treat that position as the centre of
		// a scaled box, so a touch exactly on an edge misses.
		if (((bgPosition.a - halfWidth) < touchX)
				&& ((bgPosition.a + halfWidth) > touchX)
				&& ((bgPosition.b - halfHeight) < touchY)
				&& ((bgPosition.b + halfHeight) > touchY)) {
			// Only x follows the touch; the knob keeps its own y.
			bar.setPosition(touchConverted.a, barPosition.b);
			applyScrollbarValue(touchConverted, bg, barIndex);
		}
	}

	private void setOptionsVisible(boolean visible) {

		if (visible) {

			m soundBarPosition = soundScrollbar.getPosition();
			m musicBarPosition = musicScrollbar.getPosition();
			m sensitivityBarPosition = sensitivityScrollbar.getPosition();

			// A saved x wins; until one is saved, the knob's current x is the default, so the knob
			// stays put.
			float soundBarX = (Float) Preferences.getInstance().load("soundBarX", soundBarPosition.a);
			soundScrollbar.setPosition(soundBarX, soundBarPosition.b);

			float musicBarX = (Float) Preferences.getInstance().load("musicBarX", musicBarPosition.a);
			musicScrollbar.setPosition(musicBarX, musicBarPosition.b);

			float sensitivityBarX = (Float) Preferences.getInstance().load("sensitivityBarX",
					sensitivityBarPosition.a);
			sensitivityScrollbar.setPosition(sensitivityBarX, sensitivityBarPosition.b);

		}

		// Touch for the whole layer follows the panel's visibility, but only when optionLayer is
		// set.
		if (this.optionLayer != null) {
			this.optionLayer.setVisible(visible);
			this.setIsTouchEnabled(visible);
		}
		if (this.optionLayerFirstMenu != null) {
			this.optionLayerFirstMenu.setIsTouchEnabled(visible);
		}

	}

	private void initSensor() {
		Logger.logDebug("OptionLayer", "OptionLayer000");
		this.sensorMgr = (SensorManager) j.e().b()
				.getSystemService(Context.SENSOR_SERVICE);

		Logger.logDebug("OptionLayer", "OptionLayer11");

		this.sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		Logger.logDebug("OptionLayer", "OptionLayer22");

		// setSetCenterVisible registers and unregisters this listener.
		this.sensorListener = new OptionSensorListener(this);

		Logger.logDebug("OptionLayer", "OptionLayer33");

	}

	private void setTiltControlsVisible(boolean visible) {
		if (this.optionTiltControlsLayer != null) {
			this.optionTiltControlsLayer.setVisible(visible);
		}
		if (this.optionLayerSecondMenu != null) {
			this.optionLayerSecondMenu.setIsTouchEnabled(visible);
		}
		// This runs on hide too; it only makes the marker for controlType visible and never hides
		// the other two.
		this.showSelectedTiltControl();
	}

	private void loadControlType() {
		// The key "motor_conftrol" is the same one the choose handlers save under; the default is
		// 0.
		Integer type = (Integer) Preferences.getInstance().load("motor_conftrol",
				Integer.valueOf(0));
		this.setControlType(type);
	}

	private void setSetCenterVisible(boolean visible) {
		if (visible) {
			// Sensor events arrive only between a true call and a false call here; both set-center
			// buttons make the false call.
			this.sensorMgr.registerListener(sensorListener, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		} else {
			sensorMgr.unregisterListener(sensorListener);

		}
		if (this.optionSetCenterLayer != null) {
			this.optionSetCenterLayer.setVisible(visible);
		}
		if (this.optionSetCenterMenu != null) {
			this.optionSetCenterMenu.setIsTouchEnabled(visible);
		}
	}

	private void showSelectedTiltControl() {
		// Types 0, 1 and 2 show markers 1, 2 and 3; any other value shows none.
		switch (this.getControlType()) {
		case 0:
			this.chooseTiltControl_1.setVisible(true);
			break;
		case 1:
			chooseTiltControl_2.setVisible(true);
			break;
		case 2:
			chooseTiltControl_3.setVisible(true);
			break;
		default:
			break;
		}
	}

	public int getControlType() {
		return this.controlType;
	}

	/**
	 * sliderPoint must first be captured by ccsoptionCalibrateButton. Each call positions from
	 * that point, so offsets do not accumulate.
	 */
	public void moveSlider(float moveY) {
		float sliderX = this.sliderPoint.a;

		// moveY is scaled by 1/10 and capped at 1, so the knob moves at most 170 to either side:
		// moveY -5 gives 0.5 and x = sliderPoint.a - 85, while moveY 20 caps at +170.
		float absMoveY = Math.abs(moveY / 10);
		if (absMoveY > 1f) {
			absMoveY = 1f;
		}
		if (moveY < 0) {
			sliderX = this.sliderPoint.a - 170 * absMoveY;
		} else {
			sliderX = this.sliderPoint.a + 170 * absMoveY;
		}

		this.slider.setPosition(sliderX, this.sliderPoint.b);

	}

	public void setControlType(int newType) {
		this.controlType = newType;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		Logger.logDebug("ccTouch", "touch");
		// Touches count only while the options panel is visible; getX() and getY() read the first
		// pointer, and the method returns true every time.
		if (this.optionLayer.getVisible()) {
			m touchOnScreen = m.a(event.getX(), event.getY());
			m touchPositionConverted = j.e().a(touchOnScreen);
			updateScrollbars(touchPositionConverted);
		}
		return true;
	}

	public void ccschooseTiltControlACCELEROMETER(Object sender) {
		// Markers are set one at a time and the choice is persisted, but controlType keeps its old
		// value until the layer is built again.
		this.chooseTiltControl_1.setVisible(true);
		this.chooseTiltControl_2.setVisible(false);
		this.chooseTiltControl_3.setVisible(false);
		Preferences.getInstance().save("motor_conftrol", Integer.valueOf(0));
		Logger.logDebug("game", "chooseTiltControlACCELEROMETER");
	}

	public void ccschooseTiltControlANALOG(Object sender) {
		this.chooseTiltControl_1.setVisible(false);
		this.chooseTiltControl_2.setVisible(true);
		this.chooseTiltControl_3.setVisible(false);
		Preferences.getInstance().save("motor_conftrol", Integer.valueOf(1));
		Logger.logDebug("game", "chooseTiltControlANALOG");
	}

	public void ccschooseTiltControlCloseButton(Object sender) {
		Logger.logDebug("game", "chooseTiltControlCloseButton");
		SoundManager.getInstance().play(7);
		GameFlow.getInstance().switchScene(0);
	}

	public void ccschooseTiltControlDIGITAL(Object sender) {
		this.chooseTiltControl_1.setVisible(false);
		this.chooseTiltControl_2.setVisible(false);
		this.chooseTiltControl_3.setVisible(true);

		Preferences.getInstance().save("motor_conftrol", Integer.valueOf(2));
		Logger.logDebug("game", "chooseTiltControlDIGITAL");
	}

	public void ccsoptionCalibrateButton(Object sender) {
		Logger.logDebug("game", "optionCalibrateButton");
		SoundManager.getInstance().play(7);
		// sliderPoint is captured from the knob at rest, before setSetCenterVisible starts sensor
		// listening, as moveSlider requires.
		this.sliderPoint = this.slider.getPosition();
		this.setOptionsVisible(false);
		this.setSetCenterVisible(true);
	}

	public void ccsoptionContinuesButton(Object sender) {

		Logger.logDebug("game", "optionContinuesButton");
		this.setOptionsVisible(false);
		// Hides the options panel, then shows the control-type panel with the marker for the
		// current controlType.
		this.setTiltControlsVisible(true);
		SoundManager.getInstance().play(7);
	}

	public void ccsoptionLayerFirstCloseButton(Object sender) {
		Logger.logDebug("game", "optionLayerFirstCloseButton");
		GameFlow.getInstance().switchScene(0);
		SoundManager.getInstance().play(7);
	}

	public void ccsoptionSetCenterCloseButton(Object sender) {
		Logger.logDebug("game", "optionSetCenterCloseButton");
		SoundManager.getInstance().play(7);
		// Returns to the options panel with its knobs restored and stops sensor listening.
		this.setOptionsVisible(true);
		this.setSetCenterVisible(false);
	}

	public void ccsoptionSetCenterDoneButton(Object sender) {

		Logger.logDebug("game", "optionSetCenterDoneButton");
		SoundManager.getInstance().play(7);
		// Stops sensor listening before leaving for scene 0.
		this.setSetCenterVisible(false);
		GameFlow.getInstance().switchScene(0);
	}

	@Override
	public void onEnter() {

		super.onEnter();

		// Touch is enabled on entry whichever panel shows; ccTouchesBegan then filters by the
		// options panel's visibility.
		this.setIsTouchEnabled(true);

	}

	@Override
	public void onExit() {
		super.onExit();

		// Calls b on the plist loaded in the constructor and on "cityoption.png".
		org.cocos2d.d.a.a().b("cityoption.plist");

		org.cocos2d.d.b.a().b("cityoption.png");
	}
}

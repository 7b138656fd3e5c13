// Stand-in for the cocos2d engine: a layer; it takes touches from the director and accelerometer readings.
package org.cocos2d.layers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.cocos2d.d.j;
import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	private boolean touchEnabled;
	private boolean accelerometerEnabled;
	private SensorEventListener listener;

	public CCLayer() {
		relativeAnchorPoint = false;
		contentSize = j.e().f();
		setAnchorPoint(0.5f, 0.5f);
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	/**
	 * Only sets a flag, which the director stub reads when dispatching. cocos2d instead registers
	 * the layer with its touch dispatcher.
	 */
	public void setIsTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setIsAccelerometerEnabled(boolean enabled) {
		accelerometerEnabled = enabled;
		listen(enabled && isRunning());
	}

	private void listen(boolean on) {
		SensorManager manager = (SensorManager) j.e().b().getSystemService(Context.SENSOR_SERVICE);
		if (listener != null)
			manager.unregisterListener(listener);
		listener = null;
		Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (on && sensor != null) {
			listener = new SensorEventListener() {
				public void onSensorChanged(SensorEvent event) {
					ccAccelerometerChanged(event.values[0], event.values[1], event.values[2]);
				}

				public void onAccuracyChanged(Sensor s, int accuracy) {
				}
			};
			manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	public void onEnter() {
		super.onEnter();
		if (accelerometerEnabled)
			listen(true);
	}

	@Override
	public void onExit() {
		super.onExit();
		if (listener != null)
			listen(false);
	}

	public void ccAccelerometerChanged(float x, float y, float z) {
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}

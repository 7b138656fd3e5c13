package com.pelvilia.game.citymotox.layers;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class OptionSensorListener implements SensorEventListener {
	final OptionLayer layer;
	
	OptionSensorListener( OptionLayer parent )
	{
		layer = parent;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The new reading moves the slider when it differs from the last one applied by over 0.5.
		if (Math.abs(event.values[1] - layer.appliedSensorY) > 0.5) {

			layer.sensorY = event.values[1];
			layer.appliedSensorY = layer.sensorY;

			layer.moveSlider(layer.sensorY);

		} else {
			layer.sensorY = event.values[1];
		}

	}

}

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
		if (Math.abs(event.values[1] - layer.tmpY) > 0.5) {

			layer.y = event.values[1];
			layer.tmpY = layer.y;

			layer.moveSlider(layer.y);

		} else {
			layer.y = event.values[1];
		}

	}

}

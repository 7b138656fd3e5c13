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
		// This compares the previous reading with the last one applied, not the new reading.
		// Example: applied 1.0, previous 1.7 means the slider moves to the new values[1].
		if (Math.abs(layer.y - layer.tmpY) > 0.5) {

			layer.y = event.values[1];
			layer.tmpY = layer.y;

			layer.moveSlider(layer.y);

		} else {
			layer.y = event.values[1];
		}

	}

}

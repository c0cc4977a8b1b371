/*
 * Copies the three axis values of each sensor reading into the ShakeGridAdapter and passes them on
 * to onShakeDetected.
 */
package com.mobile.neng.apps.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 传感器监听器
 */
final class CompassSensorListener implements SensorEventListener {

	private ShakeGridAdapter host;

	CompassSensorListener(ShakeGridAdapter host) {
		this.host = host;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		host.shakeX = event.values[SensorManager.DATA_X];
		host.shakeY = event.values[SensorManager.DATA_Y];
		host.shakeZ = event.values[SensorManager.DATA_Z];

		// The casts truncate toward zero, so 9.8 reaches onShakeDetected as 9 and -0.6 as 0.
		host.onShakeDetected((int) host.shakeX, (int) host.shakeY,
				(int) host.shakeZ);
	}
}

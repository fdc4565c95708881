/*
 * Tells whether the device has a gyroscope by asking the sensor service for its default gyroscope
 * sensor.
 */
package com.jalbeza.lw.shark_aquarium.helpers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public class Tools {

	public static boolean isGyroscopeAvailable(Context context) {
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		return sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
	}
}

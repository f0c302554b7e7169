/*
 * Turns sensor samples into shake events. Samples closer than 70 ms apart are skipped. For the
 * rest, the change in x, y, z since the last kept sample is scaled by the elapsed time, and the
 * listener is called when the result reaches 3000.
 */
package util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

/**
 * 摇晃检测
 */
public class ShakeDetector implements SensorEventListener {
	private ShakeListener listener;
	private float lastX;// 上一次的x轴的加速度
	private float lastY;
	private float lastZ;
	private long lastTime;// 上一次检测的时间

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();// 当前时间
		// On the first event lastTime is 0, so time is huge and the speed near 0; no shake is
		// reported.
		long time = currentTime - lastTime;// 距离上一次时间
		if (time >= 70) {
			lastTime = currentTime;
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			float deltaX = x - lastX;
			float deltaY = y - lastY;
			float deltaZ = z - lastZ;
			lastX = x;
			lastY = y;
			lastZ = z;
			// Change magnitude over milliseconds times 10000. For example, a change of 21 over 70
			// ms gives 21/70*10000 = 3000, which counts as a shake.
			double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / time * 10000;
			Log.v("thelog", "===========log===================");
			if (speed >= 3000 && listener != null) {
				listener.onShake();
			}
		}
	}
}

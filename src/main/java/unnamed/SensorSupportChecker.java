/*
 * Reports which rotation sensors the device offers. A missing SensorManager counts as no support
 * for either sensor. Callers can prefer the gyroscope and fall back to the accelerometer.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorManager;

/** Which rotation source the device has: a gyroscope, else an accelerometer. */
public class SensorSupportChecker {
    private final SensorManager sensorManager;

    public SensorSupportChecker(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    public boolean isGyroSupported() {
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
    }

    public boolean isFallbackSupported() {
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }
}

/*
 * Turns gyroscope angular velocity into the rotation over each interval between events, stored as
 * a quaternion and then as a 4x4 rotation matrix. Each event replaces the quaternion rather than
 * adding to it, and the matrix is filled while holding the base class's lock.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.MySensorEventListener;

public class GyroRotationListener extends MySensorEventListener {

    private long lastTimestamp;

    public GyroRotationListener(SensorManager sensorManager, Context context) {
        super(sensorManager, context, TYPE.GYRO);
        new AdSummary();
        new AdSummary();
        // getDefaultSensor returns null on devices without a gyroscope.
        this.sensorList.add(sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The first event only records its timestamp and leaves the quaternion unchanged.
        if (lastTimestamp != 0) {
            // nanoseconds to seconds
            float dt = (event.timestamp - lastTimestamp) * 1.0E-9f;
            float axisX = event.values[0];
            float axisY = event.values[1];
            float axisZ = event.values[2];
            float omegaMagnitude = (float) Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);
            // The axis is normalized only above 0.1 rad/s. For example, values (0,0,2) with dt
            // 0.01 s give axis (0,0,1), theta/2 0.01 and quaternion ≈ (0,0,0.01,0.99995).
            if (omegaMagnitude > 0.1) {
                axisX /= omegaMagnitude;
                axisY /= omegaMagnitude;
                axisZ /= omegaMagnitude;
            }
            double thetaOverTwo = omegaMagnitude * dt / 2.0f;
            float sinThetaOverTwo = (float) Math.sin(thetaOverTwo);
            float cosThetaOverTwo = (float) Math.cos(thetaOverTwo);
            quaternion[0] = sinThetaOverTwo * axisX;
            quaternion[1] = sinThetaOverTwo * axisY;
            quaternion[2] = sinThetaOverTwo * axisZ;
            // The scalar part goes in index 3, which is where getRotationMatrixFromVector expects
            // it.
            quaternion[3] = cosThetaOverTwo;
        }
        lastTimestamp = event.timestamp;
        // A fresh 16-element array gives a 4x4 matrix. Only the fill is done under the lock, not
        // the allocation.
        rotationMatrix = new float[16];
        synchronized (lock) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, quaternion);
        }
    }
}

/*
 * Turns accelerometer readings into a rotation matrix for the tilt: each event gives a pitch and a
 * roll angle, and these become a fresh 4x4 matrix published under the shared lock.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.opengl.Matrix;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.MySensorEventListener;

/** Device tilt from the accelerometer, where there is no gyroscope. */
public class FallbackSensorListener extends MySensorEventListener {

    public FallbackSensorListener(SensorManager sensorManager, Context context) {
        super(sensorManager, context, TYPE.FALLBACK);
        this.sensorList.add(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] m = new float[16];
        // Pitch is y against z and roll is x against z, both in degrees: lying flat, (0, 0, 9.81)
        // gives 0 and 0, and standing upright, (0, 9.81, 0) gives a pitch of 90.
        float pitch = (float) Math.toDegrees(Math.atan2(event.values[1], event.values[2]));
        float roll = (float) Math.toDegrees(Math.atan2(event.values[0], event.values[2]));
        // The z angle stays 0 because gravity alone cannot show a turn about its own axis.
        Matrix.setRotateEulerM(m, 0, pitch, roll, 0f);
        // The matrix is built outside the lock and only the reference is swapped inside it, so the
        // lock is held briefly and an array, once published, is never written again.
        synchronized (lock) {
            rotationMatrix = m;
        }
    }
}

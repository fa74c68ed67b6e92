/*
 * Base class for rotation sources that the sensor framework calls back. register subscribes every
 * non-null sensor in sensorList at game rate, and unregister drops all of this listener's
 * subscriptions at once. release also empties the list, so a later register subscribes nothing
 * until sensors are added again. getRotationMatrix clones the matrix under lock, giving callers a
 * snapshot instead of the array that gets written to.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/** A device-rotation source for the 4D wallpaper: its sensors, and the rotation they last gave. */
public abstract class MySensorEventListener implements SensorEventListener {

  public enum TYPE { GYRO, FALLBACK }

  protected final SensorManager sensorManager;
  protected final Context context;
  protected final TYPE type;
  protected final List<Sensor> sensorList = new ArrayList<>();
  protected final float[] quaternion = {0f, 0f, 0f, 1f};
  protected final Object lock = new Object();
  protected float[] rotationMatrix = new float[16];

  public MySensorEventListener(SensorManager sensorManager, Context context, TYPE type) {
    this.sensorManager = sensorManager;
    this.context = context;
    this.type = type;
    // Starts as the 4x4 identity, so a reader that asks before any sensor event gets no rotation.
    android.opengl.Matrix.setIdentityM(rotationMatrix, 0);
  }

  public void register() {
    for (Sensor sensor : sensorList) {
      if (sensor != null) sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }
  }

  public void unregister() {
    sensorManager.unregisterListener(this);
  }

  public void release() {
    unregister();
    sensorList.clear();
  }

  public float[] getRotationMatrix() {
    synchronized (lock) {
      return rotationMatrix.clone();
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }
}

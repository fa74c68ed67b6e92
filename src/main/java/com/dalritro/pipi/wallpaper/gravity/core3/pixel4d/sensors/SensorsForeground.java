/*
 * Bound service that owns at most one rotation listener and hands itself out through its binder.
 * registerSensors releases any current listener, then picks a gyroscope-based one when supported,
 * or else the fallback one. It registers that listener and sends a broadcast limited to this
 * package, so receivers can fetch the new listener through getSensorListener. When neither kind is
 * supported, no listener exists and nothing is broadcast.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import unnamed.FallbackSensorListener;
import unnamed.FrameTiming;
import unnamed.GyroRotationListener;
import unnamed.SensorSupportChecker;

/** The bound service that holds the 4D wallpaper's rotation source and tells the wallpaper when it changes. */
public class SensorsForeground extends Service {

  public class ForegroundBinder extends Binder {
    public SensorsForeground getService() {
      return SensorsForeground.this;
    }
  }

  private final ForegroundBinder binder = new ForegroundBinder();
  private MySensorEventListener sensorListener;

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  public MySensorEventListener getSensorListener() {
    return sensorListener;
  }

  public void registerSensors() {
    // Releasing first keeps two listeners from being subscribed at once. It also resets
    // sensorListener to null, which the null check below needs so that an unsupported device does
    // not re-register the old listener.
    stopSensors();
    SensorManager manager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    SensorSupportChecker checker = new SensorSupportChecker(manager);
    if (checker.isGyroSupported()) {
      sensorListener = new GyroRotationListener(manager, this);
    } else if (checker.isFallbackSupported()) {
      sensorListener = new FallbackSensorListener(manager, this);
    }
    if (sensorListener != null) {
      sensorListener.register();
      sendBroadcast(new Intent(FrameTiming.ACTION_SENSOR_CHANGED).setPackage(getPackageName()));
    }
  }

  public void stopSensors() {
    if (sensorListener != null) {
      sensorListener.release();
      sensorListener = null;
    }
  }

  @Override
  public void onDestroy() {
    stopSensors();
    super.onDestroy();
  }
}

/*
 * Shows a theme through an OpenGL ES 2 view whose GLRenderer draws only when asked, while a
 * java.util.Timer does the asking at a fixed interval taken from FrameTiming. The renderer starts
 * that timer by calling back resumeRendering; pause, detach, hiding, a surface size change and
 * surface destruction all stop it, and destruction also releases the renderer. At construction one
 * rotation sensor listener is chosen, registered and handed to the renderer.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.preview;

import android.content.Context;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject;
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.MySensorEventListener;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.FallbackSensorListener;
import unnamed.FrameTiming;
import unnamed.GLRenderer;
import unnamed.GyroRotationListener;
import unnamed.SensorSupportChecker;
import unnamed.StringDecoder;
import unnamed.ThemeBundles;

public class GLSurfaceView4D extends GLSurfaceView implements GLRenderer.RenderCallback {

  private final GLRenderer renderer;
  /**
   * Null whenever frame requests are stopped; scheduleRender keeps at most one timer alive.
   */
  private Timer renderTimer;
  private SurfaceHolder surfaceHolder;
  private MySensorEventListener sensorListener = null;

  public GLSurfaceView4D(Context context, ThemesListObject renderObject,
      ThemeBundles.ThemeBundle themeBundle) {
    super(context);
    // The client version must be set before setRenderer, and setRenderMode only works after it, so
    // these calls keep this order.
    setEGLContextClientVersion(2);
    renderer = new GLRenderer(context, themeBundle);
    renderer.setRenderCallback(this);
    setRenderer(renderer);
    setRenderMode(RENDERMODE_WHEN_DIRTY);
    initSensor();
  }

  // Replaces any previous listener with the first sensor type the device supports
  private void initSensor() {
    if (sensorListener != null) {
      try {
        sensorListener.unregister();
        sensorListener = null;
      } catch (Exception ignored) {
      }
    }
    try {
      if (renderer != null) {
        renderer.setSensorListener(null);
      }
    } catch (Exception ignored) {
    }
    SensorSupportChecker supportChecker = new SensorSupportChecker(
        (SensorManager) getContext().getSystemService(StringDecoder.decode("")));
    // The gyroscope is preferred; if neither kind is supported, sensorListener stays null and the
    // renderer gets none.
    if (supportChecker.isGyroSupported()) {
      sensorListener = new GyroRotationListener(
          (SensorManager) getContext().getSystemService(StringDecoder.decode("")),
          getContext());
      if (sensorListener != null && renderer != null) {
        try {
          // If register or the hand-off throws, the listener stays in the field but the renderer
          // may not have it.
          sensorListener.register();
          renderer.setSensorListener(sensorListener);
        } catch (Exception e) {
          e.getMessage();
        }
      }
    } else if (supportChecker.isFallbackSupported()) {
      sensorListener = new FallbackSensorListener(
          (SensorManager) getContext().getSystemService(StringDecoder.decode("")),
          getContext());
      if (sensorListener != null && renderer != null) {
        try {
          sensorListener.register();
          renderer.setSensorListener(sensorListener);
        } catch (Exception e) {
          e.getMessage();
        }
      }
    }
  }

  // Mode 1 only stops the frame timer; any other mode restarts it
  private void scheduleRender(int mode) {
    Timer timer = renderTimer;
    if (timer != null) {
      timer.cancel();
      renderTimer = null;
    }
    if (mode == 1) {
      return;
    }
    Timer newTimer = new Timer();
    renderTimer = newTimer;
    // requestRender may be called from any thread, so the timer thread drives frames directly; the
    // first request fires at once, then one every getFrameCost milliseconds, so 16 gives about 62
    // per second.
    newTimer.scheduleAtFixedRate(new TimerTask() {
      @Override
      public void run() {
        requestRender();
      }
    }, 0, FrameTiming.INSTANCE.getFrameCost());
  }

  @Override
  public void onDetachedFromWindow() {
    scheduleRender(1);
    super.onDetachedFromWindow();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
  }

  @Override
  public void onPause() {
    scheduleRender(1);
    super.onPause();
  }

  @Override
  public void onResume() {
    // Does not restart the timer; frames resume only when the renderer calls resumeRendering.
    super.onResume();
  }

  @Override
  public void onWindowVisibilityChanged(int visibility) {
    // 4 and 8 are View.INVISIBLE and View.GONE; becoming visible again does not restart frames
    // here.
    if (visibility == 4 || visibility == 8) {
      scheduleRender(1);
    }
    super.onWindowVisibilityChanged(visibility);
  }

  @Override
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    scheduleRender(1);
    super.surfaceChanged(surfaceHolder, format, width, height);
    String t = (StringDecoder.decode("") + width + StringDecoder.decode("")
        + height);
  }

  @Override
  public void surfaceCreated(SurfaceHolder surfaceHolder) {
    super.surfaceCreated(surfaceHolder);
    this.surfaceHolder = surfaceHolder;
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    // Stopping first keeps the timer from requesting frames from a released renderer.
    scheduleRender(1);
    GLRenderer glRenderer = renderer;
    if (glRenderer != null) {
      glRenderer.release();
    }
    super.surfaceDestroyed(surfaceHolder);
  }

  public void destroySurface() {
    // Passes the holder saved in surfaceCreated, which is null if that never ran.
    surfaceDestroyed(surfaceHolder);
  }

  @Override
  public void resumeRendering() {
    scheduleRender(0);
  }
}

/*
 * Runs an OpenGL live wallpaper whose engine drives a SensorRenderer through a GLSurfaceView that
 * draws into the wallpaper's own surface holder. onCreate builds the renderer and view, registers
 * two broadcast receivers and binds the SensorsForeground service, whose connection callback
 * starts the sensors. Frames are drawn on demand: the renderer calls startRendering, which posts
 * renderTask, and each run requests one frame and reposts itself after the settings' frame cost
 * until the loop is cancelled or the view is paused. Visibility changes pause or resume the view
 * and sensors, while the receivers push lock and display state into the renderer or flag it to
 * reload and reset.
 */
package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.MySensorEventListener;
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.SensorsForeground;

import unnamed.FrameTiming;
import unnamed.SensorRenderer;
import unnamed.StringDecoder;

public final class Pixel4DWallpaper extends WallpaperService {
    @Override // android.service.wallpaper.WallpaperService
    public WallpaperService.Engine onCreateEngine() {
        // Each call builds a fresh engine with its own renderer, view, receivers and service
        // binding, though all engines read and write the same static FrameTiming.settings.
        return new Engine4D();
    }

    public final class Engine4D extends WallpaperService.Engine implements SensorRenderer.SensorCallback {
        /**
         * Serialises posting and removing renderTask, so the renderer callback, the task reposting
         * itself and visibility changes never touch the handler queue at once.
         */
        private final Object lock;
        private SensorRenderer renderer;
        private MySensorEventListener sensorListener;
        private KeyguardManager keyguardManager;
        /**
         * Set on connect and kept after a disconnect, so checks test sensorBound as well.
         */
        private SensorsForeground.ForegroundBinder sensorBinder;
        private boolean sensorBound;

        private SurfaceView4D surfaceView;
        private ServiceConnection serviceConnection;
        private Handler handler;
        private Runnable renderTask;


        /**
         * These three values always travel together into renderer.setDisplayState; doubleMode is 1
         * when settings report double mode and 0 otherwise, and lockState is 0 or 1.
         */
        public boolean screenLocked;
        public int lockState;
        public int doubleMode;
        public BroadcastReceiver themeReceiver;
        public final BroadcastReceiver screenReceiver;

        private Engine4D() {
            super();
            this.lock = new Object();
            this.sensorListener = null;
            this.sensorBinder = null;
            this.sensorBound = false;
            this.serviceConnection = new ServiceConnection() {
                @Override // android.content.ServiceConnection
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    // Sensors are registered as soon as the binding completes, whether or not the
                    // wallpaper is visible; onVisibilityChanged registers them again on later
                    // showings.
                    Engine4D.this.sensorBinder = (SensorsForeground.ForegroundBinder) binder;
                    Engine4D.this.sensorBound = true;
                    Engine4D.this.sensorBinder.getService().registerSensors();
                }

                @Override // android.content.ServiceConnection
                public void onServiceDisconnected(ComponentName name) {
                    // Detaching the listener stops the renderer from reading sensors whose service
                    // has gone.
                    if (Engine4D.this.renderer != null) {
                        Engine4D.this.renderer.setSensorListener(null);
                    }
                    Engine4D.this.sensorBound = false;
                }
            };
            this.handler = null;
            this.renderTask = new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    if (Engine4D.this.surfaceView != null) {
                        // A paused view gets no repost, so the loop dies out and restarts only
                        // through startRendering.
                        if (!Engine4D.this.surfaceView.paused) {
                            Engine4D.this.surfaceView.requestRender();
                            synchronized (Engine4D.this.lock) {
                                // Reposting after each requested frame gives one frame per
                                // getFrameCost() milliseconds of delay.
                                Engine4D.this.updateRenderLoop(0);
                            }
                        }
                    }
                }
            };
            this.screenLocked = false;
            this.lockState = 0;
            this.doubleMode = 0;
            this.themeReceiver = new BroadcastReceiver() {
                @Override // android.content.BroadcastReceiver
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction() == null) {
                        return;
                    }
                    // Only with a binder present is the listener fetched from the service and
                    // handed to the renderer.
                    if (intent.getAction().equals(FrameTiming.ACTION_SENSOR_CHANGED) && Engine4D.this.sensorBinder != null) {
                        Engine4D.this.sensorListener = Engine4D.this.sensorBinder.getService().getSensorListener();
                        if (Engine4D.this.renderer != null) {
                            Engine4D.this.renderer.setSensorListener(Engine4D.this.sensorListener);
                        }
                    }
                    // Every action, the sensor change included, falls through to recompute
                    // doubleMode from settings.
                    Engine4D.this.doubleMode = FrameTiming.settings.isDoubleMode() ? 1 : 0;
                    // With double mode off the lock state is forced to 0 and the action itself is
                    // not examined further.
                    if (Engine4D.this.doubleMode == 0) {
                        Engine4D.this.lockState = 0;
                        Engine4D.this.renderer.setDisplayState(Engine4D.this.lockState, Engine4D.this.screenLocked, Engine4D.this.doubleMode);
                        return;
                    }
                    String action = intent.getAction();
                    // Each action is matched on its hashCode first and then confirmed with equals;
                    // an action matching none leaves c at 65535, which takes neither branch below
                    // and changes no state.
                    int c = 65535;
                    int hashCode = action.hashCode();
                    if (hashCode != -2128145023) {
                        if (hashCode != -1454123155) {
                            if (hashCode == 823795052 && action.equals(StringDecoder.decode(""))) {
                                c = 1;
                            }
                        } else if (action.equals(StringDecoder.decode(""))) {
                            c = 2;
                        }
                    } else if (action.equals(StringDecoder.decode(""))) {
                        c = 0;
                    }
                    if (c != 0) {
                        // Actions 1 and 2 mark the screen locked and take lockState from the
                        // keyguard: 1 if it is currently locked, 0 if not.
                        if (c == 1 || c == 2) {
                            Engine4D.this.screenLocked = true;
                            Engine4D engine4D = Engine4D.this;
                            engine4D.lockState = engine4D.keyguardManager.isKeyguardLocked() ? 1 : 0;
                            Engine4D.this.renderer.setDisplayState(Engine4D.this.lockState, Engine4D.this.screenLocked, Engine4D.this.doubleMode);
                        }
                    } else {
                        // Action 0 clears screenLocked and sets lockState to 1 without asking the
                        // keyguard.
                        Engine4D.this.screenLocked = false;
                        Engine4D.this.lockState = 1;
                        Engine4D.this.renderer.setDisplayState(Engine4D.this.lockState, Engine4D.this.screenLocked, Engine4D.this.doubleMode);
                    }
                }
            };
            this.screenReceiver = new BroadcastReceiver() {
                @Override // android.content.BroadcastReceiver
                public void onReceive(Context context, Intent intent) {
                    // Any action this receiver is registered for only raises the renderer's reload
                    // and reset flags; the work itself is left to the renderer.
                    if (Engine4D.this.renderer != null) {
                        Engine4D.this.renderer.setReloadRequested(true);
                        Engine4D.this.renderer.setResetRequested(true);
                    }
                }
            };
        }

        // True when the renderer has to be set up again: in preview, or when the theme changed or is missing.
        private boolean isStaticMode() {
            // Example: double mode on, theme unchanged and current theme set but lock theme null
            // gives true; the same settings with double mode off give false, since the lock theme
            // is required only in double mode.
            boolean z = true;
            if (isPreview()) {
                return true;
            }
            if (FrameTiming.settings.isDoubleMode()) {
                if (!FrameTiming.settings.isThemeChanged() && FrameTiming.settings.getCurrentTheme() != null && FrameTiming.settings.getCurrentThemeLock() != null) {
                    z = false;
                }
                return z;
            } else if (!FrameTiming.settings.isThemeChanged() && FrameTiming.settings.getCurrentTheme() != null) {
                z = false;
            }
            return z;
        }

        // 0 schedules the next frame, 1 stops the frame loop.
        private void updateRenderLoop(int mode) {
            // Any other mode does nothing; the handler is created in onCreate, so this must not
            // run before it.
            if (mode == 0) {
                this.handler.postDelayed(this.renderTask, FrameTiming.settings.getFrameCost());
            } else if (mode == 1) {
                this.handler.removeCallbacks(this.renderTask);
            }
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // The service name comes from StringDecoder and the result is cast to KeyguardManager;
            // only themeReceiver reads it.
            this.keyguardManager = (KeyguardManager) Pixel4DWallpaper.this.getSystemService(StringDecoder.decode(""));
            registerReceivers();
            // Settings are loaded into a static field once and reused by every later engine.
            if (FrameTiming.settings == null) {
                FrameTiming.settings = FrameTiming.loadSettings();
            }
            this.renderer = new SensorRenderer(Pixel4DWallpaper.this.getApplicationContext());
            this.renderer.setCallback(this);
            this.renderer.setPreview(isPreview());
            this.surfaceView = new SurfaceView4D(Pixel4DWallpaper.this.getApplicationContext());
            // A Handler created here is tied to this thread's looper, so renderTask runs on it.
            this.handler = new Handler();
            this.surfaceView.setEGLContextClientVersion(2);
            // Asks GLSurfaceView to keep its EGL context across onPause, so hiding the wallpaper
            // need not discard GL resources.
            this.surfaceView.setPreserveEGLContextOnPause(true);
            this.surfaceView.setRenderer(this.renderer);
            // 0 is RENDERMODE_WHEN_DIRTY: frames are drawn only when renderTask calls
            // requestRender.
            this.surfaceView.setRenderMode(0);
            // Flag 1 is BIND_AUTO_CREATE, so binding also creates SensorsForeground;
            // onServiceConnected then stores the binder and starts the sensors.
            Pixel4DWallpaper.this.bindService(new Intent(Pixel4DWallpaper.this.getApplicationContext(), SensorsForeground.class), this.serviceConnection, 1);
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onDestroy() {
            super.onDestroy();
            setTouchEventsEnabled(false);
            unregisterReceivers();
            // Clearing the callback first means the renderer no longer holds this engine after the
            // fields below are dropped.
            this.renderer.setCallback(null);
            // The view is never added to a window, so onDetachedFromWindow is called directly to
            // make GLSurfaceView stop its GL thread.
            this.surfaceView.detachSurface();
            this.surfaceView = null;
            this.renderer = null;
            // Each cleanup step has its own try, so one throwing, as with a sensorListener that
            // was never set, does not skip the rest.
            try {
                this.handler.removeCallbacks(this.renderTask);
            } catch (Exception e) {
            }
            try {
                this.sensorListener.release();
            } catch (Exception e2) {
            }
            try {
                Pixel4DWallpaper.this.unbindService(this.serviceConnection);
                Pixel4DWallpaper.this.stopService(new Intent(Pixel4DWallpaper.this.getApplicationContext(), SensorsForeground.class));
            } catch (Exception e3) {
            }
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
            super.onOffsetsChanged(xOffset, yOffset, xStep, yStep, xPixels, yPixels);
        }

        @Override // android.service.wallpaper.WallpaperService.Engine
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                // Sensors are registered again only while a binder exists and is still bound.
                if (this.sensorBinder != null && this.sensorBound) {
                    this.sensorBinder.getService().registerSensors();
                }
                // When the theme must be set up again, the loop is cancelled and the view paused
                // first, then the renderer gets fresh preview and display state with both flags
                // raised, and the view resumes in a later main-looper message.
                if (isStaticMode()) {
                    synchronized (this.lock) {
                        updateRenderLoop(1);
                    }
                    if (this.surfaceView != null) {
                        this.surfaceView.onPause();
                    }
                    if (this.renderer != null) {
                        this.renderer.setPreview(isPreview());
                        // isVisible() is passed in the slot where themeReceiver passes
                        // screenLocked.
                        this.renderer.setDisplayState(this.lockState, isVisible(), this.doubleMode);
                        this.renderer.setReloadRequested(true);
                        this.renderer.setResetRequested(true);
                    }
                    // Posting the resume runs it after this callback returns; the theme-changed
                    // flag is cleared only outside preview, so a preview engine leaves it set.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            if (Engine4D.this.surfaceView != null) {
                                Engine4D.this.surfaceView.onResume();
                            }
                            if (!Engine4D.this.isPreview()) {
                                FrameTiming.settings.setThemeChanged(false);
                            }
                        }
                    });
                } else if (this.surfaceView != null) {
                    this.surfaceView.onResume();
                }
            } else {
                // Hiding cancels any queued frame before pausing, so renderTask cannot request a
                // render on a paused view.
                synchronized (this.lock) {
                    updateRenderLoop(1);
                }
                // Only a running view is paused, which keeps the paused flag in step with
                // GLSurfaceView.
                if (!(this.surfaceView == null || this.surfaceView.paused)) {
                    this.surfaceView.onPause();
                }
                if (this.sensorBinder != null && this.sensorBound) {
                    // Sensors stop while hidden, and the renderer drops its listener until a
                    // sensor-change broadcast supplies one again.
                    this.sensorBinder.getService().stopSensors();
                    this.renderer.setSensorListener(null);
                }
            }
        }

        /**
         * Each receiver is unregistered in its own try, so one that was never registered, for
         * which unregisterReceiver throws IllegalArgumentException, does not stop the other.
         */
        public void unregisterReceivers() {
            try {
                Pixel4DWallpaper.this.getApplicationContext().unregisterReceiver(this.screenReceiver);
            } catch (Exception e) {
            }
            try {
                Pixel4DWallpaper.this.getApplicationContext().unregisterReceiver(this.themeReceiver);
            } catch (Exception e2) {
            }
        }

        @Override // unnamed.SensorRenderer.SensorCallback
        public void startRendering() {
            synchronized (this.lock) {
                updateRenderLoop(0);
            }
        }

        /**
         * themeReceiver listens for three decoded actions plus ACTION_SENSOR_CHANGED, and
         * screenReceiver for three more; both use the application context, which
         * unregisterReceivers matches.
         */
        public void registerReceivers() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringDecoder.decode(""));
            intentFilter.addAction(StringDecoder.decode(""));
            intentFilter.addAction(StringDecoder.decode(""));
            intentFilter.addAction(FrameTiming.ACTION_SENSOR_CHANGED);
            Pixel4DWallpaper.this.getApplicationContext().registerReceiver(this.themeReceiver, intentFilter);
            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction(StringDecoder.decode(""));
            intentFilter2.addAction(StringDecoder.decode(""));
            intentFilter2.addAction(StringDecoder.decode(""));
            Pixel4DWallpaper.this.getApplicationContext().registerReceiver(this.screenReceiver, intentFilter2);
        }

        /**
         * GLSurfaceView that renders into the wallpaper engine's surface rather than its own, and
         * records in paused whether onPause or onResume was called last, which renderTask and
         * onVisibilityChanged read.
         */
        public final class SurfaceView4D extends GLSurfaceView {
            public boolean paused = false;

            public SurfaceView4D(Context context) {
                super(context);
            }

            @Override // android.view.SurfaceView
            public SurfaceHolder getHolder() {
                // Handing back the engine's holder makes the GL thread draw onto the wallpaper
                // surface.
                return Engine4D.this.getSurfaceHolder();
            }

            @Override // android.opengl.GLSurfaceView
            public void onPause() {
                super.onPause();
                this.paused = true;
            }

            @Override // android.opengl.GLSurfaceView
            public void onResume() {
                super.onResume();
                this.paused = false;
            }

            public void detachSurface() {
                super.onDetachedFromWindow();
            }
        }
    }
}

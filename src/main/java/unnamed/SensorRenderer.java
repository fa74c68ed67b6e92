/*
 * Records display and rotation state through setters and draws each frame as a plain black clear.
 * Call setCallback before the surface is sized, because onSurfaceChanged is the only place
 * startRendering is triggered. That trigger fires on every size change, not just the first. Reload
 * and reset requests last until the next frame consumes them.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.MySensorEventListener;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the 4D live wallpaper's GL renderer (a renderer is not rebuilt): it keeps the display state and the
 * rotation source, clears each frame, and starts its engine's frame loop once the surface is ready.
 */
public class SensorRenderer implements GLSurfaceView.Renderer {

    /**
     * Told once the surface has a size, so the engine's frame loop can begin.
     */
    public interface SensorCallback {
        void startRendering();
    }

    private final Context context;
    private SensorCallback callback;
    private MySensorEventListener sensorListener;
    private boolean preview;
    private boolean visible;
    private int lockState;
    private int doubleMode;
    private boolean reloadRequested;
    private boolean resetRequested;

    public SensorRenderer(Context context) {
        this.context = context;
    }

    public void setCallback(SensorCallback callback) {
        this.callback = callback;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    /**
     * Stores three values in one call, so a single update never leaves lock state, visibility and
     * double mode out of step.
     */
    public void setDisplayState(int lockState, boolean visible, int doubleMode) {
        this.lockState = lockState;
        this.visible = visible;
        this.doubleMode = doubleMode;
    }

    public void setReloadRequested(boolean reloadRequested) {
        this.reloadRequested = reloadRequested;
    }

    public void setResetRequested(boolean resetRequested) {
        this.resetRequested = resetRequested;
    }

    public void setSensorListener(MySensorEventListener sensorListener) {
        this.sensorListener = sensorListener;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Sets the clear colour to opaque black, which every later glClear paints.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Matches the viewport to the new surface size, so the clear covers the whole surface
        // after rotation or resize.
        GLES20.glViewport(0, 0, width, height);
        if (callback != null) callback.startRendering();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Both requests are dropped at the start of each frame, so a request set between frames
        // lasts for exactly one frame.
        reloadRequested = false;
        resetRequested = false;
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}

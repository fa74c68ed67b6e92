/*
 * Clears the GL surface to opaque black on every frame and sets the viewport to the full surface
 * whenever its size is set. GLSurfaceView calls the three Renderer methods on its GL thread in
 * order: onSurfaceCreated sets the clear colour once, onSurfaceChanged sets the viewport and pings
 * the host, and onDrawFrame clears with that colour. The host's callback has to be set before the
 * surface is sized, or that resume request is missed.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.MySensorEventListener;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the 4D (gravity) wallpaper's GL renderer (a renderer is not rebuilt): it holds the theme and the
 * rotation source, clears each frame, and asks its host to render frames once the surface is ready.
 */
public class GLRenderer implements GLSurfaceView.Renderer {

    public interface RenderCallback {
        void resumeRendering();
    }

    private final Context context;
    private ThemeBundles.ThemeBundle themeBundle;
    private RenderCallback renderCallback;
    private MySensorEventListener sensorListener;

    public GLRenderer(Context context, ThemeBundles.ThemeBundle themeBundle) {
        this.context = context;
        this.themeBundle = themeBundle;
    }

    public void setRenderCallback(RenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    public void setSensorListener(MySensorEventListener sensorListener) {
        this.sensorListener = sensorListener;
    }

    public void release() {
        themeBundle = null;
        sensorListener = null;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // Null-checked because the host may not have set a callback yet; the viewport is set
        // either way.
        if (renderCallback != null) renderCallback.resumeRendering();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}

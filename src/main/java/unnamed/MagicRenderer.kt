/*
 * Clears to black on every frame and keeps the latest touch point. onTouch stores the point as an
 * (x, y) pair and onTouchUp sets it back to null; only this class can change it. The viewport
 * follows each change in surface size.
 */
package unnamed

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Stand-in for the touch-effect particle renderer (a GL engine that is not rebuilt): it keeps the
 * surface and the touch point and clears each frame.
 */
class MagicRenderer(private val context: Context) : GLSurfaceView.Renderer {
    var touch: Pair<Float, Float>? = null
        private set

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) = GLES20.glClearColor(0f, 0f, 0f, 1f)

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) = GLES20.glViewport(0, 0, width, height)

    override fun onDrawFrame(gl: GL10?) = GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

    fun onTouch(x: Float, y: Float) {
        touch = x to y
    }

    fun onTouchUp() {
        touch = null
    }
}

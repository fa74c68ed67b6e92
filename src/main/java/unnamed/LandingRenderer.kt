/*
 * A GLSurfaceView renderer that sets black as the clear colour when the surface is created and
 * matches the viewport to each new surface size. It clears the colour buffer on every frame, so
 * the view shows plain black.
 */
package unnamed

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Stand-in for the light-motion (landing) wallpaper's GL renderer (a GL engine that is not rebuilt): it clears
 * each frame.
 */
class LandingRenderer(private val context: Context) : GLSurfaceView.Renderer {
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) = GLES20.glClearColor(0f, 0f, 0f, 1f)

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) = GLES20.glViewport(0, 0, width, height)

    override fun onDrawFrame(gl: GL10?) = GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
}

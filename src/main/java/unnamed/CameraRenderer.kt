/*
 * Renders an empty GL surface. Each new surface resets paused and sets a fully transparent clear
 * colour, each resize sets the viewport to the whole surface, and every frame clears the colour
 * buffer. pause only raises the paused flag, and the next onSurfaceCreated lowers it again.
 */
package unnamed

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Stand-in for the transparent wallpaper's camera renderer (the camera device and its GL drawing are not
 * rebuilt): it clears each frame while running.
 */
class CameraRenderer(private val context: Context, private val view: GLSurfaceView?) : GLSurfaceView.Renderer {
    var paused = false
        private set

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        paused = false
        GLES20.glClearColor(0f, 0f, 0f, 0f)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) = GLES20.glViewport(0, 0, width, height)

    override fun onDrawFrame(gl: GL10?) = GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

    fun pause() {
        paused = true
    }
}

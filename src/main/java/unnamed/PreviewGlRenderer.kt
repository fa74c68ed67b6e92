/*
 * Renders a preview scene with a touch-driven particle emitter on a GLSurfaceView.
 * onSurfaceCreated builds the helper objects and reads the preview and background types.
 * onSurfaceChanged sets the viewport and matrices. onDrawFrame clears the frame, then prepares the
 * frame renderer and texture set before drawing the scene and particles. onTouch and clearTouch
 * start and stop emission. startTime is set once at surface creation, so elapsed time counts from
 * then.
 */
package unnamed

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import com.dalritro.pipi.wallpaper.magic.core.util.ShowType
import java.util.Random
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class PreviewGlRenderer(private val context: Context) : GLSurfaceView.Renderer {

    private val projectionMatrix = FloatArray(16)
    private val modelMatrix: FloatArray? = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private val mvpMatrix = FloatArray(16)

    private var viewWidth = 0
    private var viewHeight = 0
    private var touchX = 0f
    private var targetY = 0f
    private var hasTouch = false
    private var previewType = 0
    private var backgroundType = 0
    private var startTime = 0L

    private var textureSet: ParticleRenderer? = null
    private var program: FrameRenderer? = null
    private var sceneDrawer: SceneDrawer? = null
    private var particleBuffer: ParticleBuffer? = null
    private var particleSystem: ParticleSystem? = null
    private var random: Random? = null
    private var emitPoint: Geometry.Vector3? = null

    private fun updateViewMatrix() {
        Matrix.setIdentityM(viewMatrix, 0)
        // Moves the scene 1.5 units down and 5 units away from the camera, then stores projection
        // times view in mvpMatrix.
        Matrix.translateM(viewMatrix, 0, 0f, -1.5f, -5f)
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0)
    }

    private fun drawParticles() {
        if (hasTouch) {
            // The emitter's depth varies each frame across [-1, 1), so particles are spread in z.
            emitPoint = Geometry.Vector3(touchX, targetY, -1f + random!!.nextFloat() * 2f)
            particleSystem!!.updateParticles(particleBuffer!!, emitPoint!!, startTime)
        }
        // Converts nanoseconds to seconds, for example 2_500_000_000 ns becomes 2.5.
        val elapsed = (System.nanoTime() - startTime) / 1_000_000_000f
        sceneDrawer!!.update()
        sceneDrawer!!.draw(mvpMatrix, elapsed, backgroundType)
        particleBuffer!!.bindTo(sceneDrawer!!)
        particleBuffer!!.upload()
    }

    private fun prepareTextures() {
        val programObj = program
        if (programObj != null) {
            programObj.update()
        }
        val programObj2 = program
        if (programObj2 != null) {
            programObj2.setup(projectionMatrix, previewType)
        }
        val textureSetObj = textureSet
        if (textureSetObj != null) {
            textureSetObj.load(program!!)
        }
        val textureSetObj2 = textureSet
        if (textureSetObj2 != null) {
            textureSetObj2.bind()
        }
    }

    private fun updateModelMatrix() {
        Matrix.setIdentityM(modelMatrix, 0)
        Matrix.translateM(modelMatrix, 0, 0f, 0f, -2.4f)
        val result = FloatArray(16)
        // A separate result array is needed because multiplyMM gives undefined results when the
        // output overlaps an input.
        Matrix.multiplyMM(result, 0, projectionMatrix, 0, modelMatrix, 0)
        // Folds the model translation into projectionMatrix in place, and prepareTextures later
        // passes that matrix on. mvpMatrix was built earlier and does not include this
        // translation.
        System.arraycopy(result, 0, projectionMatrix, 0, 16)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        prepareTextures()
        drawParticles()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
        GLES20.glViewport(0, 0, width, height)
        // setPerspective resets projectionMatrix on every size change, so the later model
        // translation does not pile up.
        MatrixUtil.setPerspective(projectionMatrix, 45f, width.toFloat() / height, 1f, 10f)
        updateViewMatrix()
        // Must follow updateViewMatrix, otherwise mvpMatrix would also pick up the -2.4
        // translation.
        updateModelMatrix()
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glEnable(GLES20.GL_BLEND)
        // ONE with ONE_MINUS_SRC_ALPHA blends colours that already have alpha applied.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        textureSet = ParticleRenderer()
        program = FrameRenderer(context)
        loadPreviewType()
        sceneDrawer = SceneDrawer(context)
        particleBuffer = ParticleBuffer(10000)
        particleSystem = ParticleSystem()
        loadBackgroundType()
        random = Random()
        startTime = System.nanoTime()
    }

    fun loadPreviewType() {
        previewType = ConfigStore.parseType(
            WallpaperPathManager.getVideoUrl(ShowType.preview)
        )
    }

    // Maps a touch in view pixels to the emitter position in scene space.
    fun onTouch(x: Float, y: Float) {
        // Touches that arrive before the first size change are ignored, which avoids dividing by
        // zero.
        if (viewHeight == 0 || viewWidth == 0) return
        hasTouch = true
        // Maps x from 0..viewWidth to -1..1, so the centre gives 0.
        touchX = x / viewWidth * 2 - 1
        // y = 0 (the top) gives 4 and y = viewHeight gives -1, so y grows upward.
        targetY = -((y / viewHeight - 1) * 5) - 1
    }

    fun getContext(): Context = context

    fun loadBackgroundType() {
        backgroundType = ConfigStore.parseType(
            WallpaperPathManager.getImageUrl(ShowType.preview)
        )
    }

    fun clearTouch() {
        hasTouch = false
    }
}

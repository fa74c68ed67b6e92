/*
 * Renders an OpenGL wallpaper scene: a background frame layer plus many textured elements that
 * move with the accelerometer. onSurfaceCreated sets up blending, renderers, textures and elements
 * and looks up the sensor. onSurfaceChanged rebuilds the matrices and re-registers the listener,
 * and onDrawFrame draws the frame layers before the elements. The elements list is walked by both
 * the GL callbacks and the sensor callback, and BodyController holds the movement state applied to
 * every element.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.opengl.GLES20.*
import android.opengl.GLSurfaceView
import android.opengl.Matrix

import com.dalritro.pipi.wallpaper.magic.core.util.ShowType

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class SensorWallpaperRenderer(private val appContext: Context) : GLSurfaceView.Renderer, SensorEventListener {
    private var backgroundRenderer: TextureShaderProgram? = null
    private var overlayRenderer: OverlayRenderer? = null
    private var particleRenderer: ParticleRenderer? = null
    private var frameRenderer: FrameRenderer? = null

    val context: Context
        get() = appContext

    private var sceneState: BodyController = BodyController()
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private val elements = ArrayList<Entity2>()
    private val projectionMatrix = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private val modelMatrix = FloatArray(16)
    private val mvpMatrix = FloatArray(16)
    private var textureId = 0
    /**
     * Maps a material number, as a string, to its loaded texture id, so all elements of one
     * material share one texture.
     */
    private var textureIds = HashMap<String, Int>()
    /**
     * Expands each landing element into count entities placed by their running index in the list;
     * e.g. counts 2 and 3 give indices 0–1 and then 2–4. A count of zero or less adds none.
     */
    private fun loadElements() {
        synchronized(elements) {
            elements.clear()
            textureIds.clear()
            for (element in ElementFactory.getLandingElements(ShowType.preview)) {
                val materialNo = element.materialNo.toString()
                if (!textureIds.containsKey(materialNo)) {
                    textureIds[materialNo] = ConfigStore.loadTexture(ElementFactory.getMaterialResource(materialNo))
                }
                var i = 0
                val count = element.count
                while (i++ < count) {
                    val index = elements.size
                    val positionX = ElementFactory.getPositionX(index)
                    val positionY = ElementFactory.getPositionY(index)
                    // The entry always exists here, because it was inserted above for this
                    // material.
                    val textureId = textureIds[materialNo]!!
                    elements.add(Entity2(positionX, positionY, textureId))
                }
            }
        }
    }

    /** 设置模型矩阵  */
    private fun updateModelMatrix() {
        // Leaves projectionMatrix holding projection times a z translation of -2.4. Because
        // updateViewMatrix runs first, mvpMatrix is built without this translation, while the
        // frame layers get it.
        Matrix.setIdentityM(modelMatrix, 0)
        Matrix.translateM(modelMatrix, 0, 0f, 0f, -2.4f)
        val temp = FloatArray(16)
        Matrix.multiplyMM(temp, 0, projectionMatrix, 0, modelMatrix, 0)
        System.arraycopy(temp, 0, projectionMatrix, 0, 16)
    }

    private fun drawElements() {
        // 更新各元素的位置并逐个绘制
        sceneState.stop()
        // The background program is started once, and then each entity is moved, bound with its
        // own texture and mvpMatrix, and drawn.
        backgroundRenderer?.begin()
        synchronized(elements) {
            for (entity in elements) {
                sceneState.updatePosition(entity)
                overlayRenderer?.setEntity(entity)
                backgroundRenderer?.bindTexture(mvpMatrix, entity.textureId)
                overlayRenderer?.useProgram(backgroundRenderer!!)
                overlayRenderer?.draw()
            }
        }
    }

    private fun drawFrameLayers() {
        frameRenderer?.begin()
        // Draws the background texture with projectionMatrix, which already includes the model
        // translation.
        frameRenderer?.render(projectionMatrix, textureId)
        particleRenderer?.setFrameRenderer(frameRenderer!!)
        particleRenderer?.draw()
    }

    private fun updateViewMatrix() {
        Matrix.setIdentityM(viewMatrix, 0)
        // The camera offset is 1.5 down and 5 back, and mvpMatrix becomes projection times view.
        Matrix.translateM(viewMatrix, 0, 0f, -1.5f, -5.0f)
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0)
    }

    private fun loadTextureId() {
        textureId = ConfigStore.loadTexture(ElementFactory.getBackgroundPath(ShowType.preview))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    /**
     * Frame layers come first so the blended elements are drawn on top of them.
     */
    override fun onDrawFrame(unused: GL10?) {
        // 渲染背景图
        drawFrameLayers()
        // 渲染所有元素
        drawElements()
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val values = event.values
            // The x reading is negated and both readings are scaled by 3.5; e.g. readings 2 and 1
            // give gx -7 and gy 3.5.
            val gx = -values[0] * 3.5f
            val gy = values[1] * 3.5f

            // 根据传感器数据更新所有元素的位置
            synchronized(elements) {
                for (element in elements) {
                    sceneState.moveBody(gx, gy, element)
                }
            }
        }
    }

    override fun onSurfaceChanged(unused: GL10?, width: Int, height: Int) {
        // 根据屏幕的变化视图也得变化
        glViewport(0, 0, width, height)
        MatrixUtil.perspective(
            projectionMatrix,
            45f, width.toFloat() / height.toFloat(),
            1f, 10f
        )
        updateViewMatrix()
        updateModelMatrix()
        // The listener is removed while the tilt and rotation are reset, so no sensor move runs on
        // the elements mid-update; it is then added back.
        sensorManager?.unregisterListener(this)
        sceneState.setTilt(width, height)
        for (element in elements) {
            sceneState.rotate(element)
        }
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onSurfaceCreated(unused: GL10?, config: EGLConfig?) {
        sceneState.setSpeed(appContext.resources.displayMetrics.density)
        glClearColor(0f, 0f, 0f, 0f)
        glEnable(GL_BLEND) // 启动混合
        // Keeps the source colour as it is and scales the destination by one minus the source
        // alpha.
        glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA)
        particleRenderer = ParticleRenderer()
        frameRenderer = FrameRenderer(appContext)
        loadTextureId()
        backgroundRenderer = TextureShaderProgram(appContext)
        overlayRenderer = OverlayRenderer()
        // The sensor is only looked up here. It is registered in onSurfaceChanged, which
        // GLSurfaceView calls after this.
        loadElements()
        sensorManager = appContext.getSystemService(StringDecoder.decode("")) as SensorManager?
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }
}

/*
 * Base for GLES 2.0 renderers that draw one 2D texture over a full-screen quad. Construction fills
 * direct buffers with the quad's four strip-ordered corners and their texture coordinates, and
 * sets the MVP matrix to a copy of the original matrix. A subclass builds its shader program with
 * initHandles, which also looks up the attribute and uniform locations. onDraw then clears to
 * white, selects the program, uploads the matrix, binds the texture and draws. Index-keyed int,
 * float and boolean arrays hold extra parameters for subclasses.
 */
package unnamed

import android.opengl.GLES20
import android.opengl.GLES20.*
import android.util.Log
import android.util.SparseArray
import com.dalritro.pipi.wallpaper.transparent.core.util.MatrixUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.ShortBuffer
import java.util.Arrays

abstract class GlRenderer {

    var textureId: Int = 0
    var textureIndex: Int = 0
    var frameWidth: Int = 0
    /**
     * The init block sets this to a new 16-element copy of originalMatrix, so edits here leave
     * originalMatrix unchanged.
     */
    open var mvpMatrix: FloatArray? = null
    var vertexBuffer: FloatBuffer? = null
    var texCoordBuffer: FloatBuffer? = null
    var indexBuffer: ShortBuffer? = null
    var programHandle: Int = 0
    var positionHandle: Int = 0
    var texCoordHandle: Int = 0
    var mvpMatrixHandle: Int = 0
    var samplerHandle: Int = 0
    /**
     * Each setter stores the whole array for an index, replacing any earlier one.
     */
    private val intArrays = SparseArray<IntArray>()
    private val floatArrays = SparseArray<FloatArray>()
    private val booleanArrays = SparseArray<BooleanArray>()

    private val tag = StringDecoder.decode("")
    val blendSrc: Int = 257
    private val blendDst: Int = 258
    val depthFunc: Int = GLES20.GL_LESS
    var logEnabled = true

    // 顶点坐标，按三角形带的顺序排列
    private val vertexCoords = floatArrayOf(
        -1.0f, 1.0f,
        -1.0f, -1.0f,
        1.0f, 1.0f,
        1.0f, -1.0f
    )

    // 纹理坐标
    private val texCoords = floatArrayOf(
        0.0f, 0.0f, // 左上角
        0.0f, 1.0f, // 左下角
        1.0f, 0.0f, // 右上角
        1.0f, 1.0f  // 右下角
    )

    val originalMatrix: FloatArray = MatrixUtils.getOriginalMatrix()

    /**
     * originalMatrix and both coordinate arrays are declared above, so they are ready here. An
     * override of initBuffers runs during base construction, before the subclass's own property
     * initializers.
     */
    init {
        mvpMatrix = Arrays.copyOf(originalMatrix, 16)

        initBuffers()
    }

    abstract fun onPrepare()

    abstract fun onSurfaceChanged(width: Int, height: Int)

    /**
     * useProgram comes before applyMvpMatrix and bindTexture because glUniform calls only affect
     * the program currently in use.
     */
    open fun onDraw() {
        clear()
        useProgram()
        applyMvpMatrix()
        bindTexture()
        drawQuad()
    }

    open fun useProgram() {
        glUseProgram(programHandle);
    }

    open fun applyMvpMatrix() {
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0)
    }

    /**
     * The texture unit and the sampler value both come from textureIndex: with textureIndex 1,
     * GL_TEXTURE1 is activated and the sampler is set to 1.
     */
    open fun bindTexture() {
        glActiveTexture(GL_TEXTURE0 + textureIndex);
        glBindTexture(GL_TEXTURE_2D, textureId);
        glUniform1i(samplerHandle, textureIndex);
    }

    /**
     * Each attribute reads 2 tightly packed floats per vertex (stride 0). The 4 strip vertices
     * make two triangles covering clip space from -1 to 1, and both arrays are disabled again
     * after the draw.
     */
    open fun drawQuad() {
        glEnableVertexAttribArray(positionHandle)
        glVertexAttribPointer(positionHandle, 2, GL_FLOAT, false, 0, vertexBuffer)

        glEnableVertexAttribArray(texCoordHandle)
        glVertexAttribPointer(texCoordHandle, 2, GL_FLOAT, false, 0, texCoordBuffer)

        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)

        glDisableVertexAttribArray(positionHandle);
        glDisableVertexAttribArray(texCoordHandle);
    }

    open fun clear() {
        glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT);
    }

    /**
     * Needs a current GL context and must run before the first onDraw, which uses the program and
     * locations set here.
     */
    fun initHandles(vertexShader: String, fragmentShader: String) {
        programHandle = createProgram(vertexShader, fragmentShader)
        positionHandle = glGetAttribLocation(programHandle, StringDecoder.decode(""))
        texCoordHandle = glGetAttribLocation(programHandle, StringDecoder.decode(""))
        mvpMatrixHandle = glGetUniformLocation(programHandle, StringDecoder.decode(""))
        samplerHandle = glGetUniformLocation(programHandle, StringDecoder.decode(""))
    }

    open fun initBuffers() {
        // 32 bytes hold 8 floats at 4 bytes each, that is 4 vertices of 2 coordinates. Native
        // order matches what GL reads, and position(0) rewinds after put so drawing starts at the
        // first float.
        var byteBuffer = ByteBuffer.allocateDirect(32)
        byteBuffer.order(ByteOrder.nativeOrder())
        vertexBuffer = byteBuffer.asFloatBuffer()
        vertexBuffer?.put(vertexCoords)
        vertexBuffer?.position(0)

        byteBuffer = ByteBuffer.allocateDirect(32)
        byteBuffer.order(ByteOrder.nativeOrder())
        texCoordBuffer = byteBuffer.asFloatBuffer()
        texCoordBuffer?.put(texCoords)
        texCoordBuffer?.position(0)
    }

    open fun setTextureHandle(id: Int) {
        this.textureId = id;
    }

    open fun getTextureHandle(): Int {
        return textureId;
    }

    open fun getTextureCount(): Int {
        return -1;
    }

    fun getTexCoordHandleValue(): Int {
        return blendDst;
    }

    fun prepare() {
        this.onPrepare()
    }

    fun notifySurfaceChanged(width: Int, height: Int) {
        this.onSurfaceChanged(width, height)
    }

    open fun setIntArray(index: Int, vararg value: Int) {
        intArrays.put(index, value)
    }

    /**
     * Returns 0 when nothing is stored for index or position is not below the array size; the size
     * check does not cover negative positions.
     */
    open fun getIntParam(index: Int, position: Int): Int {
        val value = intArrays.get(index)
        return value?.takeIf { it.size > position }?.get(position) ?: 0
    }

    open fun setFloatArray(index: Int, vararg value: Float) {
        floatArrays.put(index, value)
    }

    open fun getFloatParam(index: Int, position: Int): Float {
        val value: FloatArray? = floatArrays.get(index)
        return value?.takeIf { it.size > position }?.get(position) ?: 0f
    }

    open fun setBooleanArray(index: Int, vararg value: Boolean) {
        booleanArrays.put(index, value)
    }

    open fun getBooleanParam(index: Int, position: Int): Boolean {
        val value = booleanArrays.get(index)
        return value?.takeIf { it.size > position }?.get(position) ?: false
    }

    /**
     * Logs only while logEnabled is true and which is not GL_NO_ERROR; this class passes 1 for its
     * compile and link failures.
     */
    open fun logError(which: Int, msg: Any) {
        if (logEnabled && which != GLES20.GL_NO_ERROR) {
            Log.e(tag, StringDecoder.decode("") + which + StringDecoder.decode("") + msg)
        }
    }

    /**
     * Returns 0 when either shader fails to compile or linking fails.
     */
    open fun createProgram(vertexShader: String?, fragmentShader: String?): Int {
        val vertex =
            compileShader(GLES20.GL_VERTEX_SHADER, vertexShader)
        if (vertex == 0) return 0
        val fragment =
            compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader)
        if (fragment == 0) return 0
        var program = GLES20.glCreateProgram()
        if (program != 0) {
            GLES20.glAttachShader(program, vertex)
            GLES20.glAttachShader(program, fragment)
            GLES20.glLinkProgram(program)
            val linkStatus = IntArray(1)
            GLES20.glGetProgramiv(
                program,
                GLES20.GL_LINK_STATUS,
                linkStatus,
                0
            )
            // The info log is read before glDeleteProgram, while the program object still exists.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                logError(
                    1,
                    StringDecoder.decode("") + GLES20.glGetProgramInfoLog(program)
                )
                GLES20.glDeleteProgram(program)
                program = 0
            }
        }
        return program
    }


    /**
     * Returns the shader object, or 0 if creation or compilation fails. On failure it logs the
     * shader type, then the info log, and deletes the shader.
     */
    open fun compileShader(type: Int, shaderCode: String?): Int {
        var shader = GLES20.glCreateShader(type)
        if (shader != 0) {
            GLES20.glShaderSource(shader, shaderCode)
            GLES20.glCompileShader(shader)
            val compileStatus = IntArray(1)
            GLES20.glGetShaderiv(
                shader,
                GLES20.GL_COMPILE_STATUS,
                compileStatus,
                0
            )
            if (compileStatus[0] == GLES20.GL_FALSE) {
                logError(
                    1,
                    StringDecoder.decode("") + type
                )
                logError(
                    1,
                    StringDecoder.decode("") + GLES20.glGetShaderInfoLog(shader)
                )
                GLES20.glDeleteShader(shader)
                shader = 0
            }
        }
        return shader
    }
}

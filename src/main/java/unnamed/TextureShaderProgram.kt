/*
 * Looks up the program's matrix uniform, sampler uniform and attribute locations once at
 * construction. bindTexture then loads the matrix and binds a 2D texture to unit 0 for the
 * sampler.
 */
package unnamed

import android.content.Context
import android.opengl.GLES20
import com.wallpaper.sxbz.R

class TextureShaderProgram(context: Context) : FrameUpdater(context, R.raw.w, R.raw.v) {

    val samplerName = StringDecoder.decode("")
    private var matrixLocation: Int =
        GLES20.glGetUniformLocation(getProgram(), getMatrixUniformName())
    private var samplerLocation: Int = GLES20.glGetUniformLocation(getProgram(), samplerName)
    var attribLocation: Int = GLES20.glGetAttribLocation(getProgram(), getAttribName())
        private set

    fun bindTexture(matrix: FloatArray?, textureId: Int) {
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // Setting the sampler to 0 matches the texture unit activated above, and the program must
        // be in use for these uniform calls to apply.
        GLES20.glUniform1i(samplerLocation, 0)
    }
}

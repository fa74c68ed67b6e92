package unnamed

import android.content.Context
import android.opengl.GLES20.*
import com.wallpaper.sxbz.R

class TextureShaderProgram2(context: Context) :
    FrameUpdater(
        context, R.raw.i, R.raw.h
    ) {
    private val textureUniformName = StringDecoder.decrypt("")
    val texCoordAttributeName = StringDecoder.decrypt("")

    // Uniform locations
    private var matrixLocation = glGetUniformLocation(program, matrixUniformName)

    private var textureUnitLocation = glGetUniformLocation(program, textureUniformName)

    // Attribute locations
    var positionLocation = glGetAttribLocation(program, positionAttributeName)
        private set
    var textureCoordinatesLocation = glGetAttribLocation(program, texCoordAttributeName)
        private set

    fun bindTexture(textureId: Int) {
        // Set the active texture unit to texture unit 0.
        glActiveTexture(GL_TEXTURE0)

        // Bind the texture to this unit.
        glBindTexture(GL_TEXTURE_2D, textureId)

        // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
        glUniform1i(textureUnitLocation, 0)
    }
}

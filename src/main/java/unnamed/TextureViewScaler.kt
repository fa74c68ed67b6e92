/*
 * Sets a centre-pivoted scale matrix on a TextureView so the video covers the view without
 * distortion.
 */
package unnamed

import android.graphics.Matrix
import android.view.TextureView

/** Fits a video into a TextureView: the video fills the view, cropped at the centre. */
object TextureViewScaler {

    fun adjustTextureSize(view: TextureView, width: Float, height: Float, videoWidth: Int, videoHeight: Int) {
        // Any zero or negative size leaves the current transform unchanged.
        if (width <= 0f || height <= 0f || videoWidth <= 0 || videoHeight <= 0) return
        val scale = maxOf(width / videoWidth, height / videoHeight)
        val matrix = Matrix()
        // E.g. a 1080x1920 view with a 1920x1080 video gives scale 1.78, so x grows 3.16 times and
        // y stays 1, cropping the sides.
        matrix.setScale(videoWidth * scale / width, videoHeight * scale / height, width / 2, height / 2)
        view.setTransform(matrix)
    }
}

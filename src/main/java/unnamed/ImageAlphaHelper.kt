/*
 * Clamps alpha to 0–100 and scales it to 0–255 (50 gives 127 by integer division), then sets it on
 * the image and, if present, on its mutated background.
 */
package unnamed

import android.widget.ImageView

/** 小部件背景透明度：alpha 为 0–100 的百分比。 */
object ImageAlphaHelper {

    fun applyAlpha(imageView: ImageView, alpha: Int) {
        val value = alpha.coerceIn(0, 100) * 255 / 100
        imageView.imageAlpha = value
        imageView.background?.mutate()?.alpha = value
    }
}

/*
 * Picks one source in a fixed order: a file path, then a resource id other than -1, then a color
 * string.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose

/** 把背景选择（自选图片 / 图片资源 / 颜色）应用到小部件背景上；都没有时走 onPresetMissing。 */
object BackgroundColorApplier {

    fun applyBackground(
        context: Context,
        imageView: ImageView,
        choose: BackgroundColorChoose?,
        onPresetMissing: () -> Unit
    ) {
        val filePath = choose?.filePath
        val color = choose?.color
        when {
            choose == null -> onPresetMissing()
            !TextUtils.isEmpty(filePath) -> {
                val bitmap = BitmapFactory.decodeFile(filePath)
                // A file that does not decode goes to onPresetMissing; it does not fall through to
                // the resource or the color.
                if (bitmap == null) onPresetMissing() else {
                    // Clearing the background keeps an earlier color from showing under the image.
                    imageView.background = null
                    imageView.setImageBitmap(bitmap)
                }
            }
            choose.resId != -1 -> {
                imageView.background = null
                imageView.setImageResource(choose.resId)
            }
            !TextUtils.isEmpty(color) -> {
                imageView.setImageDrawable(null)
                // Clearing the image lets the color show. Color.parseColor throws on text it
                // cannot parse.
                imageView.setBackgroundColor(Color.parseColor(color))
            }
            else -> onPresetMissing()
        }
    }
}

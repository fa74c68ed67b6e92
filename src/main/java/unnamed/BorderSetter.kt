/*
 * Both lookups scan the enum's values in declaration order and take the first exact,
 * case-sensitive name match.
 */
package unnamed

import android.widget.ImageView
import com.dalritro.pipi.wallpaper.widget_new.utils.PictureBorderEnum
import com.dalritro.pipi.wallpaper.widget_new.utils.ShakeAvatarEnum

/** Puts a photo widget's chosen frame on its frame layer, and finds the shake avatar's head by its name. */
object BorderSetter {

    /** The frame's picture, or -1 for no frame. */
    fun resolveBorderResId(lp: ConfigEntity, borderName: String): Int =
        PictureBorderEnum.values().find { it.borderName == borderName }?.previewResId ?: -1

    fun setBorder(view: ImageView, lp: ConfigEntity, borderName: String) {
        val resId = resolveBorderResId(lp, borderName)
        // A miss clears the drawable, so a frame left from an earlier choice does not stay
        // visible.
        if (resId != -1) view.setImageResource(resId) else view.setImageDrawable(null)
    }

    fun applyBorder(view: ImageView, lp: ConfigEntity, borderName: String) = setBorder(view, lp, borderName)

    /**
     * Returns null when no ShakeAvatarEnum has that resName; resolveAvatarEnum gives the same
     * result.
     */
    fun findByResName(resName: String): ShakeAvatarEnum? = ShakeAvatarEnum.values().find { it.resName == resName }

    fun resolveAvatarEnum(resName: String): ShakeAvatarEnum? = findByResName(resName)
}

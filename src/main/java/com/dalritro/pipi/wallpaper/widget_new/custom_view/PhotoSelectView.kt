/*
 * Inflates a photo-select layout and, on each tap, calls WidgetHelper.pickImages with a count of 1
 * and the current aspectRatio, then hands only the first returned path to listener. A non-square
 * ratio reaches the picker only if updateAspectRatio is called before the tap.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import unnamed.WidgetHelper

class PhotoSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {


    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_quick_start_photo_select, this)
    }

    var listener: OnPhotoSelectedListener? = null
    /**
     * Defaults to 1:1, and the ratio is passed as floats, so a Size(16, 9) goes to pickImages as
     * 16f and 9f.
     */
    var aspectRatio: Size = Size(1, 1)

    fun updateAspectRatio(ratio: Size?) {
        // A null ratio keeps the previous value instead of resetting it to 1:1.
        if (ratio == null) return
        aspectRatio = ratio
    }

    init {
        setOnClickListener {
            WidgetHelper.pickImages(
                context,
                1,
                aspectRatio.width.toFloat(),
                aspectRatio.height.toFloat(),
               object : WidgetHelper.PathCallback {
                   override fun onPathsSelected(paths: List<String>) {
                       // An empty path list produces no callback, and any paths after the first
                       // are dropped.
                       if (paths.isNotEmpty()) {
                           listener?.onPhotoSelected(paths.get(0))
                       }
                   }
               }
            )
        }
    }
    fun interface OnPhotoSelectedListener {
        fun onPhotoSelected(photoPath: String)
    }
}

/*
 * An image view that outlines itself with a black rounded-corner stroke while selected.
 * onSizeChanged rebuilds the outline path for each new size, and onDraw strokes it on top of the
 * image.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.dimenPx

class SelectedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val clipPath = Path()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = context.dimenPx(R.dimen.pipi_dp_4).toFloat()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            if (isSelected) {
                // The path is only stroked, never used as a clip, so the image underneath keeps
                // its square corners.
                drawPath(clipPath, strokePaint)
            }
        }
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        // The corner radius is looked up from resources on every size change instead of being read
        // from attributes.
        clipPath.addRoundRect(RectF(0f, 0f, w * 1.0F, h * 1.0F), context.dimenPx(R.dimen.pipi_dp_8).toFloat(),
            context.dimenPx(R.dimen.pipi_dp_8).toFloat(), Path.Direction.CW)
    }

    /**缓存视图集合。View cache collection*/
    val cachedViews = mutableMapOf<Int, View>()
    /**
     * Only non-null results are cached, and the map is emptied only by clearCachedViews.
     */
    fun <T : View?> findCachedViewById(id: Int): T? {
        val t = cachedViews[id] as? T
        return t
            ?: (findViewById<T>(id))?.also {
                cachedViews[id] = it
            }
    }

    fun clearCachedViews() {
        cachedViews.clear()
    }
}

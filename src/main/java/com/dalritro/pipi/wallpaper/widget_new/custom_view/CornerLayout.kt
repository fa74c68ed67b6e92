/*
 * Inflates a quick-start app bar layout and clips all drawn children to a rounded rectangle. While
 * the view is selected, a black stroke is drawn along the same path. The radius comes from the
 * first CornerLayout styleable attribute or from setRadius. The path is rebuilt from the measured
 * size in onSizeChanged and setRadius.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.dimenPx

class CornerLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = -1
) : RelativeLayout(context, attributeSet, defStyle) {

    private var radius = 0
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        // The stroke is centered on the clip edge and drawn while the clip is still active, so
        // only its inner half shows, about 2dp of the 4dp.
        strokeWidth = context.dimenPx(R.dimen.pipi_dp_4).toFloat()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_quick_start_app_bar, this)
        if (attributeSet != null) {
            val a = context.obtainStyledAttributes(attributeSet, com.dalritro.pipi.wallpaper.R.styleable.CornerLayout)
            // Index 0 is the first attribute in the styleable, and the default of 0 gives square
            // corners.
            radius = a.getDimensionPixelOffset(0, 0)
            a.recycle()
        }
    }

    /**
     * 按圆角裁剪，选中时绘制描边
     */
    override fun dispatchDraw(canvas: Canvas?) {
        // The clip is applied before the children draw, so their content is cut at the rounded
        // corners.
        canvas?.clipPath(path)
        super.dispatchDraw(canvas)
        if (isSelected) {
            canvas?.drawPath(path, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        // The path uses the measured size rather than w and h.
        path.addRoundRect(
            RectF(0f, 0f, measuredWidth * 1.0f, measuredHeight * 1.0f), radius.toFloat(),
            radius.toFloat(), Path.Direction.CW
        )
    }

    /**
     * If this is called before layout, the measured size is zero and the path is empty until
     * onSizeChanged rebuilds it with the stored radius.
     */
    fun setRadius(size: Int) {
        this.radius = size
        path.reset()
        path.addRoundRect(
            RectF(0f, 0f, measuredWidth * 1.0f, measuredHeight * 1.0f), radius.toFloat(),
            radius.toFloat(), Path.Direction.CW
        )
    }
}

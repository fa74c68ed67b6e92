/*
 * Shows a quick-start entry as a rounded tile that can be outlined: a background image fills the
 * frame, and an icon sits in a square sized from the shorter side. In init, the corner radius and
 * orientation are read from XML attributes. onSizeChanged turns the current size into the clip
 * path, and dispatchDraw clips the children to that path and strokes it while the view is
 * selected. setQuickStartAppBean chooses the background from the bean's fields and reads direction
 * at that moment, so setHorizontal or setVertical only change the image if called before the bean
 * is set.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.palette.graphics.Palette

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.dimenPx
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean

import unnamed.WidgetHelper

class QuickStartAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle) {

    private val bgImageView: ImageView
    private val iconView: ImageView
    private val clipPath = Path()
    /**
     * Set only from XML in init, so it stays 0 and the corners stay square when no attributes are
     * given.
     */
    private var cornerRadius: Int = 0
    var direction = 0//0-竖向  1-横向
        private set
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = context.dimenPx(R.dimen.pipi_dp_4).toFloat()
    }



    override fun dispatchDraw(canvas: Canvas?) {
        // The selection stroke below is drawn inside this same clip, so only the inner half of its
        // width shows along the edge.
        canvas?.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas?.apply {
            if (isSelected) {
                drawPath(clipPath, strokePaint)
            }
        }
    }
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_quick_start_app_bar, this)
        bgImageView = findViewById(com.wallpaper.sxbz.R.id.ivBg)
        iconView = findViewById(com.wallpaper.sxbz.R.id.ivIcon)
        attrs?.let {
            val array =
                context.obtainStyledAttributes(it, R.styleable.QuickStartAppBar)
            array.apply {
                // Styleable indexes 0 and 1 hold the radius and the direction, and both default to
                // 0 when not set.
                cornerRadius = getDimensionPixelOffset(0, 0)
                direction = getInt(1, 0)
                recycle()
            }
        }

    }

    override fun measureChildWithMargins(
        child: View?,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        if (child?.id == iconView.id) {
            val widthSize = MeasureSpec.getSize(parentWidthMeasureSpec)
            val heightSize = MeasureSpec.getSize(parentHeightMeasureSpec)
            // The icon is forced square at 60% of the shorter side of the parent spec; for
            // example, a 200x100 spec gives a 60x60 icon. Other children are measured normally.
            if (widthSize > heightSize) {
                super.measureChildWithMargins(
                    child,
                    MeasureSpec.makeMeasureSpec((heightSize * 0.6).toInt(), MeasureSpec.EXACTLY),
                    widthUsed,
                    MeasureSpec.makeMeasureSpec((heightSize * 0.6).toInt(), MeasureSpec.EXACTLY),
                    heightUsed
                )
            } else {
                super.measureChildWithMargins(
                    child,
                    MeasureSpec.makeMeasureSpec((widthSize * 0.6).toInt(), MeasureSpec.EXACTLY),
                    widthUsed,
                    MeasureSpec.makeMeasureSpec((widthSize * 0.6).toInt(), MeasureSpec.EXACTLY),
                    heightUsed
                )
            }
        } else {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        clipPath.addRoundRect(RectF(0f, 0f, w * 1.0F, h * 1.0F), cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
    }

    private var bean: QuickStartAppBean? = null
    fun getQuickStartAppBean() = bean
    fun setQuickStartAppBean(bean: QuickStartAppBean) {
        this.bean = bean
        // Sources are tried in this order: file path, packaged resources, then bitmap. Every
        // branch overwrites both the background and the icon, so nothing from an earlier bean
        // stays on screen.
        if (bean.fileUrl.isNotEmpty()) {
            WidgetHelper.setImageFromPath(bean.fileUrl, bgImageView)
            iconView.setImageDrawable(null)
        } else if (bean.resId != 0) {
            // A non-zero resId only opens this branch; the image shown comes from verticalResId or
            // horizontalResId, and resId itself is used only for other direction values.
            when (direction) {
                0 -> bgImageView.setImageResource(bean.verticalResId)
                1 -> bgImageView.setImageResource(bean.horizontalResId)
                else -> bgImageView.setImageResource(bean.resId)
            }
            iconView.setImageDrawable(null)
        } else if (bean.bitmap != null) {
            // Palette runs synchronously on the calling thread. Its dominant colour fills the
            // background behind the bitmap icon, and it falls back to black when no swatch is
            // found.
            Palette.from(bean.bitmap!!).generate().apply {
                val color = getDominantColor(Color.BLACK)
                bgImageView.setImageDrawable(ColorDrawable(color))
                iconView.setImageBitmap(bean.bitmap)
            }
        } else {
            bgImageView.setImageDrawable(null)
            iconView.setImageDrawable(null)
        }
    }

    fun setHorizontal() {
        direction = 1
    }
    fun setVertical() {
        direction = 0
    }
    /**缓存视图集合。View cache collection*/
    val cachedViews = mutableMapOf<Int, View>()
    /**
     * Only successful lookups are cached, so a missing id is searched again on each call. Entries
     * stay until clearCachedViews is called.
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

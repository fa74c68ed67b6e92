/*
 * Lays out its children at a widget's native size and scales their drawing and touch input to fit
 * this view's own size. The native size comes from setForceWidgetSize if given, otherwise from
 * WidgetSizeHelper for the current category. onMeasure sizes the children to that native size but
 * reports the size offered by the parent. dispatchDraw then computes scaleX and scaleY, and
 * dispatchTouchEvent divides touch coordinates by them. For example, a 400x200 widget in a 200x100
 * view draws at 0.5, and a touch at (100,50) reaches the children as (200,100).
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import unnamed.StringDecoder
import unnamed.WidgetSizeHelper

class WidgetScaleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : FrameLayout(context, attrs, defStyleAttr) {

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    var onWindowVisibilityChangedListener: WindowVisibilityListener? = null

    /**
     * Selects the default size from WidgetSizeHelper and is only used while forcedWidgetSize is
     * null.
     */
    private var category: String = StringDecoder.decode("")
    private var forcedWidgetSize: IntArray? = null
    private var forceInterceptTouchEvent = false
    /**
     * Both stay 1 until the first draw, so touches before then pass through unscaled.
     */
    private var scaleX = 1F
    private var scaleY = 1F

    /**
     * Recomputed on each access; index 0 is the width and index 1 is the height.
     */
    private val widgetSize: IntArray
        get() = forcedWidgetSize ?: WidgetSizeHelper.getDefaultDimens(context, category)

    override fun dispatchDraw(canvas: Canvas?) {
        widgetSize.also { size ->
            canvas ?: return
            // Scale the content from the widget's own size to this view's size
            canvas.save()
            // Example: a view 300 wide with a widget 600 wide gives a scaleX of 0.5.
            scaleX = width.toFloat() * 1.0f / size[0]
            scaleY = height.toFloat() * 1.0f / size[1]
            canvas.scale(scaleX, scaleY)
            super.dispatchDraw(canvas)
            canvas.restore()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return false

        // 阻止该View的Touch事件
        if (forceInterceptTouchEvent) return false

        // 缩放点击范围
        val touchX = ev.x.div(scaleX)
        val touchY = ev.y.div(scaleY)
        // Working on a copy leaves the caller's event coordinates untouched, and the copy is
        // recycled once dispatch returns.
        MotionEvent.obtain(ev).also { event ->
            event.setLocation(touchX, touchY)
            return super.dispatchTouchEvent(event).also { event.recycle() }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Taking every event here keeps children from receiving touches while the flag is set.
        if (forceInterceptTouchEvent) return true
        return super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Children are placed from the given left and top at the native size, ignoring the given
        // right and bottom.
        widgetSize.also { size ->
            super.onLayout(changed, left, top, left + size[0], top + size[1])
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        widgetSize.also { size ->
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)

            // Children are measured exactly at the native size, while this view keeps the parent's
            // sizes, so the draw scale maps one onto the other.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY))

            setMeasuredDimension(widthSize, heightSize)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        onWindowVisibilityChangedListener?.onWindowVisibilityChanged(visibility)
    }

    fun setCategory(category: String) {
        this.category = category
        // Dropping the forced size makes the new category's default size take effect.
        forcedWidgetSize = null
    }

    fun setForceInterceptTouchEvent(value: Boolean) {
        forceInterceptTouchEvent = value
    }

    fun setForceWidgetSize(size: IntArray) {
        // Clears the category so only the forced size applies.
        category = StringDecoder.decode("")
        forcedWidgetSize = size
    }

    fun getCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) { findViewById<View>(viewId) ?: return null }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    interface WindowVisibilityListener {
        fun onWindowVisibilityChanged(visibility: Int)
    }
}

/*
 * Draws a horizontal bar of ten equal blocks separated by gaps, first all in the background color
 * and then the leading blocks again in the progress color. Both colors are read from styled
 * attributes once, during construction. Setting progress keeps only the tens of the value and asks
 * for a redraw. A separate map caches child views looked up by id until it is cleared.
 */
package com.dalritro.pipi.wallpaper.widget.custom

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder

/**
 * 描述：实现进度条，用于充电类型的进度条
 * 由10小段组成
 */
class ChargeProgressView : FrameLayout {
    /**
     * Filled only by findCachedView, keyed by view id, and emptied only by clearViewCache.
     */
    var views: MutableMap<Int, View> = LinkedHashMap()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.context = context
        // The context field must be assigned before this call, because initAttributes reads the
        // styled attributes through it.
        initAttributes(attrs)
    }


    private lateinit var context: Context

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.context = context
        initAttributes(attrs)

    }

    // 进度条进度，存储为传入值的十分之一，即点亮的段数
    var progress = 0
        set(value) {
            // Integer division keeps only the number of lit blocks, e.g. 57 becomes 5, and any
            // value below 10 lights none.
            field = value/10
            invalidate()
        }

    // 画笔
    private var paint: Paint? = null

    private var backgroundColor: Int = 0

    /**
     * 进度条颜色
     */
    private var progressColor: Int = 0

    // 绘制
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val BLOCK_COUNT = 10
        // 13 is ten blocks plus nine gaps of a third of a block (10 + 9/3), e.g. width 130 gives
        // piece 10 and blank about 3.33.
        val piece = width / 13.0f // 单个进度的宽度
        val blank = piece / 3.0f // 进度之间空白的宽度

        // 画剩余的进度条
        paint!!.color = backgroundColor
        paint!!.isAntiAlias = true

        for (i in 0 until BLOCK_COUNT) {
            val left = i * piece
            val end = (i + 1) * piece
            // Each block is shifted right by i gaps, so with width 130 block 9 spans 120 to 130
            // and ends exactly at the view's edge.
            canvas.drawRect(left+blank*i, 0f, end+blank*i, height.toFloat(), paint!!)
        }



        // 画进度条进度
        paint!!.color = progressColor
        // Lit blocks are painted over the background blocks at the same positions, so only their
        // color changes.
        for (i in 0 until progress) {
            val left = i * piece
            val end = (i + 1) * piece
            canvas.drawRect(left+blank*i, 0f, end+blank*i, height.toFloat(), paint!!)
        }

    }

    fun initAttributes(attrs: AttributeSet?) {

        paint = Paint()
        // A FrameLayout does not call onDraw unless this flag is cleared.
        setWillNotDraw(false)
        // 加载自定义属性
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ChargeProgressView)
        backgroundColor = typedArray.getColor(0, Color.parseColor(StringDecoder.decode("")))
        progressColor = typedArray.getColor(1, Color.parseColor(StringDecoder.decode("")))
    }

    /**
     * Returns the cached view, or looks it up and caches it only when found, so an id with no view
     * is searched again on every call.
     */
    fun findCachedView(viewId: Int): View? {
        var view = views[viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            if (view != null) {
                views[viewId] = view
            }
        }
        return view
    }

    fun clearViewCache() {
        views.clear()
    }

}

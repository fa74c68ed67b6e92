/*
 * Draws a circular progress ring with a dot at the end of the arc and optional text centred inside
 * it. Colors, stroke width and text style are read from styled attributes once, during
 * construction. Setting progress clamps it and converts it into a sweep angle. Setting progress or
 * text triggers a redraw, and onDraw derives the geometry from the current width on each pass. A
 * separate map caches child views by id until it is cleared.
 */
package com.dalritro.pipi.wallpaper.widget.custom

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder

/**
 * 描述：实现环形进度条，中心具备文字
 */
class CircleProgressView : FrameLayout {
    var views: MutableMap<Int, View> = LinkedHashMap()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        this.context = context
        initAttributes(attrs)
    }


    private lateinit var context: Context

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.context = context
        initAttributes(attrs)

    }

    companion object {
        // 最大进度
        private const val MAX_PROGRESS = 100
    }

    private var reservedColor = 0
    private var sweepAngle = 0
    /**
     * Values above 100 are stored as 100 with a full circle. Otherwise the sweep is proportional,
     * e.g. 25 becomes 90 degrees.
     */
    var progress: Int = 0
        set(value) {
            if (value > MAX_PROGRESS) {
                field = MAX_PROGRESS
                // 进度条进度
                sweepAngle = 360
            } else {
                field = value

                // 进度条进度
                sweepAngle = field * 360 / MAX_PROGRESS
            }
            invalidate()
        }

    /**
     * Only stores the text and redraws. The font size is derived from the text length in onDraw.
     */
    var text: String? = null
        set(value) {
            field = value

            invalidate()
        }
    private var paint: Paint? = null
    private var strokeWidth: Int = 0

    private var backgroundColor: Int = 0
    private var ringColor: Int = 0
    private var progressColor: Int = 0

    private var textSize: Float = 0f
    private var textBold: Boolean = false
    private var textColor: Int = 0

    // 绘制
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The centre uses half the width for both x and y, so the ring is laid out from the width
        // alone.
        val centerPoint: Int = width / 2
        // The radius is pulled in by half the stroke so the stroke stays inside the view, e.g.
        // width 200 and stroke 10 give centre 100 and radius 95, with the outer edge at 200.
        val radius: Int = centerPoint - strokeWidth / 2

        // 画底色背景
        paint!!.color = backgroundColor
        paint!!.strokeWidth = strokeWidth.toFloat()
        paint!!.style = Paint.Style.STROKE
        paint!!.isAntiAlias = true
        canvas.drawCircle(centerPoint.toFloat(), centerPoint.toFloat(), radius.toFloat(), paint!!)

        // 画进度条进度
        paint!!.color = progressColor
        val rectFProgress = RectF(
                (centerPoint - radius).toFloat(),
                (centerPoint - radius).toFloat(),
                (centerPoint + radius).toFloat(),
                (centerPoint + radius).toFloat()
        )
        // Starting at -90 degrees puts the start of the arc at the top, and it grows clockwise by
        // the sweep.
        canvas.drawArc(rectFProgress, -90f, sweepAngle.toFloat(), false, paint!!)

        // 画小圆点
        canvas.save()
        paint!!.style = Paint.Style.FILL
        canvas.translate(centerPoint.toFloat(), centerPoint.toFloat())
        // Rotating by sweep minus 90 degrees points the x axis at the end of the arc, so moving by
        // the radius lands the dot there, e.g. the top for 0 and the right for 90.
        canvas.rotate((sweepAngle - 90).toFloat())
        canvas.translate(radius.toFloat(), 0f)
        canvas.drawCircle(0f, 0f, strokeWidth / 2.0f, paint!!)
        canvas.restore()

        // 画文字
        canvas.translate(centerPoint.toFloat(), centerPoint.toFloat())
        paint!!.strokeWidth = 0.00f
        paint!!.color = textColor
        if (textBold) {
            paint!!.typeface = Typeface.DEFAULT_BOLD
        }
        if (!TextUtils.isEmpty(text)) {
            // The font size shrinks as the text grows, e.g. radius 95 and "75%" give about 31.7
            // px.
            textSize = radius / text!!.length.toFloat()
            paint!!.textSize = textSize
            val textWidth = paint!!.measureText(text)
            // Shifting left by half the measured width centres the text horizontally, and a
            // baseline half the text size below the centre roughly centres it vertically.
            canvas.drawText(
                text!!,
                -textWidth / 2,
                textSize / 2,
                paint!!
            )
        }
    }

    fun initAttributes(attrs: AttributeSet?) {

        paint = Paint()
        // A FrameLayout does not call onDraw unless this flag is cleared.
        setWillNotDraw(false)
        // 加载自定义属性
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar)
        backgroundColor = typedArray.getColor(2, Color.parseColor(StringDecoder.decode("")))
        // 参数二：这里是R.color.blue，所以不需做Color.parseColor转换
        ringColor = typedArray.getColor(0, resources.getColor(R.color.blue))
        progressColor = typedArray.getColor(3, Color.parseColor(StringDecoder.decode("")))
        textBold = typedArray.getBoolean(4, false)
        textColor = typedArray.getColor(5, Color.BLACK)
        strokeWidth =
                typedArray.getDimensionPixelOffset(1, ConvertUtils.dp2px(4F))
        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // afterwards.
        typedArray.recycle()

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

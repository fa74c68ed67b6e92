/*
 * A horizontal slider drawn on a canvas: a straight path along the vertical center forms the
 * track, a stroked segment shows the fraction progress (0 to 1), and a circular thumb sits at that
 * point. onSizeChanged rebuilds the path and PathMeasure, and onDraw paints from them and reports
 * a 0–100 value to the listener. onTouchEvent moves progress while a drag that began on the thumb
 * is active. initPaints must run first, because every other method dereferences the paths and
 * paints it creates.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import kotlin.math.floor
import kotlin.math.min
import unnamed.StringDecoder

class DragProgressBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeWidth = ConvertUtils.dp2px(4f).toFloat()
    private val thumbSize = ConvertUtils.dp2px(16f).toFloat()

    private val progressColor = Color.parseColor(StringDecoder.decode(""))
    private val trackColor = Color.parseColor(StringDecoder.decode(""))
    private val thumbColor = Color.parseColor(StringDecoder.decode(""))
    private val thumbInnerColor = Color.WHITE
    private val textColor = Color.WHITE

    /**
     * A fraction of the track length from 0 to 1; drawing and touch handling both scale it by
     * pathMeasure.length.
     */
    private var progress = 0.5f
    private val textSize = 30f

    private val trackPadding = 10f
    private val trackInset = 20f
    private val trackOffset = 10f
    private val label = StringDecoder.decode("")

    private var trackPath: Path? = null
    private var progressPath: Path? = null
    private var pathMeasure: PathMeasure? = null
    /**
     * Rebuilt on every draw, and touch hit-testing reads it, so it stays null and no drag can
     * start until the first onDraw.
     */
    private var thumbRect: RectF? = null
    private var dragging = false
    private var lastTouchX = 0f
    private var progressPaint: Paint? = null
    private var thumbPaint: Paint? = null
    private var thumbInnerPaint: Paint? = null
    private var textPaint: Paint? = null
    private var fontMetrics: Paint.FontMetricsInt? = null
    private var progressListener: ProgressListener? = null

    interface ProgressListener {
        fun onProgressChanged(progress: Int)
    }

    init {
        initPaints()
    }

    //获取宽度
    private fun measureWidth(pWidthMeasureSpec: Int): Int {
        val mode = MeasureSpec.getMode(pWidthMeasureSpec)
        val size = MeasureSpec.getSize(pWidthMeasureSpec)
        // AT_MOST or UNSPECIFIED take the smaller of the offered size and 200 px.
        if (mode != MeasureSpec.EXACTLY) {
            return min(size, 200)
        }
        return size
    }

    //获取高度
    private fun measureHeight(pHeightMeasureSpec: Int): Int {
        val mode = MeasureSpec.getMode(pHeightMeasureSpec)
        val size = MeasureSpec.getSize(pHeightMeasureSpec)
        if (mode != MeasureSpec.EXACTLY) {
            // Without an exact height, the view is as tall as the thumb diameter.
            return thumbSize.toInt()
        }
        return size
    }

    private fun notifyProgressChanged(canvas: Canvas?) {
        // Floors to a whole percent, so 0.567 becomes 56. It runs on every draw, so the listener
        // may receive the same value repeatedly.
        val current = floor((progress * 100).toDouble()).toInt()
        if (progressListener != null) {
            progressListener!!.onProgressChanged(current)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTrack(canvas)
        drawThumb(canvas)
        notifyProgressChanged(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        trackPath!!.reset()
        // The path is inset by half the thumb on each side, so its length is w minus thumbSize.
        // For example, a 348 px wide view with a 48 px thumb gives 300 px of travel.
        trackPath!!.moveTo(thumbSize / 2f, h / 2f)
        trackPath!!.lineTo(w - thumbSize / 2f, h / 2f)
        pathMeasure!!.setPath(trackPath, false)
        invalidate()
    }

    fun setProgressCallBack(pListener: ProgressListener) {
        progressListener = pListener
    }

    //拖动线逻辑
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                // Only a press inside the last-drawn thumb bounds starts a drag.
                if (thumbRect != null) {
                    if (thumbRect!!.contains(event.x, event.y)) {
                        lastTouchX = event.x
                        dragging = true
                    }
                }
            }

            MotionEvent.ACTION_UP -> dragging = false
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    val dx = event.x - lastTouchX
                    // Adds the finger's horizontal movement to the current distance. For example,
                    // length 300, progress 0.5 and dx 200 give 350, which is clamped to 300, so
                    // progress becomes 1.0.
                    var distance = progress * pathMeasure!!.length + dx
                    if (distance < 0) distance = 0f
                    else if (distance > pathMeasure!!.length) distance = pathMeasure!!.length
                    progress = distance / pathMeasure!!.length
                    invalidate()
                    // Moving the anchor on each event makes dx incremental rather than measured
                    // from the original press.
                    lastTouchX = event.x
                }
            }

            else -> {}
        }
        // Returning false for a press outside the thumb means the view receives no further events
        // from that gesture.
        return dragging
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Every event asks the parent not to intercept, so an enclosing scrolling container cannot
        // take over a horizontal drag.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    //画 底部线条
    private fun drawTrack(canvas: Canvas) {
        // Cleared on every draw because getSegment appends to the destination path.
        progressPath!!.reset()
        progressPaint!!.color = progressColor
        // The whole path is stroked first in progressColor, and the segment from 0 to the current
        // distance is then stroked over it in trackColor.
        canvas.drawPath(trackPath!!, progressPaint!!)
        val distance = progress * pathMeasure!!.length
        pathMeasure!!.getSegment(0f, distance, progressPath, true)
        progressPaint!!.color = trackColor
        canvas.drawPath(progressPath!!, progressPaint!!)
    }

    //绘制圆形
    private fun drawThumb(canvas: Canvas) {
        val distance = progress * pathMeasure!!.length
        // Adding half the thumb turns a distance along the inset path into a view x, so at
        // progress 0 the thumb's left edge touches the view's left edge.
        val x = distance + thumbSize / 2
        val y = height / 2f
        thumbRect = RectF(
            x - thumbSize / 2,
            y - thumbSize / 2,
            x + thumbSize / 2,
            y + thumbSize / 2
        )
        canvas.drawCircle(thumbRect!!.centerX(), thumbRect!!.centerY(), thumbSize / 2, thumbPaint!!)
        // A white inner circle with a radius 4 dp smaller is drawn over the filled thumb, leaving
        // a colored ring.
        canvas.drawCircle(
            thumbRect!!.centerX(),
            thumbRect!!.centerY(),
            thumbSize / 2 - ConvertUtils.dp2px(4f),
            thumbInnerPaint!!
        )
    }

    fun getProgress(): Float {
        return progress
    }

    fun setProgress(progress: Float) {
        // Stored as given and redrawn; the listener receives the new value during that draw.
        this.progress = progress
        invalidate()
    }

    private fun initPaints() {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        progressPaint!!.strokeCap = Paint.Cap.ROUND
        progressPaint!!.style = Paint.Style.STROKE
        progressPaint!!.strokeJoin = Paint.Join.ROUND
        progressPaint!!.strokeWidth = strokeWidth
        thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        thumbPaint!!.style = Paint.Style.FILL
        thumbPaint!!.color = thumbColor
        thumbInnerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        thumbInnerPaint!!.style = Paint.Style.FILL
        thumbInnerPaint!!.color = thumbInnerColor
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint!!.strokeWidth = 1f
        textPaint!!.style = Paint.Style.FILL
        textPaint!!.color = textColor
        textPaint!!.textSize = textSize
        textPaint!!.textAlign = Paint.Align.CENTER
        fontMetrics = textPaint!!.fontMetricsInt
        trackPath = Path()
        progressPath = Path()
        pathMeasure = PathMeasure()
    }
}

/*
 * Draws a horizontal pill-shaped track with a progress segment of the same shape over it. Each end
 * is a circle whose radius is half the view height. The bar's size comes from the measure specs
 * and replaces the dp defaults. setCurProgress turns a percentage into a pixel offset and redraws.
 * startProgressAnimation drives it from 0 to 95 over 1.5 seconds.
 */
package com.dalritro.pipi.wallpaper.launcher.elment

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import unnamed.StringDecoder

class LaunchProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Only used until onMeasure replaces both values with the measured size.
     */
    private var barWidth = ConvertUtils.dp2px(218f)
    private var barHeight = ConvertUtils.dp2px(10f)
    /**
     * Distance in pixels from the centre of the left cap to the centre of the moving right cap.
     */
    private var progressOffset = 0f
    private var trackPaint = Paint()
    private var progressPaint = Paint()

    init {
        trackPaint.color = Color.parseColor(StringDecoder.decode(""))
        progressPaint.color = Color.parseColor(StringDecoder.decode(""))
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //画底轨开始
        canvas?.drawCircle(barHeight / 2f, barHeight / 2f, barHeight / 2f, trackPaint)
        // The rectangle spans between the two cap centres, so the caps round off its ends.
        canvas?.drawRect(barHeight / 2f, 0f, barWidth.toFloat() - barHeight / 2, barHeight.toFloat(), trackPaint)
        canvas?.drawCircle(barWidth - barHeight / 2f, barHeight / 2f, barHeight / 2f, trackPaint)
        //画底轨结束
        //画进度条开始
        canvas?.drawCircle(barHeight / 2f, barHeight / 2f, barHeight / 2f, progressPaint)
        // At zero progress the rectangle has no width and both progress circles overlap at the
        // left end.
        canvas?.drawRect(barHeight / 2f, 0f, barHeight / 2f + progressOffset, barHeight.toFloat(), progressPaint)
        canvas?.drawCircle(barHeight / 2f + progressOffset, barHeight / 2f, barHeight / 2f, progressPaint)
        //画进度条结束
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the spec size whatever the mode, so wrap_content gets all the space the parent
        // allows.
        barWidth = MeasureSpec.getSize(widthMeasureSpec)
        barHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(barWidth, barHeight)
    }

    /**
     * 拟合进度
     */
    fun setCurProgress(progress: Float) {
        // Example: width 218 px, height 10 px and progress 50 give (218 - 10) * 0.5 = 104, which
        // puts the cap centre at 109 px. At 100 the cap touches the right edge.
        progressOffset = (barWidth - barHeight) * (progress / 100f)
        invalidate()
    }

    fun startProgressAnimation(listener: OnCompleteListener? = null) {
        // Ends at 95, so the animated bar never fills completely.
        val animator = ValueAnimator.ofFloat(0f, 95f).apply {
            addUpdateListener { animation ->
                (animation?.animatedValue as Float).let {
                    setCurProgress(it)
                    // The listener fires only when the value equals 95f, the animator's end value.
                    if (it == 95f) {
                        listener?.onComplete()
                    }
                }
            }
            duration = 1500
        }
        animator.start()
    }

    interface OnCompleteListener {
        fun onComplete()
    }
}

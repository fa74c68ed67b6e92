/*
 * Provides a lock overlay that the user drags upward to dismiss. onTouchEvent moves the content
 * with scrollTo while the finger moves up. On release, it either animates the content off the top
 * or back to rest through the Scroller, and computeScroll drives that animation frame by frame.
 * After a dismiss, touch is ignored and dismissCallback receives 1. setWallPaperBean loads the
 * wallpaper's videoImg into the imgBg background with Glide.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Scroller
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.DataCallback
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class LockView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var dismissCallback: DataCallback<Int>? = null
    private var touchEnabled = true

    /**
     * Scroll distance in pixels beyond which a release dismisses the view; dragging from y=900 to
     * y=500 leaves scrollY at 400, which exceeds it.
     */
    private var dismissDistance = 350

    private val scrollerLazy = lazy { Scroller(context) }

    private val mScroller: Scroller by scrollerLazy

    init {
        // Inflated without attaching so the layout root keeps its own parameters, then added as a
        // child of this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_lock_view, this, false).also { view ->
            addView(view)
        }
    }

    /**
     * Height taken from the last height spec, used as the scroll target that moves the content
     * fully off screen.
     */
    private var measuredHeight = 0

    private var downY = 0f
    private var currentY = 0f

    private fun loadBackground(lockView: LockView, videoImg: Any?) {
        Glide.with(lockView.context)
            .load(videoImg as String?)
            .into(lockView.findViewById<ImageView>(R.id.imgBg))
    }

    // 平滑滚动
    private fun smoothScrollTo(destX: Int, destY: Int) {
        var scrollX = scrollX
        var scrollY = scrollY
        var deltaX = destX - scrollX
        var deltaY = destY - scrollY
        startScrollAnimation(deltaX, deltaY)
    }

    private fun startScrollAnimation(deltaX: Int, deltaY: Int) {
        Tag.log(StringDecoder.decode("") + scrollY + StringDecoder.decode("") + deltaY + " ")
        mScroller.startScroll(0, scrollY, deltaX, deltaY)
        // invalidate leads to computeScroll, which keeps calling scrollTo and invalidate until the
        // Scroller finishes.
        invalidate()
    }

    override fun computeScroll() {
        super.computeScroll()
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.currX, mScroller.currY)
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                currentY = event.y
                val deltaY = currentY - downY
                // A negative delta means the finger moved up, and scrolling by its negation lifts
                // the content by the same distance; once scrolled, downward moves also follow the
                // finger.
                if (deltaY < 0 || scrollY > 0) {
                    scrollTo(0, (-1 * deltaY).toInt())
                }
            }

            MotionEvent.ACTION_DOWN -> {
                downY = event.y
            }

            MotionEvent.ACTION_UP -> {
                if (scrollY > dismissDistance) {
                    smoothScrollTo(0, measuredHeight)
                    // Touch stays off afterwards; nothing in this class turns it back on.
                    touchEnabled = false
                    dismissCallback?.call(1)
                } else {
                    smoothScrollTo(0, 0)
                }
                invalidate()
            }
        }
        return true
    }

    fun setDismissListener(dismissCallback: DataCallback<Int>?) {
        this.dismissCallback = dismissCallback
    }


    fun setWallPaperBean(wallPaperBean: WallPaperBean) {
        val videoImg = wallPaperBean.videoImg
        val lockView = this
        val findViewById = findViewById<ImageView>(R.id.imgBg)
        // Posted so the Glide load runs after imgBg is in the hierarchy; loadBackground casts
        // videoImg to String?, so it must be a String or null.
        findViewById.post {
            loadBackground(lockView, videoImg)
        }
    }
}

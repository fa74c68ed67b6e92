/*
 * Shows one Lottie-animated pet in an ordinary layout. The user can drag it with a finger within
 * the screen, and it plays an animation when released. As a PetViewContract it gives PetAnimHelper
 * its size, position, border and animation file paths, and it takes new positions back through
 * updatePosition. setBean must be called before any path can be resolved. The border reads as zero
 * until the posted block in init has measured the parent.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import unnamed.PetAnimHelper
import unnamed.PetOverlayManager
import unnamed.PetViewContract

class PetView4Act @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) ,PetViewContract{
    var recordDownTime = 0L
    private var lastRawX = 0f
    private var lastRawY = 0f
    var petAnimHelper = PetAnimHelper(this@PetView4Act)
    private var bean: PetBean? = null
    lateinit var lottieAnimationView: LottieAnimationView

    init {
        setBackgroundColor(Color.TRANSPARENT)
        LayoutInflater.from(context).inflate(R.layout.layout_pet_view_window, this)
        lottieAnimationView =
            findViewById<View>(R.id.lottiePet) as LottieAnimationView
        // Read the parent's size once it has been laid out
        post {
            (parent as ViewGroup). let {
                parentWidth =   it.measuredWidth
                parentHeight =   it.measuredHeight
            }
        }
    }

    override val petWidth: Int
        get() = measuredWidth
    override val petHeight: Int
        get() = measuredHeight
    override val curY: Int
        get() = y.toInt()
    override val curX: Int
        get() = x.toInt()
    override val lottieView: LottieAnimationView
        get() = findViewById<View>(R.id.lottiePet) as LottieAnimationView
    override val borderWidth: Int
        get() = parentWidth
    override val borderHeight: Int
        get() = parentHeight

    /**
     * Returning true for every action keeps this view receiving the rest of the gesture, so moves
     * and the release reach this method rather than the parent.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_UP -> {
                petAnimHelper.playAnim()
            }
            MotionEvent.ACTION_MOVE -> {

                val newRawX = event.rawX
                val newRawY = event.rawY
                // Movement is the change in raw screen coordinates since the last event. For
                // example, lastRawX 300 and rawX 340 give vecX 40, which moves x from 100 to 140.
                val vecX = newRawX - lastRawX
                val vecY = newRawY - lastRawY

                lastRawX = newRawX

                lastRawY = newRawY

                //更新坐标
                var newX = x.toInt() + vecX.toInt()
                var newY = y.toInt() + vecY.toInt()

                // The horizontal clamp keeps the whole view on screen. With a screen 1080 wide and
                // a view 200 wide, newX stays within 0 to 880. Fractions of a pixel are dropped on
                // each move, because lastRawX already holds the full raw value.
                if (newX < 0) {
                    newX = 0
                } else if (newX > ScreenUtils.getScreenWidth() - measuredWidth) {
                    newX = ScreenUtils.getScreenWidth() - measuredWidth
                }
                // The vertical range runs from dimens.margin down to the screen height minus
                // offset and navigation bar height, all taken from PetOverlayManager.dimens.
                if (newY < PetOverlayManager.dimens.margin) {
                    newY = PetOverlayManager.dimens.margin
                } else if (newY > ScreenUtils.getScreenHeight() - PetOverlayManager.dimens.offset - PetOverlayManager.dimens.navBarHeight) {
                    newY =
                        ScreenUtils.getScreenHeight() - PetOverlayManager.dimens.offset - PetOverlayManager.dimens.navBarHeight
                }
                x = newX.toFloat()
                y = newY.toFloat()
            }
            MotionEvent.ACTION_DOWN -> {

                // The running animator is cancelled and the raw start point recorded, so the first
                // move's delta is measured from this touch.
                petAnimHelper.currentAnimator()?.cancel()
                recordDownTime = System.currentTimeMillis()
                lastRawX = event.rawX
                lastRawY = event.rawY

            }
            else -> {
            }
        }
        return true
    }

    override fun resolveAnimPath(animName: PetAnimLottie): String {

        // Joins the pet's folder with the file name of the requested animation. With no bean set
        // yet it yields an empty path.
        return bean?.run {
            "${PetOverlayManager.getPetDir(this)}${PetOverlayManager.getAnimName(animName)}"
        } ?: ""
    }

    override fun updatePosition(newX: Int, newY: Int) {
        x = newX.toFloat()
        y = newY.toFloat()
    }

    fun setBean(bean: PetBean){
        // The bean is stored before playAnim because resolveAnimPath reads it.
        this.bean = bean
        petAnimHelper.playAnim()
    }
    /**
     * Parent size in pixels, used as the border width and height. It stays zero until the posted
     * block in init runs.
     */
    var parentWidth = 0
    var parentHeight = 0
}

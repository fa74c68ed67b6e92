/*
 * Shows a pet animation in a draggable floating window over other apps and implements IPetView so
 * that PetAnimController can read and move the window position. The layout params are created
 * lazily on first use and hold the window's x, y and size. Both drags and controller moves change
 * those params and push them through updateViewLayout. Call show() to add the window and start the
 * animation, and removeFromWindow() to cancel the animation and remove the window.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import unnamed.IPetView
import unnamed.PetAnimController
import unnamed.PetOverlayManager
import unnamed.StringDecoder

class PetView4Float(
    var context: Context,
    var petBean: PetBean
) : IPetView {
    // ================================================================ 系统服务
    private val windowManager: WindowManager by lazy {
        // The system service is looked up only on first access and cast to WindowManager, so every
        // add, update and remove call uses the same instance.
        context.getSystemService(StringDecoder.decode("")) as WindowManager
    }

    /**
     * Built on first access, then shared and changed in place by updatePosition, drags and the
     * getCur/getPet getters.
     */
    private val wmParams: WindowManager.LayoutParams by lazy { createLayoutParams() }

    // ================================================================ 视图
    var rootView: ViewGroup = LayoutInflater.from(context)
        .inflate(R.layout.layout_pet_view_window, null) as ViewGroup

    private val petController: PetAnimController = PetAnimController(this)

    /**
     * Set on each ACTION_DOWN and compared on ACTION_UP to tell a tap from a drag.
     */
    var lastTouchTime = 0L

    init {
        setupTouchListener()
    }

    override fun getLottieView(): LottieAnimationView =
        rootView.findViewById(R.id.lottiePet)

    override fun getCurX(): Int = wmParams.x

    override fun getCurY(): Int = wmParams.y

    /**
     * Changes the same params object that the getters read, so getCurX and getCurY return the new
     * position straight away.
     */
    override fun updatePosition(x: Int, y: Int) {
        wmParams.x = x; wmParams.y = y
        windowManager.updateViewLayout(rootView, wmParams)
    }

    override fun getBorderWidth(): Int = ScreenUtils.getScreenWidth()

    override fun getBorderHeight(): Int = ScreenUtils.getScreenHeight()

    override fun getPetHeight(): Int = wmParams.height

    override fun getPetWidth(): Int = wmParams.width

    override fun resolveAnimPath(lottie: PetAnimLottie): String =
        PetOverlayManager.getPetDir(petBean) + PetOverlayManager.getAnimName(lottie)

    private fun createLayoutParams(): WindowManager.LayoutParams {
        val lp = WindowManager.LayoutParams()

        // On API 26 and above the window uses the overlay type; older versions fall back to
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0+ 只能使用应用悬浮窗类型
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            lp.type = WindowManager.LayoutParams.TYPE_PHONE
        }

        // Not focusable and not touch modal, so key input and touches outside the window still
        // reach the app underneath.
        lp.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            or WindowManager.LayoutParams.FLAG_FULLSCREEN
            or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
            or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)

        lp.format = PixelFormat.RGBA_8888
        lp.alpha = 1.0f
        lp.width = PetOverlayManager.dimens.dialogWidth
        lp.height = PetOverlayManager.dimens.dialogHeight
        lp.gravity = Gravity.TOP or Gravity.START
        // Centres the window at the start: with a screen width of 1080 and a dialogWidth of 200, x
        // = 540 - 100 = 440.
        lp.x = ScreenUtils.getScreenWidth() / 2 - PetOverlayManager.dimens.dialogWidth / 2
        lp.y = ScreenUtils.getScreenHeight() / 2 - PetOverlayManager.dimens.dialogHeight / 2
        return lp
    }

    // 拖动时移动悬浮窗，快速点击时关闭宠物
    private fun setupTouchListener() {
        rootView.setOnTouchListener(object : View.OnTouchListener {
            private var lastX = 0f
            private var lastY = 0f

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event == null) return false
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastTouchTime = System.currentTimeMillis()
                        // Stops any running movement animation so it does not fight the finger
                        // while the window is dragged.
                        petController.currentAnimator()?.cancel()
                        lastX = event.rawX
                        lastY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val curX = event.rawX
                        val curY = event.rawY
                        // Raw screen coordinates are used, so the deltas stay correct while the
                        // window itself moves under the finger.
                        val dx = curX - lastX
                        val dy = curY - lastY
                        lastX = curX
                        lastY = curY

                        var newX = wmParams.x + dx.toInt()
                        var newY = wmParams.y + dy.toInt()

                        // Keeps the whole window inside the screen horizontally; for 1080 and 200,
                        // x is held between 0 and 880.
                        newX = if (newX < 0) 0 else
                            if (newX > ScreenUtils.getScreenWidth() - PetOverlayManager.dimens.dialogWidth)
                                ScreenUtils.getScreenWidth() - PetOverlayManager.dimens.dialogWidth else newX

                        // Vertically the window stays below margin, and at least offset above the
                        // bottom edge.
                        newY = if (newY < PetOverlayManager.dimens.margin) PetOverlayManager.dimens.margin else
                            if (newY > ScreenUtils.getScreenHeight() - PetOverlayManager.dimens.dialogHeight - PetOverlayManager.dimens.offset)
                                ScreenUtils.getScreenHeight() - PetOverlayManager.dimens.dialogHeight - PetOverlayManager.dimens.offset else newY

                        wmParams.x = newX
                        wmParams.y = newY
                        windowManager.updateViewLayout(rootView, wmParams)
                    }
                    MotionEvent.ACTION_UP -> {
                        val now = System.currentTimeMillis()
                        // Measured from ACTION_DOWN: an up at 150 ms closes the pet, while an up
                        // at 300 ms counts as a drag and the animation resumes.
                        if (now - lastTouchTime < 200) {
                            dismissPet()
                        } else {
                            petController.resumeAnim()
                        }
                    }
                }
                // The listener returns false for every event, so it never consumes the touch.
                return false
            }
        })
    }

    private fun dismissPet() {
        // 关闭宠物并通知 PetService
        PetOverlayManager.hideAllPets()
        // The binder reference may be empty or cleared, and then the removePet call is skipped.
        PetOverlayManager.binderRef?.get()?.removePet(petBean)
    }

    fun show(): PetView4Float {
        try {
            // The window is added before startAnim, so the animation starts with the view already
            // on screen. Any exception is caught and ignored, and the method returns this so calls
            // can be chained.
            windowManager.addView(rootView, wmParams)
            petController.startAnim()
        } catch (e: Exception) {
        }
        return this
    }

    fun removeFromWindow() {
        try {
            // The animator is cancelled first so that it does not call updateViewLayout on a view
            // that has already been removed.
            petController.currentAnimator()?.cancel()
            windowManager.removeView(rootView)
        } catch (e: Exception) {}
    }
}

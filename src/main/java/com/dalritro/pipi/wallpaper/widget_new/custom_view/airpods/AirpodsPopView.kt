/*
 * Pop-up container that inflates view_airpods_pop and holds one AirpodsView child. A tap on the
 * empty area outside AirpodsView dismisses the pop-up. The entry animation moves AirpodsView from
 * twice the pipi_dp_360 dimension to 0. Dismissal animates it from 0 to one pipi_dp_360, then
 * notifies onDismissListener. The public setters forward text, name and battery state to
 * AirpodsView.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.blankj.utilcode.util.ClickUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.dimenPx
import unnamed.StringDecoder

class AirpodsPopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * Resolved on first access, which happens in init after inflation, so the view already exists.
     */
    private val airpodsView: AirpodsView by lazy { findViewById<AirpodsView>(R.id.airpodsView) }
    /**
     * Notified when dismissal finishes. Nothing is called if this is null.
     */
    var onDismissListener: OnDismissListener? = null

    init {
        // Inflation must come before the airpodsView access below, because the lazy findViewById
        // would otherwise return null.
        LayoutInflater.from(context).inflate(R.layout.view_airpods_pop, this)

        // 根视图点击（空白关闭）
        setOnClickListener { view -> handleRootClick(view) }

        // AirpodsView 内部点击忽略，防止触发消失
        airpodsView.setOnClickListener { view -> ignoreClick(view) }
    }

    /**
     * Giving airpodsView any click listener makes it consume taps, so handleRootClick never runs
     * for them.
     */
    private fun ignoreClick(view: View) {
        // 什么都不做，防止向上传递
    }

    private fun handleRootClick(view: View) {
        // 点击空白 → 播放消失动画
        dismiss()
    }

    /** 关闭弹窗：dismissImmediately 为 true 时直接回调，否则播放退出动画后回调 */
    fun dismiss(dismissImmediately: Boolean = false) {
        animateDismiss(dismissImmediately)
    }

    /** 入场动画 */
    fun playEntryAnimation() {
        animateIn()
    }

    private fun animateIn() {
        // The animated property name comes from StringDecoder.decode. For example, if pipi_dp_360
        // resolves to 1080 px, the value runs from 2160 to 0 over 300 ms after a 10 ms delay.
        val animator = ObjectAnimator.ofFloat(
            airpodsView,
            StringDecoder.decode(""),
            context.dimenPx(com.dalritro.pipi.wallpaper.R.dimen.pipi_dp_360) * 2f,
            0f
        )
        animator.duration = 300
        animator.startDelay = 10
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    private fun animateDismiss(dismissImmediately: Boolean) {
        // The immediate path skips the animation and notifies the listener synchronously.
        if (dismissImmediately) {
            onDismissListener?.onDismiss()
            return
        }

        // Exit ends at a single pipi_dp_360, half the entry's start distance.
        val animator = ObjectAnimator.ofFloat(
            airpodsView,
            StringDecoder.decode(""),
            0f,
            context.dimenPx(com.dalritro.pipi.wallpaper.R.dimen.pipi_dp_360).toFloat()
        )
        animator.duration = 300
        animator.startDelay = 10
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}

            // Android calls onAnimationEnd after a cancel as well, so a cancelled exit still
            // notifies the listener.
            override fun onAnimationEnd(animation: Animator?) {
                onDismissListener?.onDismiss()
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationRepeat(animation: Animator?) {}
        })
        animator.start()
    }

    /** 外部调用用来设置点击 */
    fun setAirpodsViewClickListener(listener: OnClickListener) {
        // Replaces the ignoreClick listener, and airpodsView still consumes taps. Debouncing drops
        // rapid repeat clicks.
        ClickUtils.applySingleDebouncing(airpodsView, listener)
    }

    /** 外部调用 */
    fun setAirpodsText(text: String) {
        airpodsView.showStyle(text)
    }

    /** 外部调用名称 */
    fun setAirpodsLabel(text: String) {
        airpodsView.setName(text)
    }

    /** 外部调用 */
    fun setAirpodsItemState(state: Int, refresh: Boolean) {
        // Forwards state and refresh unchanged to AirpodsView.setBattery.
        airpodsView.setBattery(state, refresh)
    }

    /** 通用 findViewById 缓存方法 */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Same caching rule as the air-conditioner view: found views are reused until clearCache, and
     * misses are searched again.
     */
    fun <T : View?> getCachedView(id: Int): T? {
        return viewCache.getOrPut(id) { findViewById(id) } as? T
    }

    /** 清除视图缓存 */
    fun clearCache() {
        viewCache.clear()
    }
}

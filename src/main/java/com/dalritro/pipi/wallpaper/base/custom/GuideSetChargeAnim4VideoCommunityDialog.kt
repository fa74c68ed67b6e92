/*
 * Full-screen guide popup that plays an animated finger over a charge button. Tapping the charge
 * button calls onCharge() on the callback, if set, then dismisses; tapping the background just
 * dismisses.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import kotlinx.android.synthetic.main.guide_set_charge_anim_for_video_community.view.*

/**
 * 视频社区引导 选中充电动画 dialog
 */
class GuideSetChargeAnim4VideoCommunityDialog(
    context: Context,
    var callback: ChargeCallback? = null
) : BaseFullScreenPopupView(context) {

    var mContext: Context = context

    interface ChargeCallback {
        fun onCharge()
        fun onStateChanged(state: Int)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.guide_set_charge_anim_for_video_community
    }

    override fun onCreate() {
        super.onCreate()
        imgChargeGuideFinger?.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(mContext, R.anim.charge_detail_guide)
        imgChargeGuideFinger.startAnimation(anim)

        contentView.setOnClickListener {
            onCloseClick()
        }

        val ivCharge = contentView.findViewById<ImageView>(R.id.ivCharge)
        ivCharge.setOnClickListener {
            onChargeClick()
        }

        // Dismisses on its own about 3000 ms after creation, posted on the finger view's message
        // queue.
        imgChargeGuideFinger?.postDelayed({
            autoDismiss()
        }, 3000)
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onChargeClick() {
        callback?.onCharge()
        dismiss()
    }

    private fun autoDismiss() {
        // Guards against the delayed call arriving after the user has already closed the popup by
        // a tap, so dismiss() is not called twice.
        if (isShow) {
            dismiss()
        }
    }
}

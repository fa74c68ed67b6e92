/*
 * Bottom popup that shows the author's photo from eventHelper when one is present and offers
 * close, the single purchase, or VIP. The single-purchase tap passes the same activity, scene,
 * eventHelper and callback on to SinglePayConfirmDialog. The VIP tap opens the VIP page through
 * VipLauncher and leaves this popup open.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.lxj.xpopup.XPopup
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.Callback5
import com.bumptech.glide.Glide
import unnamed.VipLauncher

/**
 * Offers a VIP item either alone (the single purchase, confirmed in [SinglePayConfirmDialog]) or with VIP.
 */
class SinglePayDialog(
    var activity: Activity,
    var scene: Scene,
    var eventHelper: EventHelper,
    var callback: Callback5<Int, Int>
) : BaseBottomPopupView(activity) {

    /** Where the offer is made. */
    enum class Scene { SUPPORT_AUTHOR }

    override fun getImplLayoutId(): Int = R.layout.dialog_single_pay

    override fun initViews() {
        // With no head url the layout's own image stays; the placeholder only covers the wait
        // while a url loads.
        eventHelper.bean?.execAuthorPhoto?.headUrl?.let { photo ->
            Glide.with(context).load(photo).placeholder(R.mipmap.img_dialog_author)
                .into(findViewById<CircleImageView>(R.id.imgAuthor))
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
        findViewById<LinearLayout>(R.id.llSinglePay).setOnClickListener {
            // Dismissed first so the confirm popup replaces this one rather than stacking on it.
            dismiss()
            XPopup.Builder(activity).asCustom(SinglePayConfirmDialog(activity, scene, eventHelper, callback)).show()
        }
        findViewById<TextView>(R.id.tvGrantVip).setOnClickListener { VipLauncher.launchVipPage(activity, eventHelper) }
    }
}

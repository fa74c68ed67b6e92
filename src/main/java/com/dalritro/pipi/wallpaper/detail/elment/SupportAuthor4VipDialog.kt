/*
 * Shows a bottom popup asking the user to support an author by getting VIP, driven by the shared
 * EventHelper. initViews registers the popup with WallPaperModuleHelper through a weak reference,
 * and clearHelperRef removes it again, so the two calls pair up. The close button records a
 * tracking event and detaches; the grant button records one and passes the context and EventHelper
 * to the VIP page.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.ref.WeakReference
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.VipLauncher

/**
 * 支持作者开通Vip的弹窗
 */
class SupportAuthor4VipDialog(
    var mContext: Context,
    var eventHelper: EventHelper
) : BaseBottomPopupView(mContext) {

    override fun getImplLayoutId() = R.layout.dialog_support_author_for_vip

    override fun initViews() {
        super.initViews()

        // A weak reference lets the helper reach this popup without keeping it alive after it is
        // gone.
        WallPaperModuleHelper.setPopupView(WeakReference(this))
        contentLayout.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker3.trackEvent(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            onDetach()
        }
        // The author photo loads only when the bean, its author photo and headUrl are all
        // non-null; the placeholder shows while Glide loads.
        eventHelper.bean?.execAuthorPhoto?.headUrl?.let { photo ->
            Glide.with(context)
                .load(photo)
                .placeholder(R.mipmap.img_dialog_author)
                .into(contentLayout.findViewById<CircleImageView>(R.id.imgAuthorPhoto))
        }
        contentLayout.findViewById<TextView>(R.id.tvGrantVip).setOnClickListener {
            EventTracker3.trackEvent(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            VipLauncher.launchVipPage(mContext, eventHelper)
        }
    }

    override fun reportExposure() {
        super.reportExposure()
        // execId falls back to an empty string when the bean or its execId is null, so the
        // exposure event is still sent.
        EventTracker3.trackEvent(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                execId = eventHelper.bean?.execId ?: ""
            )
        )
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun clearHelperRef() {
        super.clearHelperRef()
        // Removing the registration here undoes the setPopupView call made in initViews.
        WallPaperModuleHelper.setPopupView(null)
    }
}

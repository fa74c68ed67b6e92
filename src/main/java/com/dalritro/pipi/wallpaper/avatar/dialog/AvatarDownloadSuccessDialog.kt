/*
 * Shows a centred popup after an avatar download. When shown, it logs a tracking event built from
 * the helper's objectId, execId and VIP flag. The close icon and the confirm button both only
 * dismiss it, and it reports no result to any caller.
 */
package com.dalritro.pipi.wallpaper.avatar.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.StringDecoder

/**
 * 头像下载成功弹窗
 */
class AvatarDownloadSuccessDialog(
    context: Context,
    private val helper: EventHelper
) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_avatar_download_success

    override fun onShow() {
        super.onShow()
        // The parameters are built the same way as in the download dialog. The execId becomes
        // empty when helper.bean is null.
        EventTracker3.log(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                page = StringDecoder.decode(""),
                module = StringDecoder.decode(""),
                element = StringDecoder.decode(""),
                objectId = helper.objectId,
                execId = helper.bean?.execId ?: "",
                vipState = StringDecoder.decode(if (helper.bean?.execVipFeatures == 1) "" else "")
            )
        )
    }

    override fun onCreate() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // Confirm behaves the same as close, and no callback or result is produced.
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
        }
        // The background is picked by AppUserState.isFeatureEnabled() when the view is created,
        // matching the download button.
        findViewById<TextView>(R.id.tvConfirm).setBackgroundResource(
            if (AppUserState.isFeatureEnabled()) {
                R.drawable.bg_common_button_c35_nature
            } else {
                R.drawable.bg_common_button_c35
            }
        )
    }
}

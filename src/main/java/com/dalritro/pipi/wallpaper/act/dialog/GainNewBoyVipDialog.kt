/*
 * Centered popup that reports that the free new-user VIP has been granted. On creation it logs a
 * tracking event, fills its title from VipDataManager's new-user bean and tells VipDataManager the
 * dialog was shown. Both buttons log their own event and then dismiss. The optional Callback is
 * told to close from onDestroy, after the base teardown.
 */
package com.dalritro.pipi.wallpaper.act.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.EventTracker3
import unnamed.StringDecoder
import unnamed.VipDataManager

class GainNewBoyVipDialog(var mContext: Context, var callBack: Callback? = null): BaseCenterPopupView(mContext) {
    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_gain_new_people_vip
    }

    override fun getMaxWidth(): Int {
        return ConvertUtils.dp2px(296f)
    }

    /**
     * super runs first, so the popup's own teardown is done before the caller's close() runs; a
     * null callback is skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        callBack?.close()
    }

    override fun onCreate() {
        super.onCreate()
        EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), state = StringDecoder.decode("")))
        // The bean or its field may be null, and the safe call then yields null.
        val payCount = VipDataManager.getNewPeopleVipBean()?.freeVipCompleteDoc
        // TextUtils.isEmpty is true for both null and empty text, so either case falls back to the
        // decoded default.
        findViewById<TextView>(R.id.tvVipName).text = if (TextUtils.isEmpty(payCount)) StringDecoder.decode("") else payCount
        // Reported on each onCreate, so a popup built again counts again.
        VipDataManager.onGainDialogShown()
        findViewById<TextView>(R.id.tvSure).setOnClickListener { onSureClick() }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { onCloseClick() }
    }

    private fun onSureClick() {
        EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
        this.dismiss()
    }

    private fun onCloseClick() {
        EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
        this.dismiss()
    }

    public interface Callback{
        fun close()
    }
}

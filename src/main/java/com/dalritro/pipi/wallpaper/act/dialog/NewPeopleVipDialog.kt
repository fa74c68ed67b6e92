/*
 * Centered popup that offers the free new-user VIP, using the NewPeopleVipBean passed in. show()
 * marks the dialog as shown in VipDataManager before the popup is displayed. onCreate logs an
 * event and fills the gift text, the title and the rule lines from freeVipContent. Each button
 * logs its event and dismisses, and onDestroy tells the optional Callback to close.
 */
package com.dalritro.pipi.wallpaper.act.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.lxj.xpopup.core.BasePopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.NewPeopleVipBean
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.EventTracker3
import unnamed.StringDecoder
import unnamed.VipDataManager

class NewPeopleVipDialog(var mContext: Context, var newPeopleVipBean: NewPeopleVipBean, var callback: Callback? = null): BaseCenterPopupView(mContext) {
    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_new_people_vip
    }

    override fun getMaxWidth(): Int {
        return ConvertUtils.dp2px(296f)
    }

    override fun onDestroy() {
        super.onDestroy()
        callback?.close()
    }

    override fun onCreate() {
        super.onCreate()
        EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), state = StringDecoder.decode("")))
        val giftDoc = newPeopleVipBean.freeVipContent?.giftDoc
        // Null or empty giftDoc falls back to a decoded default, unlike the title, which falls
        // back to empty text.
        findViewById<TextView>(R.id.tvDoc).text = if (TextUtils.isEmpty(giftDoc)) StringDecoder.decode("") else giftDoc
        findViewById<TextView>(R.id.tvDes).text = newPeopleVipBean.freeVipContent?.title ?: ""
        var content = ""
        // If rulesDoc is null, tvHint keeps the text from the layout; each rule is followed by a
        // newline, so ["a", "b"] becomes "a\nb\n" with a trailing newline.
        newPeopleVipBean.freeVipContent?.rulesDoc?.let { rules ->
            rules.forEach {info->
                content +="$info\n"
            }
            findViewById<TextView>(R.id.tvHint).text = content
        }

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

    override fun show(): BasePopupView {
        // Marked on every call to show, before the base class shows the popup.
        VipDataManager.markNewPeopleDialogShown()
        return super.show()
    }

    public interface Callback{
        fun close()
    }
}

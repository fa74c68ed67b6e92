/*
 * Full-screen guide popup that sends the user either away or on to the pet screen. A background
 * tap records an event and dismisses; a tap on the pet image records an event, starts PetAct and
 * dismisses. Both paths end in onDismiss, which calls callback.close() unless the pet path cleared
 * showAd4GuideDismiss first.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.pet.PetAct
import kotlinx.android.synthetic.main.guide_look_pet.view.*
import unnamed.EventTracker3
import unnamed.StringDecoder

class GuidePetDialog(context: Context, var callback: DismissCallback? = null) : BaseFullScreenPopupView(context) {

    var mContext: Context = context
    /**
     * Read by onDismiss; only onPetClick changes it, and nothing here sets it back to true.
     */
    var showAd4GuideDismiss = true // 是否展示广告作为引导悬浮消失

    interface DismissCallback {
        // 关闭
        fun close()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.guide_look_pet
    }

    override fun onCreate() {
        super.onCreate()
        contentView.setOnClickListener {
            onCloseClick()
        }
        // 查看宠物
        imgHomePet.setOnClickListener {
            onPetClick()
        }
    }

    override fun onShow() {
        super.onShow()
        // Records an event each time the popup is shown.
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                actionName = StringDecoder.decode("")
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        // Because onPetClick clears the flag before dismiss(), close() is skipped when the user
        // chose to view the pet; a null callback also skips it.
        if (showAd4GuideDismiss) {
            callback?.close()
        }
    }

    private fun onCloseClick() {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        dismiss()
    }

    private fun onPetClick() {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        mContext.startActivity(Intent(mContext, PetAct::class.java))
        // 点击宠物后关闭弹窗时不再回调 close
        showAd4GuideDismiss = false
        dismiss()
    }
}

/*
 * Shows a popup when two pets are already present, so the user can pick which one the incoming
 * petBean replaces. onCreate first reads the current pets from PetOverlayManager into pet1 and
 * pet2, then sets up the close button and the two replace buttons. Each click reports an event
 * through EventTracker3 before acting. A replace click swaps the chosen pet for petBean, reports 1
 * through callBack and dismisses the popup, while close only dismisses it.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.ResultCallback3
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.PetOverlayManager
import unnamed.StringDecoder

/**
 * 描述:双桌宠时询问替换的弹窗
 */
class AddPet4DoubleDialog(
    context: Context,
    var petBean: PetBean,
    var callBack: ResultCallback3<Int>? = null
) : BaseCenterPopupView(context) {

    var mContext: Context = context
    // 页面中当前的两个桌宠
    var pet1: PetBean? = null
    /**
     * Both stay null unless bindPreviews finds at least two pets, and the replace handlers check
     * them before replacing.
     */
    var pet2: PetBean? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_add_pet_for_double

    /**
     * The popup may be at most the screen width less 64dp; for example, a 1080px-wide screen at
     * density 3 gives 1080 - 192 = 888px.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    override fun onCreate() {
        super.onCreate()
        // Previews are bound before the listeners are set, so pet1 and pet2 are filled in before
        // any click handler can read them.
        bindPreviews()
        setClickListeners()
    }

    /**
     * 绑定预览图
     */
    private fun bindPreviews() {
        val petList = PetOverlayManager.getPets()
        // Only the first two entries are used; with fewer than two pets, neither preview is loaded
        // and pet1 and pet2 stay null.
        if (petList.size >= 2) {

            this.pet1 = petList[0].petBean
            Glide.with(mContext).load(pet1?.previewImage).into(findViewById<ImageView>(R.id.imgPet1))
            this.pet2 = petList[1].petBean
            Glide.with(mContext).load(pet2?.previewImage).into(findViewById<ImageView>(R.id.imgPet2))
        }
    }

    /**
     * 设置点击监听
     */
    private fun setClickListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { onCloseClick() }
        findViewById<TextView>(R.id.tvReplacePet1).setOnClickListener { onReplacePet1Click() }
        findViewById<TextView>(R.id.tvReplacePet2).setOnClickListener { onReplacePet2Click() }
    }

    override fun onDialogShow() {
        super.onDialogShow()

        EventTracker3.logEvent(
            StringDecoder.decode(""), EventTracker3.initParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")
            )
        )
    }

    // region 事件处理函数
    private fun onCloseClick() {
        EventTracker3.logEvent(
            StringDecoder.decode(""), EventTracker3.initParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        dismiss()
    }

    private fun onReplacePet1Click() {
        EventTracker3.logEvent(
            StringDecoder.decode(""), EventTracker3.initParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                pet1?.wallpaperName ?: ""
            )
        )
        // If pet1 is null, no replacement happens, yet the callback still receives 1 and the
        // dialog still closes; the event above then carries an empty name.
        pet1?.let {
            // 替换掉当前页面的第一个桌宠
            PetOverlayManager.replacePet(it, petBean)
        }
        callBack?.call(1)
        dismiss()
    }

    private fun onReplacePet2Click() {
        EventTracker3.logEvent(
            StringDecoder.decode(""), EventTracker3.initParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                pet2?.wallpaperName ?: ""
            )
        )
        // Follows the same flow as the first button, using the second pet from the list and its
        // wallpaperName for the event.
        pet2?.let {
            // 替换掉当前页面的第二个桌宠
            PetOverlayManager.replacePet(it, petBean)
        }
        callBack?.call(1)
        dismiss()
    }
    // endregion
}

/*
 * Offers, in a centered popup, to add petBean as another pet or to put it in place of the pet now
 * on screen. On create it records the single pet PetOverlayManager shows, if exactly one is shown,
 * and then wires the close, add and replace buttons. Add hands petBean to
 * PetOverlayManager.showPet, while replace swaps the recorded pet for petBean. Both paths report 1
 * through the optional callBack and then dismiss. Showing the popup and pressing any of the three
 * buttons first sends an event through EventTracker3.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.EventTracker3
import unnamed.PetOverlayManager
import unnamed.ResultCallback3
import unnamed.StringDecoder

/**
 * 添加或者替换 当前宠物
 * */
class AddPet4SingleDialog (context: Context, var petBean: PetBean, var callBack: ResultCallback3<Int>? = null) :
    BaseCenterPopupView(context) {

    var mContext = context
    /**
     * The pet that was on screen when the popup was created. It is set only when exactly one pet
     * is shown; otherwise it stays null and the replace button swaps nothing.
     */
    var pet1: PetBean? = null



    override fun onShow() {
        super.onShow()
        EventTracker3.trackEvent(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")
            )
        )
    }


    override fun onCreate() {
        super.onCreate()

        // 读取当前 宠物
        loadCurrentPet()


        // 绑定事件
        bindClickListeners()
    }

    /**
     * 读取当前宠物
     * */
    private fun loadCurrentPet() {
        val petViews = PetOverlayManager.getPets()
        // With zero or several pets on screen no pet is picked, since there is no single pet to
        // replace.
        if (petViews.size == 1) {
            val petView = petViews[0]
            pet1 = petView.petBean
        }

    }


    /**
     * 点击事件
     * */
    override fun bindClickListeners() {

        // 关闭
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker3.trackEvent(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )

            dismiss()
        }

        // 添加宠物
        findViewById<ConstraintLayout>(R.id.clAddPet).setOnClickListener {
            EventTracker3.trackEvent(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            PetOverlayManager.showPet(petBean)
            // Add and replace both report 1, so the caller cannot tell from the value which button
            // was pressed.
            callBack?.call(1)
            dismiss()
        }

        // 替换宠物
        findViewById<ConstraintLayout>(R.id.clReplacePet).setOnClickListener {
            EventTracker3.trackEvent(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            val pet = pet1
            // The swap is skipped when no single pet was recorded, but the callback and dismiss
            // below still run.
            if (pet != null) {
                PetOverlayManager.replacePet(pet, petBean)
            }
            callBack?.call(1)
            dismiss()
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_pet_for_single
    }

    override fun getMaxWidth(): Int {
        // The maximum width is the screen width less 64dp. For example, a 1080 px screen at 3x
        // density gives 1080 - 192 = 888 px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

}

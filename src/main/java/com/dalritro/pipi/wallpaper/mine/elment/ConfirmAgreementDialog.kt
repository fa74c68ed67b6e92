/*
 * Shows a centered agreement confirmation popup whose width is the screen width minus 48dp. Agree
 * reports code 200 through the callback and then closes. Cancel closes without any callback.
 */
package com.dalritro.pipi.wallpaper.mine.elment

import android.content.Context
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.ResultCallback3

class ConfirmAgreementDialog(context: Context, callBack: ResultCallback3<Int>) :
    BaseCenterPopupView(context) {
    var customCallBack:ResultCallback3<Int>

    init {
        customCallBack = callBack
    }

    /**
     * Returns the same value as getPopupWidth, so the popup is held at exactly that width. For
     * example, a 1080px screen at 3x density gives 1080 − 144 = 936px.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f)
    }
    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f)
    }

    override fun initClickListeners() {
        super.initClickListeners()
        findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            customCallBack.call(200)
            dismiss()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_confirm_agreenment
    }
}

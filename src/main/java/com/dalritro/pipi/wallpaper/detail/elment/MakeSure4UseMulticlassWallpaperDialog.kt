package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.Dialogs
import unnamed.h44
import unnamed.v94

/**
 * <pre>
 *     desc   : 使用多类壁纸前的确认弹窗
 * </pre>
 */
class MakeSure4UseMulticlassWallpaperDialog(
    var activity: Activity,
    var closeCallBack: v94<h44>,
    var useCallback: v94<h44>) : BaseCenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_sure_use_multiclass_wallpaper
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f)
    }

    override fun setupViews() {
        super.setupViews()

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            closeCallBack.invoke()
            dialog()
        }

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            closeCallBack.invoke()
            dialog()
        }

        findViewById<TextView>(R.id.tvApply).setOnClickListener {
            useCallback.invoke()
            dialog()
        }
    }
    companion object{
        fun show(activity: Activity, closeCallBack: v94<h44>, useCallback: v94<h44>) {
            Dialogs.DialogBuilder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .withPopup(
                    MakeSure4UseMulticlassWallpaperDialog(activity, closeCallBack, useCallback)
                ).show()
        }
    }
}

/*
 * Shows a full-screen popup for recovering a forgotten text-lock password. The listener on
 * pwdProtectView is set in onCreate, after the layout is inflated. A successful verification calls
 * setCallback with 1 and then dismisses, while closing dismisses without calling back.
 */
package com.dalritro.pipi.wallpaper.lock.dialog

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.lock.secret.TextLockSecretProtectionView
import kotlinx.android.synthetic.main.dialog_pwd_forget.view.*

/**
 * 文字锁密码找回弹窗
 * 密保问题验证由 [TextLockSecretProtectionView] 完成
 */
class PwdForgetDialog(context: Context, var setCallback: (Int) -> Unit) :
    BaseFullScreenPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_pwd_forget

    override fun onCreate() {
        super.onCreate()
        setupSecretProtectionListener()
    }

    private fun setupSecretProtectionListener() {
        pwdProtectView.setSecretProtectionListener(object : TextLockSecretProtectionView.SecretProtectionListener {
            override fun onVerified() {
                setCallback.invoke(1)
                dismiss()
            }

            override fun onClose() {
                dismiss()
            }
        })
    }

    // Touching outside never closes it, so the user must go through verification or the close
    // action.
    override fun isDismissOnTouchOutside(): Boolean = false
}

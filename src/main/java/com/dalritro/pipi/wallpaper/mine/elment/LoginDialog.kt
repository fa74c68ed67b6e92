/*
 * Shows a centered login popup that makes the user accept the terms before starting a login
 * through SdkCore, then passes the outcome back to the caller. onCreate wires the clicks. The
 * switch row toggles the agreement checkbox. The login view starts doLogin at once when the box is
 * checked, and otherwise opens ConfirmAgreementDialog, whose callback starts it. doLogin registers
 * a LoginListener: a level-0 profile is saved, posted on EventBus and reported to both callbacks,
 * while any other level shows profile.code and reports failure. Tracking events are sent at
 * creation and on the switch and login clicks.
 */
package com.dalritro.pipi.wallpaper.mine.elment

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.talratra.guang.base.beans.UserInfo
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.greenrobot.eventbus.EventBus
import unnamed.AdLifecycleTracker
import unnamed.AppInfoReporter
import unnamed.AppUserState
import unnamed.CommonCallback
import unnamed.EventTracker3
import unnamed.LoginListener
import unnamed.Profile
import unnamed.ResultCallback3
import unnamed.SdkCore
import unnamed.SelectionState
import unnamed.StringDecoder
import unnamed.WxResponseHelper

class LoginDialog : BaseCenterPopupView {
    /**
     * Set in the constructor and used for the confirm popup, the toasts and the listener
     * registration; lateinit, so it must be assigned before onCreate, which the only constructor
     * does.
     */
    lateinit var mContext: Context
    /**
     * Gets onSuccess(null) or onFailed() from the login listener; when null, the outcome reaches
     * only loginSuccessCallBack.
     */
    var commonCallBack: CommonCallback?

    interface LoginSuccessCallback {
        fun onLoginSuccess()
    }

    constructor(context: Context, commonCallBack: CommonCallback? = null) : super(context) {
        this.commonCallBack = commonCallBack
        this.mContext = context
    }


    /**
     * Set through withLoginSuccessCallBack and called only for a level-0 profile, before
     * commonCallBack.onSuccess.
     */
    var loginSuccessCallBack: LoginSuccessCallback? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_login
    }

    override fun onCreate() {
        super.onCreate()
        EventTracker3.report(
            StringDecoder.decode(""), EventTracker3.copy(
                StringDecoder.decode(""), StringDecoder.decode(""), null,
                StringDecoder.decode("")
            )
        )
        // Tapping anywhere in the row flips the checkbox, so the whole row works as the toggle.
        findViewById<RelativeLayout>(R.id.rlSwitch).setOnClickListener { view ->
            //点击协议按钮
            EventTracker3.report(
                StringDecoder.decode(""), EventTracker3.copy(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            findViewById<CheckBox>(R.id.cbAgree).isChecked =
                !findViewById<CheckBox>(R.id.cbAgree).isChecked
        }
        findViewById<View>(R.id.vLogin).setOnClickListener { view ->
            //点击登录按钮
            EventTracker3.report(
                StringDecoder.decode(""), EventTracker3.copy(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // With the box checked, login starts and this dialog closes right away; the result
            // arrives later through the listener, which still refers to this instance.
            if (findViewById<CheckBox>(R.id.cbAgree).isChecked) {
                doLogin()
                dismiss()
            } else {
                //不同意协议，先弹出确认协议弹窗
                EventTracker3.report(
                    StringDecoder.decode(""), EventTracker3.copy(
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        null, StringDecoder.decode("")
                    )
                )
                // Login starts here only when the confirm dialog invokes the callback, whatever
                // Int it passes; the checkbox itself is left unchanged.
                XPopup.Builder(mContext)
                    .asCustom(
                        ConfirmAgreementDialog(
                            mContext,
                            object : ResultCallback3<Int> {
                                override fun call(result: Int) {
                                    doLogin()
                                    dismiss()
                                }
                            })
                    )
                    .show()
            }
        }

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            //点击关闭
            dismiss()
        }

        findViewById<TextView>(R.id.tvAgreement).setOnClickListener {
            AppInfoReporter.reportPreferredInfo(mContext)
        }

        findViewById<TextView>(R.id.tvAgreement2).setOnClickListener {
            AppInfoReporter.reportOverrideInfo(mContext)
        }
    }

    /**
     * Returns this so the setter can be chained right after construction.
     */
    fun withLoginSuccessCallBack(loginSuccessCallBack: LoginSuccessCallback): LoginDialog {
        this.loginSuccessCallBack = loginSuccessCallBack;
        return this
    }

    /**
     * 设置最大宽度，看需要而定
     */
    override fun getMaxWidth(): Int {
        // Screen width minus 48dp; for example, a 1080px screen at density 3 gives 1080 − 144 =
        // 936px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f)
    }

    /**
     * Same value as getMaxWidth, so the popup always takes its full maximum width.
     */
    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f)
    }

    private fun doLogin() {
        // Called before the listener is registered, so it runs even if no result ever comes back.
        AdLifecycleTracker.instance.markAdPending()
        SdkCore.registerPushListener(mContext, object : LoginListener {
            override fun onLoginResult(profile: Profile?) {
                // A null profile is ignored, and neither callback fires.
                profile?.let {
                    // Level 0 is the only success case.
                    if (profile.level == 0) {
                        Tag.log(StringDecoder.decode("") + profile)
                        // The profile is saved before the EventBus post and the callbacks, so it
                        // is stored before anyone is notified.
                        AppUserState.saveUserProfile(profile)
                        Toast.makeText(
                            mContext,
                            StringDecoder.decode(""),
                            Toast.LENGTH_SHORT
                        ).show()
                        EventBus.getDefault().post(SelectionState(profile, true))
                        loginSuccessCallBack?.onLoginSuccess()
                        EventTracker3.report(
                            StringDecoder.decode(""), EventTracker3.copy(
                                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )
                        commonCallBack?.onSuccess(null)
                    } else {
                        ToastUtils.showShort(profile.code)
                        commonCallBack?.onFailed()
                    }
                }
            }

            // Only logs the user info; it triggers no callback.
            override fun onUserInfo(userInfo: UserInfo?) {
                Tag.log(StringDecoder.decode("") + userInfo?.toString())
            }

            // Hands the response to WxResponseHelper together with this listener.
            override fun onResp(resp: BaseResp) {
                WxResponseHelper.handleResp(this, resp)
            }

        })
    }
}

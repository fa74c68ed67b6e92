/*
 * Builds an About screen that shows a title, a version label and the app name, and routes taps on
 * three rows and the logo to helper methods. The disclaimer row assembles a message from decoded
 * text and the user state's platform tag, then hands it to EmailUtils. The policy and agreement
 * rows pass the activity to AppInfoReporter. Logo taps, while AppConfig3 is enabled and the
 * devices text is hidden, are counted in tapCount, and a main-looper handler zeroes the count 500
 * ms after the last tap.
 */
package com.dalritro.pipi.wallpaper.mine

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity

import unnamed.AppConfig3
import unnamed.AppInfoReporter
import unnamed.AppUserState
import unnamed.EmailUtils
import unnamed.StringDecoder

class AboutAct : BaseActivity() {

    /**
     * Logo taps in the current burst; only onLogoClick raises it and only the handler resets it.
     */
    var tapCount = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initListeners() {
        super.initListeners()

        findViewById<RelativeLayout>(R.id.rlAboutDisclaimer).setOnClickListener { view->
            view.onDisclaimerClick(this)
        }
        findViewById<RelativeLayout>(R.id.rlAboutUserAgreement).setOnClickListener { view->
            view.onUserAgreementClick(this)
        }
        findViewById<RelativeLayout>(R.id.rlAboutPolicy).setOnClickListener { view->
            view.onPolicyClick(this)
        }
        findViewById<ImageView>(R.id.imgAboutLogo).setOnClickListener { view->
            view.onLogoClick(this)
        }
    }

    override fun initData() {
        super.initData()

        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")
        // The version label is a decoded prefix followed by the version name reported by AppUtils.
        val version = StringDecoder.decode("") + AppUtils.getAppVersionName()
        findViewById<TextView>(R.id.tvAboutVersion).text = version
        findViewById<TextView>(R.id.tvAboutName).text = getString(R.string.app_name)
    }

    /**
     * These click extensions ignore their View receiver and act only on the activity passed in.
     */
    private fun View.onDisclaimerClick(act: AboutAct){
        val msg = StringDecoder.decode("")
        val name = AppUserState.instance.getPlatformTag()
        // Pieces are joined in this order: decoded text, platform tag, decoded text, msg, decoded
        // text.
        val result = StringDecoder.decode("")+name+StringDecoder.decode("")+msg+StringDecoder.decode("")
        EmailUtils.sendEmail(act,result)
    }

    private fun View.onPolicyClick(act: AboutAct){
        AppInfoReporter.reportOverrideInfo(act)
    }

    private fun View.onUserAgreementClick(act: AboutAct){
        AppInfoReporter.reportPreferredInfo(act)
    }

    private fun View.onLogoClick(act: AboutAct){
        // While AppConfig3 is disabled, logo taps are ignored completely; once the devices id text
        // is visible, counting also stops.
        if (!AppConfig3.instance.isEnabled) {
            return
        }
        val tvDevices = act.findViewById<TextView>(R.id.tvDevicesId)
        if (tvDevices.visibility==View.VISIBLE) return
        // Clearing pending messages first makes each tap restart the 500 ms window: taps 300 ms
        // apart keep adding up, while a 600 ms gap lets the reset run.
        act.handler.removeCallbacksAndMessages(null)
        act.tapCount++
        // Reset the tap counter once taps stop for half a second
        act.handler.sendEmptyMessageDelayed(4096, 500L)
    }

     /**
      * The handler is bound to the main looper, so the reset runs on the UI thread with the click
      * handlers; any message, whatever its what value, zeroes the count.
      */
     var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            tapCount = 0
        }
    }
}

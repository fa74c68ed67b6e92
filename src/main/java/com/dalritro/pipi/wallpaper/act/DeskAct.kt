/*
 * Screen that hosts a DeskWebView. start opens it from any context. initData queues the web view
 * setup with post, so it runs in a later pass of the UI thread rather than during initData. The
 * callback passed to the view reports app info when the page closes and opens the VIP page, with a
 * new EventHelper, when the page asks for VIP.
 */
package com.dalritro.pipi.wallpaper.act

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.mine.desk.DeskWebView
import unnamed.AppInfoReporter
import unnamed.VipLauncher
import unnamed.WebCallback

class DeskAct : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_desk

    override fun initData() {
        super.initData()
        findViewById<DeskWebView>(R.id.mWebView).post { setupWebView(this) }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DeskAct::class.java))
        }

        private fun setupWebView(activity: DeskAct) {
            activity.findViewById<DeskWebView>(R.id.mWebView).setupWebView(object : WebCallback {
                override fun onClose() {
                    AppInfoReporter.reportAppInfo(activity)
                }

                override fun onVip() {
                    VipLauncher.launchVipPage(activity, EventHelper())
                }
            })
        }
    }
}

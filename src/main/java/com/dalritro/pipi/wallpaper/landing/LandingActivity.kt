/*
 * Shows the landing screen: initContent sets the title text from a decoded string, then adds a new
 * LandingWallpaperFragment into landingContainer through one committed transaction.
 */
package com.dalritro.pipi.wallpaper.landing

import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import unnamed.StringDecoder

class LandingActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_landing

    override fun initContent() {
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")
        supportFragmentManager.beginTransaction().apply {
            add(R.id.landingContainer, LandingWallpaperFragment())
        }.commit()
    }
}

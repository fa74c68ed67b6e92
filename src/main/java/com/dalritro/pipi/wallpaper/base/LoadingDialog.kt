/*
 * Shows a message under a spinner in a centred popup.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R

/** A loading popup: a spinner and its message. */
class LoadingDialog(context: Context, private val message: String) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.vip_loading_dialog

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate, so the layout is inflated and tvProgress can be found.
        findViewById<TextView>(R.id.tvProgress).text = message
    }
}

/*
 * Centre popup that inflates the tutorial layout and dismisses itself when the OK view is tapped;
 * it keeps no state and reports nothing back to the caller.
 */
package com.dalritro.pipi.wallpaper.theme.tutoria

import android.content.Context
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

/** Tells how to add a widget by hand where the launcher can't pin one. */
class ThemeSetupTutorialDialog(context: Context) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_theme_setup_tutorial

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tvSetupTutorialOk).setOnClickListener { dismiss() }
    }
}

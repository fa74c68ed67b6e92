/*
 * A centered popup for renaming an app entry: it pre-fills an edit field with the current name,
 * and on confirm checks the typed text, then hands it with the stored layoutPosition to the
 * callback and closes. Cancel and close both just dismiss without calling the callback.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.StringDecoder
import unnamed.EventTracker3

class EditAppNameDialog(
    val activity: Activity,
    val layoutPosition: Int,
    val appName: String,
    val callback: AppNameCallback
) : BaseCenterPopupView(activity) {

    /**
     * Receives the constructor's position together with the accepted name.
     */
    interface AppNameCallback {
        fun onAppNameChanged(desktopPosition: Int, name: String)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_edit_app_name

    override fun onCreate() {
        super.onCreate()
        EventTracker3.logEvent(StringDecoder.decode(""), EventTracker3.createEventParams(
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode("")
        ))
        // Fills the field with the current name and puts the cursor at its end, so typing appends.
        findViewById<EditText>(R.id.editAppNameEditText).let {
            it.setText(appName)
            it.setSelection(it.text.toString().length)
        }
        findViewById<TextView>(R.id.editAppNameCancel).setOnClickListener(::onCancelClick)
        findViewById<ImageView>(R.id.editAppNameClose).setOnClickListener(::onCloseClick)
        findViewById<TextView>(R.id.editAppNameSure).setOnClickListener(::onSureClick)
    }

    private fun onCancelClick(it: View) {
        dismiss()
    }

    private fun onSureClick(it: View) {
        saveAppName()
    }

    private fun onCloseClick(it: View) {
        dismiss()
    }

    /**
     * Only names of 1 to 9 characters reach the callback. A 10-character name or an empty field
     * shows a toast and leaves the dialog open. Spaces count as characters, so "   " is accepted.
     */
    private fun saveAppName() {
        val appName = findViewById<EditText>(R.id.editAppNameEditText).text.toString()
        if (!TextUtils.isEmpty(appName)) {
            if (appName.length < 10) {
                EventTracker3.logEvent(StringDecoder.decode(""), EventTracker3.createEventParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")
                ))
                // The callback runs while the dialog is still showing, since dismiss comes after
                // it.
                callback?.onAppNameChanged(layoutPosition, appName)
                dismiss()
            } else {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }
}

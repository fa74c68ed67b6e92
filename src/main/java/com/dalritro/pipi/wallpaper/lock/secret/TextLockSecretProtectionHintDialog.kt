/*
 * A bottom popup whose open and each of its three buttons log a tracking event through showDialog.
 * onCreatePopup logs one event as the popup opens and then wires the buttons. Every button ends by
 * calling dismiss.
 */
package com.dalritro.pipi.wallpaper.lock.secret

import android.app.Activity
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import kotlinx.android.synthetic.main.dialog_text_lock_secret_protection_hint.view.*
import unnamed.StringDecoder
import unnamed.EventTracker3

class TextLockSecretProtectionHintDialog(
    activity: Activity,
    val  listeners : () -> Unit
) : BaseBottomPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_text_lock_secret_protection_hint


    override fun onCreatePopup() {
        showDialog("", StringDecoder.decode(""))
        bindClickListeners()
    }

    override fun bindClickListeners(){
        close.setOnClickListener(this::onCloseClick)
        goOnSetting.setOnClickListener(this::onGoOnSettingClick)
        quitSetting.setOnClickListener(this::onQuitSettingClick)
    }

    private fun onCloseClick(view: View){
        dismiss()
    }

    private fun onGoOnSettingClick(view: View){
        showDialog(StringDecoder.decode(""))
        dismiss()
    }

    private fun onQuitSettingClick(view: View){
        showDialog(StringDecoder.decode(""))
        // The caller's callback is invoked before dismiss, and only from this button, never from
        // close or goOnSetting.
        listeners.invoke()
        dismiss()
    }

    // Reports a tracking event for this dialog.
    private fun showDialog(hotIssue:String, extra:String = StringDecoder.decode("")){
        // hotIssue and extra become the last two fields of the built event, and callers passing a
        // single argument get the default extra.
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                hotIssue.toString(),
                extra.toString()
            )
        )
    }
}

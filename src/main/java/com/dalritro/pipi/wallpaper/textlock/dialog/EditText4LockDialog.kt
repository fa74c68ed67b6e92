/*
 * Shows a bottom popup where the user types text for the lock. Tapping the confirm TextView and
 * pressing the keyboard's Done action both end in submitInput. submitInput hands non-blank text to
 * callBack and closes the popup, or shows a toast and stays open. Views are looked up through a
 * small id-to-view cache.
 */
package com.dalritro.pipi.wallpaper.textlock.dialog

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import com.dalritro.pipi.wallpaper.textlock.R
import unnamed.StringDecoder

class EditText4LockDialog(
    context: Context,
    var callBack: (String) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edittext_for_lock
    }

    override fun onCreate() {
        super.onCreate()
        // The !! calls require the popup layout to contain both ids, or onCreate throws.
        findCachedView<TextView>(R.id.tvLockDialog)!!.setOnClickListener {
            onConfirmClick(this, it)
        }
        findCachedView<EditText>(R.id.edtLockDialog)!!.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning true consumes the Done action. Any other action returns false and gets
                // the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    confirm(this@EditText4LockDialog)
                    return true
                }
                return false
            }
        })
    }

    private fun onConfirmClick(dialog: EditText4LockDialog, view: View) {
        dialog.submitInput()
    }

    private fun confirm(dialog: EditText4LockDialog) {
        dialog.submitInput()
    }

    private var viewCache = mutableMapOf<Int, View>()

    /**
     * A cached view is returned first. A fresh lookup is cached only when it finds a view, so a
     * missing id is searched again on every call.
     */
    fun <T : View> findCachedView(id: Int): T? {
        return viewCache[id] as? T ?: findViewById<T>(id)?.also {
            viewCache[id] = it
        }
    }

    private fun submitInput() {
        // The text is trimmed first, so input made only of whitespace counts as empty and takes
        // the toast branch.
        val text = findCachedView<EditText>(R.id.edtLockDialog)!!.text.toString().trim()
        if (!TextUtils.isEmpty(text)) {
            callBack?.invoke(text)
            dismiss()
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    /**
     * After clearing, the next lookup goes back to findViewById.
     */
    fun clearViewCache() {
        viewCache.clear()
    }
}

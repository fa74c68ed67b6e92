/*
 * Debounces user edits so that the listener gets the text only after typing pauses for 300 ms, and
 * text set through setText(String) is not reported. On each edit the watcher reposts one shared
 * Runnable, which later reads the current text and passes it on.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CustomEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /**
     * A single shared instance, so that removeCallbacks can cancel the pending post.
     */
    private val delayedNotify = Runnable {
        triggerTextChange()
    }

    private var textChangeListener: OnTextChangeListener? = null
    /**
     * True only during setText(String), so the watcher skips that change.
     */
    private var suppressCallback = false

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }
            override fun afterTextChanged(editable: Editable?) {
                if (editable == null) {
                    return
                }
                if (suppressCallback) {
                    return
                }

                // Cancelling first restarts the delay. Edits at 0, 100 and 250 ms give a single
                // report at 550 ms.
                removeCallbacks(delayedNotify)
                postDelayed(delayedNotify, 300)
            }
        })
    }

    private fun triggerTextChange() {
        // Reads the text when the post fires, so the report holds the latest edit.
        val text = text?.toString() ?: return
        textChangeListener?.onTextChange(text)
    }

    fun setOnTextChangeListener(listener: OnTextChangeListener) {
        this.textChangeListener = listener
    }

    /**
     * This overload takes a String, so calls to the inherited CharSequence setText still report
     * the change.
     */
    fun setText(text: String) {
        suppressCallback = true
        super.setText(text)
        suppressCallback = false
    }

    interface OnTextChangeListener {
        fun onTextChange(text: String)
    }
}

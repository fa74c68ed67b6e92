/*
 * A text view whose click always builds an Intent from a decoded action and a decoded Uri, then
 * starts it from the view's context.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import unnamed.StringDecoder

class CaseNumberTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        // Installs the fixed click handler that opens the link
        setOnClickListener(null)
    }

    private fun openUrl() {
        val uri = Uri.parse(StringDecoder.decode(""))
        val intent = Intent(StringDecoder.decode(""), uri)
        context.startActivity(intent)
    }

    /**
     * Any listener passed in, including the null from init, is discarded, so callers cannot
     * replace the click behavior with their own.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener {
            openUrl()
        }
    }

}

/*
 * Edits one EditConfig.CustomText through an inflated layout with a title, a text field and a
 * "(length/maximum)" counter. bindCustomText stores the object, caps input at its maximum and
 * shows its values. Each later edit is written straight into that same object before the listener
 * receives it, so the caller's CustomText always holds the current text.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/**
 * 自定义文本编辑属性输入控件
 */
class CustomTextInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val titleView: TextView by lazy { findViewById(com.wallpaper.sxbz.R.id.tvTitle) }
    private val countView: TextView by lazy { findViewById(R.id.tvCount) }
    private val inputView: CustomEditText by lazy { findViewById(R.id.etInput) }

    private var customText: EditConfig.CustomText? = null

    var listener: TextChangeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_custom_text, this)
        inputView.setOnTextChangeListener(object : CustomEditText.OnTextChangeListener {
            override fun onTextChange(s: String) {
                // Skips text that already matches the stored value, such as the text
                // bindCustomText just loaded, so only real edits reach the listener.
                if (customText?.text == s) {
                    return
                }
                customText?.text = s
                // With maximum 20 and text "Hello" this shows "(5/20)". Before any bind the
                // maximum falls back to 0, and no listener call happens.
                countView.text = "(${s.length}/${customText?.maximum ?: 0})"
                customText?.let {
                    listener?.onTextChanged(it)
                }
            }
        })
    }

    fun bindCustomText(customText: EditConfig.CustomText) {
        this.customText = customText
        // Replaces any earlier filters, so text longer than maximum is cut off as it is entered.
        inputView.filters = arrayOf(InputFilter.LengthFilter(customText.maximum))
        titleView.text = customText.title
        inputView.setText(customText.text)
        countView.text = "(${customText.text.length}/${this.customText?.maximum ?: 0})"
    }

    interface TextChangeListener {
        fun onTextChanged(customText: EditConfig.CustomText)
    }

    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            // The non-local return leaves getOrPut without storing anything, so an id that is not
            // found is looked up again on the next call.
            this.findViewById(id) ?: return null
        }
    }

}

package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dalritro.pipi.wallpaper.R

/**
 * TextView whose background switches between an "open" and a "close" drawable.
 */
class SelectTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var openRes: Int = R.mipmap.ic_common_switch_open
    var closeRes: Int = R.mipmap.ic_common_switch_close

    private var checked: Boolean = false

    var isCheck: Boolean
        get() = checked
        set(value) {
            checked = value
            if(value){
                setBackgroundResource(openRes)
            }else{
                setBackgroundResource(closeRes)
            }
        }


    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectTextView)
        openRes = typedArray.getResourceId(R.styleable.SelectTextView_openRes, R.mipmap.ic_common_switch_open)
        closeRes = typedArray.getResourceId(R.styleable.SelectTextView_closeRes, R.mipmap.ic_common_switch_close)
        // Only the state is stored here; the background is not applied until isCheck is set
        checked = typedArray.getBoolean(R.styleable.SelectTextView_checked, false)
        typedArray.recycle()
    }

}

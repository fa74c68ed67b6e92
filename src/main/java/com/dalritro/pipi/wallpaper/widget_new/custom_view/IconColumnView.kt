/*
 * Shows a column count with minus and plus buttons that step it by one inside the bound bean's min
 * and max. Each accepted step updates curNum, the label and the bean's curNum together, then
 * passes the bean to the listener. Until bindBean runs, steps use the default bean. bindBean keeps
 * the caller's instance, so later steps write into it directly.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import kotlinx.android.synthetic.main.widget_detail_icon_column.view.*
import unnamed.StringDecoder

class IconColumnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : RelativeLayout(context, attrs) {

    var listener: ColumnListener? = null

    var iconColumnNum = IconColumnNumBean()

    var curNum = 4

    /**
     * Inflating first attaches tvNum, tvSub and tvAdd as children, which showNum and bindClicks
     * then look up.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_icon_column, this)
        showNum()
        bindClicks()
        onInit()
    }

    /**
     * 初始化
     *
     */
    private fun onInit() {
    }

    private fun bindClicks() {
        tvSub.setOnClickListener {
            decrease()
        }
        tvAdd.setOnClickListener {
            increase()
        }
    }

    private fun decrease() {
        val newValue = curNum - 1
        // At curNum 2 with min 2, newValue 1 is rejected, so nothing changes and no callback
        // fires.
        if (newValue < iconColumnNum.min) {
            return
        }
        curNum = newValue
        tvNum.text = "$curNum"
        iconColumnNum.curNum = curNum
        listener?.onChanged(iconColumnNum)
    }

    private fun increase() {
        val newValue = curNum + 1
        if (newValue > iconColumnNum.max) {
            return
        }
        curNum = newValue
        tvNum.text = "$curNum"
        iconColumnNum.curNum = curNum
        listener?.onChanged(iconColumnNum)
    }

    private fun showNum() {
        tvNum.text = "${iconColumnNum.curNum}"
    }

    /**
     * Only refreshes the label; the listener is not called here.
     */
    fun bindBean(bean: IconColumnNumBean) {
        Tag.log(StringDecoder.decode("") + bean)
        iconColumnNum = bean
        curNum = bean.curNum
        tvNum.text = "$curNum"
    }

    interface ColumnListener {
        fun onChanged(bean: IconColumnNumBean)
    }
}

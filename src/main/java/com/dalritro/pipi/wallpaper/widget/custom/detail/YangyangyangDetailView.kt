/*
 * Detail view whose setupContent adds two layouts and writes
 * MyAppWidgetHelper.getRemainingDaysOfYear() as text into the tvLeftDay TextView.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

/**
 * 显示剩余天数的小组件详情界面
 */
class YangyangyangDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attrs, defStyleAttr) {

    override fun setupContent() {

        // 添加布局
        addLayout(R.layout.view_super_widget_yangyangyang_46_1)
        // tvLeftDay has to come from one of these layouts, so both are added before the lookup
        // below writes the day count.
        addLayout(R.layout.layout_super_widget_yangyangyang_46_1)
        
        // 设置值
        findViewById<TextView>(R.id.tvLeftDay).text = MyAppWidgetHelper.getRemainingDaysOfYear().toString()
    }
}

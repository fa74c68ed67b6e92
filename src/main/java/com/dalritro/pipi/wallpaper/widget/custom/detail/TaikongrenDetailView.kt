/*
 * Taikongren detail preview: two stacked layouts, with tvLeftDay showing the days left in the
 * year.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

class TaikongrenDetailView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {

    override fun setupContent() {
        addLayout(R.layout.view_super_widget_taikongren_46_1)

        // 组件详情预览，46_1
        addLayout(R.layout.layout_super_widget_taikongren_46_1)

        // findViewById searches children in the order added, so if both layouts define tvLeftDay,
        // the first layout's view is the one set.
        findViewById<TextView>(R.id.tvLeftDay).text =
            MyAppWidgetHelper.getRemainingDaysOfYear().toString() + "";
    }
}

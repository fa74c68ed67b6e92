/*
 * Builds this detail view from the single cartoonbear layout, with no overlay, and shows the
 * remaining days of the year in its tvLeftDay label.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

class KatongxiongDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attrs, defStyleAttr) {

    override fun setupContent() {
        // 添加主布局（原始布局）
        addLayout(R.layout.view_super_widget_cartoonbear_46_1)

        // Only one layout is added, so tvLeftDay has to exist in the cartoonbear layout for this
        // lookup to find it.
        findViewById<TextView>(R.id.tvLeftDay).text = "${MyAppWidgetHelper.getRemainingDaysOfYear()}"
    }
}

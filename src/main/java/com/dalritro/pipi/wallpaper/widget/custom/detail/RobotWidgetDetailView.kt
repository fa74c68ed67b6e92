/*
 * Robot widget detail preview: one layout, with tvLeftDay showing the days remaining in the year.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

class RobotWidgetDetailView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {

    /**
     * Runs from the base constructor, so the text is set once at creation and not refreshed
     * afterwards.
     */
    override fun setupContent() {
        // 组件详情预览，46_1
        addLayout(R.layout.view_super_widget_robot_46_1)

        //触发控件相关数据，做好数据控制
        findViewById<TextView>(R.id.tvLeftDay)
            .setText(MyAppWidgetHelper.getRemainingDaysOfYear().toString())
    }
}

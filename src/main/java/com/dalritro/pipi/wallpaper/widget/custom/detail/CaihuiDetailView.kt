/*
 * Builds the Caihui detail view from a base layout and an overlay layout, then shows the helper's
 * current value as a percentage of its maximum value, both in a progress bar and in a text label.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder

class CaihuiDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attrs, defStyleAttr) {

    override fun setupContent() {
        // 添加主布局（原始布局）
        addLayout(R.layout.view_super_widget_caihui_46_1)
        // 添加覆盖布局（自定义内容）
        addLayout(R.layout.layout_super_widget_caihui_46_1)

        // 设置进度条
        val leftDayText = helper.currentValue()
        val totalDayText = helper.maxValue()
        // For example, a current value of 30 and a maximum of 120 give 0.25 × 100 = 25; toInt
        // drops any fraction, so 33.9 shows as 33.
        val progress = ((leftDayText.toFloat() / totalDayText.toFloat()) * 100).toInt()
        val progressBar = findViewById<ProgressBar>(com.wallpaper.sxbz.R.id.tvProgress)
        val progressText = findViewById<TextView>(R.id.tvProgressText)
        // The same integer is used for the label and the bar, so the two always agree.
        progressText.text = StringDecoder.decode("") + progress + "%"
        progressBar.progress = progress
    }
}

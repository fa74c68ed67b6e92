/*
 * The Gossip detail view uses a single overlay layout, with no base layout and no data written
 * into it.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R

class GossipDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attrs, defStyleAttr) {

    override fun setupContent() {
        // 添加覆盖布局（自定义内容）
        addLayout(R.layout.layout_super_widget_gossip_46_1)
    }
}

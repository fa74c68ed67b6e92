/*
 * Builds the comic-style detail view by adding a base layout and an overlay layout, then passing
 * the finished view to a ComicStyleBinder.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R
import unnamed.ComicStyleBinder

class ComicStyleDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attrs, defStyleAttr) {

    override fun setupContent() {
        val dv = ComicStyleBinder()

        // 添加主布局（原始布局）
        addLayout(R.layout.view_super_widget_comic_style_46_1)
        // 添加覆盖布局（自定义内容）
        addLayout(R.layout.layout_super_widget_comic_style_46_1)

        // Binding comes last, so the binder can reach views from both layouts.
        dv.bindView(this)
    }
}

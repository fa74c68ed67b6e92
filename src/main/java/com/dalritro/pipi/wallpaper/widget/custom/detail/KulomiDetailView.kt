/*
 * Builds the Kulomi detail view from one base layout, then passes this view to a StatusViewBinder.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R
import unnamed.StatusViewBinder

class KulomiDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attrs, defStyleAttr) {

    override fun setupContent() {
        val dv = StatusViewBinder()
        // 添加主布局（原始布局）
        addLayout(R.layout.view_super_widget_kulomi_46_1)

        // The binder is created first but used only after addLayout, so the views it binds are
        // already in place.
        dv.bindView(this)
    }
}

/*
 * Detail preview for the quasi-object widget: inflates two layouts into this view, then binds them
 * with a QuasiObjectBinder.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R
import unnamed.QuasiObjectBinder

class QuasiObjectDetailView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {

    override fun setupContent() {

        val view = QuasiObjectBinder()

        // This layout is added first, so in this FrameLayout the next layout is drawn over it.
        addLayout(R.layout.layout_super_widget_quaiobject_46_1)

        // 组件详情预览，46_1
        addLayout(R.layout.view_super_widget_quaiobject_46_1)

        //触发控件相关数据，做好数据控制
        view.bind(this)
    }
}

/*
 * Detail view whose setupContent adds two layouts and then passes this view to a fresh
 * StepCardBinder's bindStepCard.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R
import unnamed.StepCardBinder

/**
 * iOS 拟物风格系统小组件的详情界面
 */
class iOSQuasiObjectDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attrs, defStyleAttr) {

    override fun setupContent() {
        // A new binder is made on each setupContent call.
        val binder = StepCardBinder()
        
        // 添加布局
        addLayout(R.layout.view_super_widget_ios_quaiobject_46_1)
        // Both layouts are added before bindStepCard, so the binder gets this view with its
        // content in place.
        addLayout(R.layout.layout_super_widget_ios_quaiobject_46_1)
        
        // 绑定视图
        binder.bindStepCard(this)
    }

}

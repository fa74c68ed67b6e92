/*
 * Shows a list of widget previews, each backed by a BaseEditProvider. getDefItemViewType turns
 * each item's config code into a layout resource id, and onCreateDefViewHolder inflates that id as
 * the view type. convert sets the card's margins so that the first and last items sit centred, has
 * the provider render into the WidgetScaleLayout container, and moves the provider's rootView into
 * it. It then restarts the provider's animation each time the container reports a window
 * visibility change.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout
import unnamed.BaseEditProvider
import unnamed.StringDecoder

/**
 * The 0 layout id is never used for inflation, because each view type already is a layout id.
 */
class WidgetDetailListAdapter :
    BaseQuickAdapter<BaseEditProvider, BaseViewHolder>(0) {

    override fun convert(holder: BaseViewHolder, item: BaseEditProvider) {
        // 说明：这个item是在 getDefItemViewType 里面定的

        // 首尾两项的外边距让挂件在屏幕中水平居中
        val layoutParams = holder.itemView.findViewById<CardView>(R.id.cdRootView)
        // Only margin-capable params are adjusted; any other kind is left as it is.
        if (layoutParams.layoutParams is ViewGroup.MarginLayoutParams) {
            val margin = layoutParams.layoutParams as ViewGroup.MarginLayoutParams
            val position = holder.layoutPosition
            // With a single item, only this branch runs, so its right margin stays 20dp rather
            // than the centring value.
            if (position == 0) {
                margin.setMargins(getHorizontalMargin(item), 0, context.resources.getDimensionPixelSize(R.dimen.pipi_dp_20), 0)
            } else if (position == data.size - 1) {
                margin.setMargins(context.resources.getDimensionPixelSize(R.dimen.pipi_dp_20), 0, getHorizontalMargin(item), 0)
            } else {
                margin.setMargins(context.resources.getDimensionPixelSize(R.dimen.pipi_dp_20), 0, context.resources.getDimensionPixelSize(R.dimen.pipi_dp_20), 0)
            }
            // Assigning layoutParams back triggers a new layout pass, so the changed margins take
            // effect.
            layoutParams.layoutParams = margin
        }


        // 挂件外层整体，容器
        val rootContainer = holder.itemView.findViewById<WidgetScaleLayout>(dev.utils.R.id.container)
        // rootView is read only after render has run against this container.
        item.render(context, rootContainer)

        val view = item.rootView
        rootContainer.setCategory(item.configEntity.code)
        rootContainer.apply {
            removeAllViews()
            // A view can have only one parent, so a rootView still attached from an earlier bind
            // is detached first; otherwise addView throws IllegalStateException. Every child of
            // that old parent is removed, not just this view.
            if (view.parent is ViewGroup) {
                view.parent.let {
                    (it as? ViewGroup)?.removeAllViews()
                }
            }
            addView(view)
        }
        // The listener is replaced on every bind, so it always refers to the current item, and it
        // fires for any visibility value.
        rootContainer.onWindowVisibilityChangedListener = object : WidgetScaleLayout.WindowVisibilityListener {
            override fun onWindowVisibilityChanged(visibility: Int) {
                item.startAnimation()
            }
        }
    }

    /**
     * Example: a 1080px screen and a 274dp resource of 822px give (1080 - 822) / 2 = 129px, which
     * is truncated by integer division.
     */
    private fun getHorizontalMargin(item: BaseEditProvider): Int {
        return when (item.configEntity.code) {
            StringDecoder.decode("") -> (ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.pipi_dp_274)) / 2
            StringDecoder.decode("") -> (ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.pipi_dp_276)) / 2
            else -> (ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.pipi_dp_130)) / 2
        }
    }

    /**
     * Codes that match neither branch fall back to the 22 layout.
     */
    override fun getDefItemViewType(position: Int): Int {
        val type = data[position].configEntity.code
        return when (type) {
            StringDecoder.decode("") -> R.layout.item_widget_detail_list_42
            StringDecoder.decode("") -> R.layout.item_widget_detail_list_44
            else -> R.layout.item_widget_detail_list_22
        }

    }

    // 视图类型即布局id，按它来创建ViewHolder
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.createBaseViewHolder(parent, viewType)
    }
}

/*
 * Lays out quick-start app entries as square icon cells whose side length comes from
 * QuickStartWidgetHelper for the current widget and item size. Each bind sizes and pads the root
 * layout, loads an icon from the first available source, and sets the selection highlight and
 * corner radius on a CornerLayout. The setters only store values and never redraw, so callers must
 * notify the adapter after changing padding, radius, selection, item size, widget or context.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CornerLayout
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper
import unnamed.WidgetHelper
import unnamed.ConfigEntity

class QuickStartGridListAdapter(private var viewContext: Context, private var widget: ConfigEntity) :
    BaseQuickAdapter<QuickStartAppBean, BaseViewHolder>(R.layout.item_widget_quick_start_grid_list) {
    private var selectable = false

    /**
     * Padding is in pixels and is applied on all four sides of the cell's root layout on every
     * bind.
     */
    private var padding = 20
    private var cornerRadius = 0
    var selectedPosition = 0
        private set
    /**
     * The initial item size comes from the widget through getBarTypeCode; setItemSize overrides it
     * for later binds.
     */
    private var itemSize = QuickStartWidgetHelper.getBarTypeCode(widget)
    fun setItemSize(itemSize: Int) {
        this.itemSize = itemSize
    }

    fun getItemSize(): Int {
        return itemSize
    }
    public fun getViewContext(): Context {
        return viewContext
    }

    override fun convert(holder: BaseViewHolder, bean: QuickStartAppBean) {
        // The dimension is recomputed on each bind, so a changed widget, view context or item size
        // takes effect as soon as rows are redrawn.
        val dimension = QuickStartWidgetHelper.getWidgetDimension(viewContext, widget, itemSize)
        val rlRootView = holder.itemView.findViewById<RelativeLayout>(R.id.rlRootView)
        val layoutParams = rlRootView.layoutParams as RelativeLayout.LayoutParams
        holder.itemView.findViewById<RelativeLayout>(R.id.rlRootView)
            .setPadding(padding, padding, padding, padding)
        layoutParams.height = dimension
        layoutParams.width = dimension
        holder.itemView.findViewById<RelativeLayout>(R.id.rlRootView).layoutParams = layoutParams
        val view = holder.itemView.findViewById<ImageView>(R.id.imgIcon)
        loadIcon(view, bean)
        // When selection is off, every cell is unhighlighted, including the one at
        // selectedPosition.
        if (selectable) {
            holder.itemView.findViewById<CornerLayout>(R.id.cornerView).setSelected(
                holder.layoutPosition == selectedPosition
            )
        } else {
            holder.itemView.findViewById<CornerLayout>(R.id.cornerView).setSelected(false)
        }
        // The stored radius is scaled by five, so a value of 3 gives the CornerLayout a radius of
        // 15.
        holder.itemView.findViewById<CornerLayout>(R.id.cornerView)
            .setRadius(cornerRadius * 5)
    }

    /**
     * Sources are tried in this order: file path, in-memory bitmap, resource id, then the
     * installed app's icon. A nonzero resId is ignored whenever a path or bitmap is present.
     */
    private fun loadIcon(view: ImageView, bean: QuickStartAppBean) {
        if (!TextUtils.isEmpty(bean.fileUrl)) {
            WidgetHelper.setImageFromPath(bean.fileUrl, view)
        } else if (bean.bitmap != null) {
            view.setImageBitmap(bean.bitmap)
        } else if (bean.resId != 0) {
            view.setImageResource(bean.resId)
        } else {
            val icon = WidgetHelper.loadAppIcon(context, bean)
            if (icon != null) {
                view.setImageBitmap(icon)
            }
        }
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun isSelectable(): Boolean {
        return selectable
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    fun setViewContext(context: Context) {
        this.viewContext = context
    }


    fun setPadding(padding: Int) {
        this.padding = padding
    }

    fun getPadding(): Int {
        return padding
    }

    fun setCornerRadius(cornerRadius: Int) {
        this.cornerRadius = cornerRadius
    }

    fun getCornerRadius(): Int {
        return cornerRadius
    }

    fun setWidget(widget: ConfigEntity) {
        this.widget = widget
    }

    fun getWidget(): ConfigEntity {
        return widget
    }

}

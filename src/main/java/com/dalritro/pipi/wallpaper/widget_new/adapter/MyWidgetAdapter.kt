/*
 * Binds saved ConfigEntity widgets into preview cards and picks a row layout from the item's code
 * and the adapter's category. Each regular row gets a WidgetScaleLayout that is cleared and
 * refilled with a provider's rendered view, or with an empty View when no provider exists. Rows
 * using the "more" layout skip binding entirely. The edit-mode flag toggles the delete icon and
 * install label, but setEditMode does not redraw, so the caller must refresh the list after
 * changing it.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout
import unnamed.StringDecoder
import unnamed.ConfigEntity
import unnamed.WidgetViewFactory

class MyWidgetAdapter(private val category: String) :
    BaseQuickAdapter<ConfigEntity, BaseViewHolder>(0) {
    private var editMode = false
    override fun convert(holder: BaseViewHolder, item: ConfigEntity) {
        if (holder.itemViewType == R.layout.widget2_item_my_watch_more_adapter) {
            return
        }

        holder.itemView.findViewById<TextView>(com.wallpaper.sxbz.R.id.tvName).text = item.name
        val ws =
            holder.itemView.findViewById<WidgetScaleLayout>(R.id.wsContainer)
        ws.setCategory(item.category)
        ws.setForceInterceptTouchEvent(true)
        val provider = WidgetViewFactory.createEditProvider(item)
        // Old children are removed first because a recycled row would otherwise keep the previous
        // widget's view next to the new one.
        ws.removeAllViews()
        if (provider != null) {
            provider.render(holder.itemView.context, ws)
            provider.context = holder.itemView.context
            ws.addView(provider.rootView)
        } else {
            ws.addView(View(context))
        }
        val ivDelete = holder.itemView.findViewById<ImageView>(R.id.ivDelete)
        val tvInstallation = holder.itemView.findViewById<TextView>(R.id.tvInstallation)
        if (editMode) {
            ivDelete.visibility = View.GONE
            tvInstallation.visibility = View.GONE
        } else {
            ivDelete.visibility = View.VISIBLE
            tvInstallation.visibility = View.VISIBLE
        }
    }

    // The view type is the layout resource to inflate for the item
    override fun getDefItemViewType(position: Int): Int {
        val item = data[position]
        // The code check comes first, so a matching item always uses the "more" layout, whatever
        // the category. Otherwise the category selects the middle or max layout, and the min
        // layout is the fallback.
        return if (item.code == StringDecoder.decode("")) {
            R.layout.widget2_item_my_watch_more_adapter
        } else {
            if (category == StringDecoder.decode("")) {
                R.layout.widget2_item_my_middle_adapter
            } else if (category == StringDecoder.decode("")) {
                R.layout.widget2_item_my_max_adapter
            } else {
                R.layout.widget2_item_my_min_adapter
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.createBaseViewHolder(parent, viewType)
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    fun isEditMode(): Boolean {
        return editMode
    }
}

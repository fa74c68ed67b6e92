/*
 * A horizontal picker for widget special effects. init inflates the layout, styles the title,
 * fills the adapter with the default effects from DesktopAudioWidgetManager and wires up item
 * clicks. A tap highlights the row, copies its effect name into the object last passed to
 * setSelectedEffect, previews the effect and notifies listener. Before setSelectedEffect has been
 * called, a tap still previews and notifies but writes the name nowhere.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.DesktopAudioWidgetManager
import unnamed.StringDecoder

class SpecialEffectsSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val adapter = SpecialEffectsAdapter()
    private var selectedEffect: EditConfig.SpecialEffects? = null
    var listener: EffectSelectListener? = null

    /**缓存视图集合。View cache collection*/
    val cachedViews = mutableMapOf<Int, View>()

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_special_effects, this)
        // The title is built from four spans: a black, bold 14sp part followed by three 12sp
        // parts, each coloured from a decoded string.
        findCachedViewById<TextView>(R.id.tvTitle).run {
            SpanUtils.with(this)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.BLACK).setBold().setFontSize(14, true)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode(""))).setFontSize(12, true)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode(""))).setFontSize(12, true)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode(""))).setFontSize(12, true)
                .create()
        }
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).run {
            findCachedViewById<RecyclerView>(R.id.recyclerView)!!.let {
                it.layoutManager = this
                it.adapter = adapter
            }
        }

        DesktopAudioWidgetManager.getDefaultEffects().map {
            EditConfig.SpecialEffects(it.effectName, it.resId)
        }.run {
            mutableListOf<EditConfig.SpecialEffects>().apply {
                addAll(this@run)
            }
        }.run {
            adapter.setNewData(this)
        }

        adapter.setOnItemClickListener { _, view, position ->
            adapter.setSelectedPosition(position)
            (adapter.data[position]).apply {
                // This changes the caller's object in place instead of replacing it, so whoever
                // holds that reference sees the new name.
                selectedEffect?.effectName = effectName
                DesktopAudioWidgetManager.showSpecialEffect(context, effectName)
                listener?.onEffectSelected()
            }
        }
    }

    fun setSelectedEffect(effects: EditConfig.SpecialEffects) {
        selectedEffect = effects
        // indexOfFirst returns -1 when no default effect has this name, and that clears any
        // highlight.
        val position = adapter.data.indexOfFirst { it.effectName == effects.effectName }
        adapter.setSelectedPosition(position)
    }

    inner class SpecialEffectsAdapter: BaseQuickAdapter<EditConfig.SpecialEffects, BaseViewHolder>(R.layout.item_widget_config_for_special_effects) {
        private var selectedPosition = -1
        fun setSelectedPosition(position: Int) {
            // Both the old and the new row are redrawn so convert can move the highlight; for
            // example, moving from 1 to 3 rebinds rows 1 and 3.
            val lastPosition = selectedPosition
            selectedPosition = position.takeIf { it > 0 } ?: -1
            notifyItemChanged(lastPosition)
            if (position > 0) notifyItemChanged(position)
        }

        override fun convert(helper: BaseViewHolder, item: EditConfig.SpecialEffects) {
            helper.getView<ImageView>(com.wallpaper.sxbz.R.id.ivCover)?.run {
                setImageResource(item.resId)
                // The selection is compared with the holder's current position, so it is worked
                // out again at every bind instead of being stored per item.
                isSelected = selectedPosition == helper.bindingAdapterPosition
            }
        }

    }

    interface EffectSelectListener {
        fun onEffectSelected()
    }

    /**
     * Works like the lookup cache in the other custom views: a hit returns the stored view, and a
     * miss falls back to findViewById and stores any non-null result.
     */
    fun <T : View?> findCachedViewById(id: Int): T? {
        val t = cachedViews[id] as? T
        return t
            ?: (findViewById<T>(id))?.also {
                cachedViews[id] = it
            }
    }

    fun clearCachedViews() {
        cachedViews.clear()
    }
}

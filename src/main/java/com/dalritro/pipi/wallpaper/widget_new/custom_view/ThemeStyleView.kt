/*
 * Shows a horizontal strip of colour swatches and reports a tap as a WidgetTheme to a registered
 * ThemeSelectListener. Setup is deferred from the constructor through post to initAfterAttach,
 * which must run in this order: inflate the layout and wire the RecyclerView, attach the click
 * handler, then fill the adapter. Each adapter item is a colour string painted as the background
 * of one swatch. Position 0 maps to THEME1 and every other position maps to THEME2.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetTheme
import unnamed.StringDecoder

class ThemeStyleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Holds views found by getCachedView; entries stay until clearViewCache runs, even if the view
     * is later removed.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    private val themeAdapter = ThemeStyleAdapter()
    /**
     * Stays null until setListeners is called, and taps before then are ignored.
     */
    private var themeSelectListener: ThemeSelectListener? = null

    init {
        // Deferring the setup lets the constructor finish before the layout is inflated into this
        // view.
        post {
            initAfterAttach(this)
        }
    }

    fun getLayoutHeight(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_56)
    }

    fun setListeners(listener: ThemeSelectListener) {
        this.themeSelectListener = listener
    }

    fun loadThemeColors() {
        val list: MutableList<String> = mutableListOf()
        // Each entry must be a string Color.parseColor accepts, or convert throws when the swatch
        // binds.
        list.add(StringDecoder.decode(""))
        list.add(StringDecoder.decode(""))
        themeAdapter.setList(list)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    // Finds a child view by id and caches it once found
    fun getCachedView(viewId: Int): View? {
        // A missing id returns null without storing anything, so a later call searches again.
        return viewCache.getOrPut(viewId) { findViewById<View>(viewId) ?: return null }
    }

    private fun setupRecyclerView() {
        // Passing this as root attaches the inflated children here; the cast below would fail on a
        // null lookup if this ran later.
        LayoutInflater.from(context).inflate(R.layout.widget_detail_customization_theme_style, this)
        val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (getCachedView(R.id.recyclerView) as RecyclerView).run {
            layoutManager = lm
            adapter = themeAdapter
        }
    }

    private fun bindAdapterListener() {
        themeAdapter.setOnItemClickListener { adapter, view, position ->
            val theme = if (position == 0) WidgetTheme.THEME1 else WidgetTheme.THEME2
            themeSelectListener?.onThemeSelected(theme)
        }
    }

    /**
     * Is an inner class so it can use this view's resources.
     */
    inner class ThemeStyleAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.widget_detail_customization_theme_style_item) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.itemView.findViewById<ImageView>(R.id.themeStyleImageView).run {
                setBackgroundColor(Color.parseColor(item))
            }
        }
    }

    companion object {
        private fun initAfterAttach(view: ThemeStyleView) = run {
            view.setupRecyclerView()
            view.bindAdapterListener()
            view.loadThemeColors()
        }
    }

    interface ThemeSelectListener {
        fun onThemeSelected(theme: WidgetTheme)
    }
}

/*
 * Lists a theme's widgets in a vertical RecyclerView and shows an underlined guide text that opens
 * the guide page. The adapter is built lazily from theme, so theme must be set before initView
 * first reads adapter. initView fills the list and styles the text; loadData wires the click.
 */
package com.dalritro.pipi.wallpaper.theme

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.widget.WidgetListAdapter
import unnamed.PageNavigator
import unnamed.StringDecoder

/**
 * 主题小组件预览
 *
 */
class ThemeSetWidgetItemFragment : BaseFragment() {

    var theme: ThemeBean? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_set_widget_item
    }

    /**
     * The theme is captured on first access, so reassigning theme afterwards does not change the
     * adapter.
     */
    val adapter: WidgetListAdapter by lazy { WidgetListAdapter(theme = theme) }

    override fun initView() {
        super.initView()
        requireView().findViewById<RecyclerView>(R.id.rcvList).layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rcvList).adapter = adapter
        // With null widgets the adapter stays attached but empty.
        if (theme?.widgets != null) {
            adapter.setList(theme!!.widgets!!)
        }
        // The underline is the only cue that this text can be tapped.
        SpanUtils.with(requireView().findViewById<TextView>(R.id.tvGuide)).append(StringDecoder.decode("")).setUnderline().create()
    }

    override fun loadData() {
        super.loadData()
        requireView().findViewById<TextView>(R.id.tvGuide).setOnClickListener { PageNavigator.openGuide(requireContext()) }
    }

    override fun initOnce() {
        super.initOnce()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

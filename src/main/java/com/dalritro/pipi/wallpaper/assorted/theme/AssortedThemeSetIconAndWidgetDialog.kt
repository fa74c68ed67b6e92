/*
 * Shows a bottom popup holding one theme's icon page in a ViewPager2, with a TabLayout linked to
 * it through TabLayoutMediator. onInit runs initData, setupViewPager and setupListeners in that
 * order. initData must fill tabTitles before the mediator's callback reads them. The tab at selPos
 * is styled as selected when tabs are built, and a listener restyles tabs as the selection
 * changes.
 */
package com.dalritro.pipi.wallpaper.assorted.theme

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import unnamed.Executable
import unnamed.StringDecoder

class AssortedThemeSetIconAndWidgetDialog(
    context: AppCompatActivity,
    var themeBean: ThemeBean,
    var selPos: Int = 0
) :
    BaseBottomPopupView(context), Executable {

    /**
     * fragments and tabTitles run in parallel: index i of each belongs to page and tab i.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * Lazy, so the adapter is built on its first use in initData and the same instance is later
     * set on the pager.
     */
    val adapter by lazy { ViewPagerFragmentAdapter(context) }
    private val tabTitles = mutableListOf<String>()
    /**
     * Assigned in setupViewPager; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediator: TabLayoutMediator

    override fun getImplLayoutId(): Int = R.layout.dialog_theme_set_icon_widget


    override fun onCreate() {
        super.onCreate()
        updateSelPos(selPos)
    }

    override fun initData() {
        themeBean.apply {
            // The title is the size of apps, or a decoded fallback when apps is null, followed by
            // a decoded suffix.
            tabTitles.add("${apps?.size ?: StringDecoder.decode("")}${StringDecoder.decode("")}")
        }
        // Exactly one page is added, so with the default selPos of 0 the single tab starts
        // selected.
        fragments.add(AssortedThemeSetIconItemFragment().apply {
            theme = themeBean
        })
        adapter.replaceFragments(fragments)
    }

    override fun onInit() {
        super.onInit()
        // Data must come first, because the mediator's tab callback indexes tabTitles.
        initData()
        setupViewPager()
        setupListeners()
        onRelease()
    }

    override fun setupViewPager() {
        findViewById<ViewPager2>(R.id.vpThemeSetIconAndWidgetDialog).also { vp ->
            vp.adapter = adapter
            vp.offscreenPageLimit = 1
            mediator = TabLayoutMediator(
                findViewById<TabLayout>(R.id.tbThemeSetIconAndWidgetDialog),
                vp
            ) { tab, position ->
                // Custom tab view; the currently selected tab starts highlighted
                if (position < tabTitles.size) {
                    // Inflated with no parent, and tagged with its position so the view can be
                    // matched to its tab.
                    val mView = LayoutInflater.from(context).inflate(R.layout.tab_theme_download, null)
                    val tabTitle = tabTitles[position]
                    mView.findViewById<TextView>(R.id.tvTabItem).text = tabTitle
                    mView.tag = position
                    tab.customView = mView
                    if (position == selPos) {
                        mView.findViewById<TextView?>(R.id.tvTabItem)
                            ?.apply { setTextColor(Color.parseColor(StringDecoder.decode(""))) }
                        mView.findViewById<View?>(R.id.vLine)?.visibility = View.VISIBLE
                    }
                }
            }
            // attach builds one tab per adapter page through the callback above; the unanimated
            // setCurrentItem then moves the pager to selPos.
            mediator.attach()
            vp.setCurrentItem(selPos, false)
        }
    }

    override fun setupListeners() {
        // 关闭点击
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        findViewById<TabLayout>(R.id.tbThemeSetIconAndWidgetDialog).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val pos = tab.position
                updateSelPos(pos)
                // Tabs without a custom view, such as positions past tabTitles, only record the
                // position.
                if (tab.customView == null) return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.apply { setTextColor(Color.parseColor(StringDecoder.decode(""))) }
                tab.customView?.findViewById<View?>(R.id.vLine)?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.apply { setTextColor(Color.parseColor(StringDecoder.decode(""))) }
                // Reverses onTabSelected's styling, hiding the underline so only the selected tab
                // shows it.
                tab.customView?.findViewById<View?>(R.id.vLine)?.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    override fun onRelease() {

    }

    /**
     * Called with the constructor value in onCreate and with the new position on each tab
     * selection.
     */
    private fun updateSelPos(pos: Int) {
    }
}

/*
 * Shows a theme's app icons and widgets as two tabs in a bottom popup, paging between them with a
 * ViewPager2. initViews fills tab titles and fragments, binds the pager and tab mediator, then
 * registers listeners, in that order. Selecting a tab restyles its text and underline and reports
 * the position to EventTracker3; onCreate reports the starting selPos the same way. tabTitles and
 * fragments share index order, with 0 for icons and 1 for widgets.
 */
package com.dalritro.pipi.wallpaper.theme

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter

import unnamed.EventTracker3
import unnamed.Executable
import unnamed.StringDecoder

/**
 * 桌面图标和小组件
 */
class ThemeSetIconAndWidgetDialog(
    context: AppCompatActivity,
    /**
     * 主题详情
     */
    var themeBean: ThemeBean,
    /**
     * 选中的位置
     */
    var selPos: Int = 0
) : BaseBottomPopupView(context), Executable {
    /**
     * Assigned in setupViewPager; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mediator: TabLayoutMediator
    private val fragments: MutableList<Fragment> = mutableListOf()
    private val tabTitles: MutableList<String> = mutableListOf()
    /**
     * Lazy, so prepareData fills the same instance that setupViewPager later binds to the pager.
     */
    val adapter: ViewPagerFragmentAdapter by lazy {
        ViewPagerFragmentAdapter(context)
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_theme_set_icon_widget
    }

    override fun onCreate() {
        super.onCreate()
        reportTabPosition(selPos)
    }

    override fun prepareData() {
        // The title is the app count followed by a decoded suffix; when apps is null, a decoded
        // fallback takes the count's place, so 12 apps gives "12" plus the suffix.
        tabTitles.add("${themeBean.apps?.size ?: StringDecoder.decode("")}${StringDecoder.decode("")}")
        tabTitles.add("${themeBean.widgets?.size ?: StringDecoder.decode("")}${StringDecoder.decode("")}")
        // Order must match tabTitles, since the mediator looks up a title by page position.
        fragments.add(ThemeSetIconItemFragment().apply {
            this.themeBean = this@ThemeSetIconAndWidgetDialog.themeBean
        })
        fragments.add(ThemeSetWidgetItemFragment().apply {
            theme = this@ThemeSetIconAndWidgetDialog.themeBean
        })
        adapter.replaceFragments(fragments)
    }

    override fun initViews() {
        super.initViews()
        // Must run before setupViewPager, whose tab callback reads tabTitles and whose pager needs
        // the filled adapter.
        prepareData()
        setupViewPager()

        setupListeners()
        onDestroy()
    }

    override fun onDestroy() {}

    override fun setupViewPager() {
        findViewById<ViewPager2>(R.id.vpThemeSetIconAndWidgetDialog).apply {
            this.adapter = this@ThemeSetIconAndWidgetDialog.adapter
            // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
            offscreenPageLimit = 2
        }
        mediator = TabLayoutMediator(
            findViewById<TabLayout>(R.id.tbThemeSetIconAndWidgetDialog),
            findViewById(R.id.vpThemeSetIconAndWidgetDialog)
        ) { tab, position ->
            if (position >= tabTitles.size) {
                // A page with no title gets no custom view and keeps the default tab look.
                return@TabLayoutMediator
            }
            val tabView = LayoutInflater.from(context).inflate(R.layout.tab_theme_download, null)
            tabView.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]
            tabView.tag = position
            tab.customView = tabView
            // The starting tab is styled here because the selection listener is only added later
            // in setupListeners.
            if (position == selPos) {
                tabView.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tabView.findViewById<View>(R.id.vLine)?.isVisible = true
            }
        }
        mediator.attach()
        findViewById<ViewPager2>(R.id.vpThemeSetIconAndWidgetDialog).apply {
            // Called after attach so the tab strip follows the jump; false skips the scroll
            // animation.
            setCurrentItem(selPos, false)
        }
    }

    override fun setupListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        findViewById<TabLayout>(R.id.tbThemeSetIconAndWidgetDialog).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // Reported before the null check, so a selection is tracked even when the tab has
                // no custom view.
                reportTabPosition(position)
                if (tab.customView == null) return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tab.customView?.findViewById<View>(R.id.vLine)?.isVisible = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Tabs without a custom view have nothing to restyle.
                if (tab.customView == null) return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tab.customView?.findViewById<View>(R.id.vLine)?.isVisible = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Builds one tracking event per tab choice: position 0 and 1 each pick their own module name,
     * and any other position leaves moduleName at its initial value; the theme id goes in as
     * moduleId.
     */
    private fun reportTabPosition(position: Int) {
        val pageName = StringDecoder.decode("")
        val assistPageName = StringDecoder.decode("")
        var moduleName: String = ""
        when(position){
            0 -> {
                moduleName = StringDecoder.decode("")
            }
            1 -> {
                moduleName = StringDecoder.decode("")
            }
        }
        EventTracker3.track(
            pageName,
            EventTracker3.buildParams(
                assistPageName,
                moduleName,
                key = StringDecoder.decode(""),
                moduleId = themeBean.id.toString(),
            )
        )
    }

}

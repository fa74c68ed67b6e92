/*
 * A bottom popup that lists a theme's downloadable items in two tabs: one counts the theme's apps,
 * the other its widgets plus wps. onCreate runs populateTabs, setupViewPager, setListeners and
 * onDismissHook in that order. The order matters because the TabLayoutMediator built in
 * setupViewPager reads tabTitles by position, so the titles must already be filled. The tab at
 * selPos is highlighted once when its tab view is created, and the selection listener restyles
 * tabs after that. View lookups go through a per-dialog id cache.
 */
package com.dalritro.pipi.wallpaper.theme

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

import unnamed.EventTracker3
import unnamed.Executable
import unnamed.PageTagUtil
import unnamed.StringDecoder

class ThemeDownloadDialog(
    @get:JvmName("getContext_2") var context: AppCompatActivity,
    var themeBean: ThemeBean,
    var selPos: Int = 0
) : BaseBottomPopupView(context), Executable {
    /**
     * Parallel to tabTitles: the title at index i labels the fragment at index i.
     */
    private val fragments = mutableListOf<Fragment>()
    private val tabTitles = mutableListOf<String>()
    val adapter by lazy { ViewPagerFragmentAdapter(context) }
    /**
     * Assigned only in setupViewPager, so reading it before onCreate throws.
     */
    lateinit var mediator: TabLayoutMediator

    override fun trackShow() {
        super.trackShow()
        // Records the show event with the theme id and the page tag of the host activity.
        EventTracker3.trackEvent(
            StringDecoder.decode(""),
            EventTracker3.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                params1 = themeBean.id.toString(),
                pageInfo = PageTagUtil.getPageTag(
                    context
                ).info
            )
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_theme_download
    }

    override fun onCreate() {
        super.onCreate()
        populateTabs()
        setupViewPager()
        setListeners()
        onDismissHook()
    }

    override fun populateTabs() {
        // If apps is null, the decoded fallback replaces the count. For example, 5 apps gives "5"
        // followed by the decoded suffix.
        tabTitles.add("${themeBean.apps?.size ?: StringDecoder.decode("")}${StringDecoder.decode("")}")
        // A null list counts as 0, so 2 widgets and null wps give "2" plus the suffix.
        tabTitles.add("${(themeBean.widgets?.size ?: 0) + (themeBean.wps?.size ?: 0)}${StringDecoder.decode("")}")


        fragments += ThemeDownloadIconItemFragment().apply {
            theme = this@ThemeDownloadDialog.themeBean
        }
        fragments += ThemeDownloadWidgetItemFragment().apply {
            theme = this@ThemeDownloadDialog.themeBean
        }

        // Neither list is ever cleared, so a second call to populateTabs would append duplicate
        // tabs.
        adapter.replaceFragments(fragments)
    }

    override fun setupViewPager() {
        // The layout must contain both ids, because a null lookup fails these casts.
        val vpThemeDownloadDialog = findViewByIdCached(R.id.vpThemeDownloadDialog) as ViewPager2
        val tbThemeDownloadDialog = findViewByIdCached(R.id.tbThemeDownloadDialog) as TabLayout
        vpThemeDownloadDialog.adapter = adapter
        // A limit of 3 covers both pages, so neither fragment is released once it has been
        // created.
        vpThemeDownloadDialog.offscreenPageLimit = 3
        mediator = TabLayoutMediator(
            tbThemeDownloadDialog, vpThemeDownloadDialog
        ) { tab, pos ->
            if (pos < tabTitles.size) {
                val tabItem = LayoutInflater.from(context).inflate(
                    R.layout.tab_theme_download,
                    null
                )
                val tvTabItem =
                    tabItem.findViewById<TextView>(R.id.tvTabItem)
                tvTabItem.text = tabTitles[pos]
                tabItem.tag = pos
                tab.setCustomView(tabItem)
                // 设置初始状态
                if (pos == selPos) {
                    tvTabItem?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    tabItem.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
                }
            }
        }
        mediator.attach()
        // Passing false jumps straight to selPos with no scroll animation.
        vpThemeDownloadDialog.setCurrentItem(selPos, false)
    }

    override fun setListeners() {
        (findViewByIdCached(R.id.imgClose) as ImageView).setOnClickListener { dismiss() }
        (findViewByIdCached(R.id.tbThemeDownloadDialog) as TabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view are left unstyled.
                tab.customView ?: return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.apply {
                    setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView ?: return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.apply {
                    setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
                // GONE removes the underline from the layout, while the selected tab's underline
                // is set back to VISIBLE.
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Only non-null results are cached, so an id that is missing from the layout is looked up
     * again on every call.
     */
    override fun findViewByIdCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onDismissHook() {
    }

    /**
     * After this, the next lookup of each id calls findViewById again.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }
}

/*
 * Hosts a two-tab screen for a theme, with one tab for its app icons and one for its widgets. The
 * theme is read from the launching intent, and that step also builds the tab titles from the list
 * sizes. initViews wires the ViewPager2 adapter and creates the TabLayoutMediator. initFragments
 * hands the theme to both page fragments and then attaches the mediator, so it needs initViews to
 * have run first. Tab styling is applied when a tab is bound and again whenever the selection
 * changes.
 */
package com.dalritro.pipi.wallpaper.theme

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter

import unnamed.EventTracker3
import unnamed.StringDecoder

class ThemeDownloadAct : BaseActivity() {

    var theme: ThemeBean? = null
    private val fragments = mutableListOf<Fragment>()
    /**
     * Holds one title per page. The index matches the fragment order built in initFragments.
     */
    private val tabTitles = mutableListOf(StringDecoder.decode(""), StringDecoder.decode(""))
    lateinit var tabLayoutMediator: TabLayoutMediator
    val adapter by lazy { ViewPagerFragmentAdapter(this) }
    override fun isFullscreen(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_theme_set
    }

    /**
     * Builds a custom view for each tab. A position past the end of the titles list returns early
     * and leaves the tab without a custom view; the selection listener then skips that tab.
     */
    private fun bindTabView(act: ThemeDownloadAct, tab: TabLayout.Tab, position: Int) {
        if (position >= act.tabTitles.size) {
            return
        }
        val tabView: View =
            LayoutInflater.from(act).inflate(R.layout.tab_theme_set, null)
        val tabItemTitle = act.tabTitles[position]
        val tvTabItem = tabView.findViewById<TextView>(R.id.tvTabItem)
        tvTabItem.text = tabItemTitle
        tabView.tag = position
        tab.customView = tabView
        // Gives the first tab the same selected styling that onTabSelected applies, so it looks
        // selected before any selection event fires.
        if (position == 0) {
            tabView.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
            tabView.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
        }
    }

    private fun closeActivity(act: ThemeDownloadAct, v: View?) {
        act.finish()
    }

    override fun onStart() {
        super.onStart()
        // Reports a screen event through EventTracker3 on every onStart, so coming back to this
        // screen reports it again.
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")
            )
        )
    }

    override fun initFragments() {
        super.initFragments()
        // Both fragments take the current value of theme, which is null if reading the intent
        // failed.
        val iconItemFragment = ThemeDownloadIconItemFragment()
        iconItemFragment.theme = theme
        fragments.add(iconItemFragment)
        val widgetItemFragment = ThemeDownloadWidgetItemFragment()
        widgetItemFragment.theme = theme
        fragments.add(widgetItemFragment)
        adapter.replaceFragments(fragments)
        adapter.notifyDataSetChanged()
        // Attaching makes the mediator create one tab per adapter page through bindTabView. It
        // throws if tabLayoutMediator has not been assigned in initViews yet.
        tabLayoutMediator.attach()
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { v -> closeActivity(this, v) }
        findViewById<TabLayout>(R.id.tbThemeSet).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun loadThemeFromIntent() {
        super.loadThemeFromIntent()
        try {
            // A missing or wrongly typed extra makes this cast throw. The empty catch then leaves
            // theme null and keeps the two initial tabTitles entries.
            theme = intent.getSerializableExtra(ThemeDetailAct.themeBeanKey) as ThemeBean
            tabTitles.clear()
            // Each title is the list size followed by a suffix; for example, 5 apps gives "5" plus
            // the suffix.
            tabTitles.add("${theme?.apps?.size ?: StringDecoder.decode("")}${StringDecoder.decode("")}")
            tabTitles.add("${theme?.widgets?.size ?: StringDecoder.decode("")}${StringDecoder.decode("")}")
        } catch (e: Exception) {
        }
    }

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.tvTitle).text = theme?.themeTitle ?: StringDecoder.decode("")
        findViewById<ViewPager2>(R.id.vpThemeSet).adapter = adapter
        // With a limit of 3 and only two pages, both fragments stay created while the user
        // switches tabs.
        findViewById<ViewPager2>(R.id.vpThemeSet).offscreenPageLimit = 3
        tabLayoutMediator = TabLayoutMediator(
            findViewById(R.id.tbThemeSet),
            findViewById(R.id.vpThemeSet)
        ) { tab: TabLayout.Tab, position: Int ->
            bindTabView(this@ThemeDownloadAct, tab, position)
        }
    }
}

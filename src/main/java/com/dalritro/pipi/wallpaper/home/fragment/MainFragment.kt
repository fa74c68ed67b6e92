/*
 * Builds the home screen as a two-page pager with a custom tab bar. initOnce creates two
 * HomeFragment pages with load types 0 and 1 and wraps them in the pager adapter. initView then
 * attaches that adapter to vpHome and links vpHome to tbHome through a TabLayoutMediator that
 * inflates a label view for each tab. Selecting a tab restyles its label, records its index and
 * forwards lazy loading and refresh to the page at that position, while unselecting restores the
 * plain style. Because pagerAdapter is lateinit, initOnce must run before initView.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperDialog
import com.dalritro.pipi.wallpaper.search.SearchActivity
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.layout_fragment_main.*
import kotlinx.android.synthetic.main.tab_item_main.view.*
import unnamed.EventTracker3
import unnamed.StringDecoder

/**
 * Home screen fragment.
 *
 * Responsibilities:
 *  - Hosts ViewPager2 with two [HomeFragment] pages and custom tab views
 *  - Search and make-wallpaper action buttons
 *  - Forwards data refresh and lazy loading to the page of the selected tab
 */
class MainFragment : BaseFragment() {

    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    lateinit var tabMediator: TabLayoutMediator

    /**
     * Pages in tab order: the page at index i belongs to tab position i, which getCurrentFragment
     * and refreshHomeTab rely on.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * One title per tab; configureTab skips any position at or past this list's size, so such a
     * tab gets no custom view.
     */
    private val tabTitles = arrayListOf(StringDecoder.decode(""), StringDecoder.decode(""))

    /**
     * Kept in the companion, so the value outlives any single MainFragment instance and is shared
     * by all of them.
     */
    companion object {
        /** Position of the most recently selected tab. */
        var currentTabPosition = 0
    }

    override fun getLayoutId(): Int = R.layout.layout_fragment_main

    override fun initView() {
        super.initView()
        vpHome.adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both pages alive whichever one is showing.
        vpHome.offscreenPageLimit = 2
        tabMediator = TabLayoutMediator(tbHome, vpHome) { tab, position ->
            configureTab(tab, position)
        }
        // attach creates the tabs from the adapter and calls configureTab once for each position.
        tabMediator.attach()
    }

    override fun initListener() {
        super.initListener()
        imgAdd.setOnClickListener {
            XPopup.Builder(requireContext()).asCustom(MakeWallpaperDialog(requireActivity())).show()
        }

        tbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab without a custom view, meaning one that configureTab skipped, gets no
                // styling and triggers no loading.
                tab.customView ?: return
                currentTabPosition = tab.position
                tab.customView?.apply {
                    tvTabItem.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tvTabItem.setTextColor(ContextCompat.getColor(requireContext(), R.color.bg_common_button))
                    tvTabItem.textSize = 22f
                }
                // Both calls go through getCurrentFragment, so they act on the page at the newly
                // selected position, with lazy load running first.
                onLazyLoad()
                refreshData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView ?: return
                tab.customView?.apply {
                    tvTabItem.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    tvTabItem.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    tvTabItem.textSize = 18f
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        //无网络
        clNoNetRoot.setOnClickListener {
            bindListener()
        }

        flSearch.setOnClickListener {
            EventTracker3.logEvent(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            startActivity(Intent(requireContext(), SearchActivity::class.java))
            // Called right after startActivity, so the search screen opens with these enter and
            // exit animations.
            requireActivity().overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
        }
    }

    fun refreshHomeTab() {
        // Switches to the first page without a scroll animation before working with that page.
        vpHome.setCurrentItem(0, false)
        val homeFragment = fragments[0] as HomeFragment?
        if (homeFragment != null && homeFragment.loadType == 0) {
            homeFragment.selectCategoryByName()
        }
    }

    override fun refreshData() {
        // The refresh is ignored unless MainActivity reports tab 0 as current. Lazy loading below
        // has no such check.
        if (MainActivity.currentTab != 0) return
        getCurrentFragment()?.refreshData()
    }

    override fun onLazyLoad() {
        getCurrentFragment()?.onLazyLoad()
    }

    override fun initOnce() {
        super.initOnce()
        fragments.add(HomeFragment().withLoadType(0))
        fragments.add(HomeFragment().withLoadType(1))
        pagerAdapter = ViewPagerFragmentAdapter(this).replaceFragments(fragments)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // region ── Helpers ───────────────────────────────────────────────────────────

    /** Returns the page of the selected tab, or null if there is none. */
    private fun getCurrentFragment(): BaseFragment? {
        try {
            // The position is read from the tab bar, not the pager. With no tab selected, this
            // returns -1, so the list lookup throws and the catch returns null.
            val position = tbHome.selectedTabPosition
            if (position >= fragments.size) return null
            return fragments[position] as? BaseFragment
        } catch (e: Exception) {
            return null
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // A fragment that is no longer attached returns here and leaves the tab without a custom
        // view.
        val context = context ?: return
        if (position >= tabTitles.size) return

        val customView = LayoutInflater.from(context).inflate(R.layout.tab_item_main, null)
        val label = tabTitles[position]
        customView.findViewById<TextView>(R.id.tvTabItem).text = label
        customView.tag = position
        tab.customView = customView

        // Tab 0 starts in the selected style because the pager opens on its first page. Later
        // style changes come only from the selection listener.
        if (position == 0) {
            customView.findViewById<TextView>(R.id.tvTabItem).apply {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.bg_common_button))
                textSize = 22f
            }
        } else {
            customView.findViewById<TextView>(R.id.tvTabItem).apply {
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                setTextColor(Color.parseColor(StringDecoder.decode("")))
                textSize = 18f
            }
        }
    }

    // endregion
}

/*
 * Shows a screen with three pages of wallpaper-setting history in a ViewPager2, linked to a tab
 * strip with custom tab views. readIntent stores the starting page, and setupViewPager builds the
 * pages and tabs, then posts a jump to that page. The listener added in initTabListener restyles
 * each tab's custom view as selection changes.
 */
package com.dalritro.pipi.wallpaper.mine

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import unnamed.StringDecoder

class HasSetHistoryActivity : BaseActivity() {

    var pagerAdapter: ViewPagerFragmentAdapter? = null
    /**
     * Index of the page to open first; it defaults to 0 and is only applied once selectInitialPage
     * runs.
     */
    var initialTab = 0
    /**
     * One title per page, indexed by tab position; only positions below its size get a custom tab
     * view.
     */
    var tabTitles: List<String> = listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))

    /**
     * Pages in tab order: mode 0 list, mode 1 list, then the gravity list.
     */
    private val fragments = ArrayList<Fragment>()

    override fun getLayoutResId(): Int {
        return R.layout.activity_has_set_history
    }

    override fun prepareViews() {
        super.prepareViews()
    }

    override fun initTabListener() {
        super.initTabListener()
        // Only tabs whose customView was built by the mediator are restyled; tabs without one are
        // left alone.
        findViewById<MinAbleTabLayout>(R.id.tbHasSet).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                if(tab.customView != null) {
                    val name = tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    name?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    // Selected tabs show the vLine underline, while unselected tabs hide it with
                    // GONE so it takes no space.
                    tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                if(tab.customView != null) {
                    val name = tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    name?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun readIntent() {
        super.readIntent()
        // A missing extra falls back to the first tab, 0.
        initialTab = intent.getIntExtra(StringDecoder.decode(""), 0)
    }

    override fun setupViewPager() {
        super.setupViewPager()
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")
        fragments += HasSetWallpaperFragment().withMode(0)
        fragments += HasSetWallpaperFragment().withMode(1)
        fragments += HasSetGravityWallpaperFragment()

        pagerAdapter = ViewPagerFragmentAdapter(this).replaceFragments(fragments)
        findViewById<ViewPager2>(R.id.vpHasSet).adapter = pagerAdapter

        // With three pages and a limit of 3, every page stays created while the user swipes
        // between them.
        findViewById<ViewPager2>(R.id.vpHasSet).offscreenPageLimit = 3

        TabLayoutMediator(findViewById<MinAbleTabLayout>(R.id.tbHasSet),  findViewById<ViewPager2>(R.id.vpHasSet)) {tabItem, position ->
            if (position < tabTitles.size) {
                val view = LayoutInflater.from(this).inflate(R.layout.tab_has_set, null)
                view.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]

                view.tag = position
                // Position 0 starts in the selected style, matching the pager's default current
                // item of 0; later switches are restyled by the listener.
                if(position == 0) {
                    view.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    view.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
                }
                tabItem.customView = view
            }
        }.attach()
        // Posting defers the jump until after the current setup pass. Passing false switches
        // without animation, so an initialTab of 2 opens the gravity page directly.
        findViewById<ViewPager2>(R.id.vpHasSet).post { selectInitialPage() }
    }

    private fun selectInitialPage() {
        findViewById<ViewPager2>(R.id.vpHasSet).setCurrentItem(initialTab, false)
    }


}

/*
 * Hosts three history pages in a ViewPager2 and links them to a TabLayout whose tabs each use an
 * inflated custom view. initData must run before initView, because initView hands the pager the
 * adapter built in initData; the mediator then creates one tab per page. A tab's selected look is
 * a visible tvSelectView plus a tint on tvTabItem. The mediator sets that look up front for
 * position 0, and the listener added in initListener switches it as the selection moves.
 */
package com.dalritro.pipi.wallpaper.make.history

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
import unnamed.StringDecoder

class MakeHistoryListActivity : BaseActivity() {
    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * Page order here sets tab order: page i is paired with tabTitles[i] when the mediator builds
     * the tabs.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * Indexed by pager position, so it needs one entry per fragment; its three entries line up
     * with the three pages added in initData.
     */
    private val tabTitles = arrayOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    override fun getLayoutId(): Int {
        return R.layout.activity_wall_paper_list_mine
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }
        findViewById<TabLayout>(R.id.tbMine).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Returns early for a tab without the custom view, because the indicator and label
                // exist only inside it.
                if (tab.customView == null) return
                tab.customView?.let { it.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE }
                val tint = Color.parseColor(StringDecoder.decode(""))
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(tint)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                // INVISIBLE keeps the indicator's layout space, so the tab keeps its size when it
                // loses selection.
                tab.customView?.let { it.findViewById<TextView>(R.id.tvSelectView).visibility = View.INVISIBLE }
                val tint = Color.parseColor(StringDecoder.decode(""))
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(tint)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun initData() {
        super.initData()
        fragments.add(MakeHistoryVideoFragment())
        fragments.add(MakeHistoryPictureFragment())
        fragments.add(MakeHistoryLandingFragment())
        // Built here rather than in initView, which reads pagerAdapter; reading the lateinit
        // before this runs throws.
        pagerAdapter = ViewPagerFragmentAdapter(this).replaceFragments(fragments)
    }

    override fun initView() {
        super.initView()
        findViewById<ViewPager2>(R.id.vpMine).adapter = pagerAdapter
        // With three pages and a limit of 2, every page is within reach of the current one, so
        // switching tabs never rebuilds a fragment.
        findViewById<ViewPager2>(R.id.vpMine).offscreenPageLimit = 2
        tabLayoutMediator =
            TabLayoutMediator(
                findViewById(R.id.tbMine),
                findViewById(R.id.vpMine)
            ) { tab, position ->
                val tabItem =
                    LayoutInflater.from(this).inflate(R.layout.layout_mine_tab_item, null)
                tabItem.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]
                tabItem.tag = position
                // Only position 0 is drawn selected up front, matching the pager's starting page;
                // later changes come from the tab listener.
                when (position) {
                    0 -> {
                        tabItem.findViewById<TextView>(R.id.tvSelectView).apply {
                            this.visibility = View.VISIBLE
                        }
                        val tint = Color.parseColor(StringDecoder.decode(""))
                        tabItem.findViewById<TextView>(R.id.tvTabItem).setTextColor(tint)
                    }

                    else -> {}
                }
                tab.customView = tabItem
            }
        // attach fills the TabLayout through the callback above and keeps the tabs in step with
        // the pager from then on.
        tabLayoutMediator.attach()
    }

}

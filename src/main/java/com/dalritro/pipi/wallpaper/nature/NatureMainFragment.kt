/*
 * Hosts a two-page pager whose pages are both NatureHomeFragment instances, one given initial
 * position 0 and one position 1, and links it to a tab strip with custom tab views. init builds
 * the page list and adapter. initView must run after init because it reads the lateinit
 * pagerAdapter; it then attaches the adapter and lets TabLayoutMediator inflate each tab view.
 * initListener switches tab styling as the selection changes: a selected tab is bold at 22sp with
 * its line visible, and an unselected one is normal at 18sp with the line gone. The selected index
 * is also kept in a companion field shared by every instance.
 */
package com.dalritro.pipi.wallpaper.nature

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import kotlinx.android.synthetic.main.nature_layout_fragment_main.*
import unnamed.StringDecoder

class NatureMainFragment : BaseFragment() {
    /**
     * Holds one title per page. The tab callback only fills a tab whose position is below this
     * list's size, so its length must match the number of pages added in init.
     */
    private val tabTitles = arrayListOf(StringDecoder.decode(""), StringDecoder.decode(""))
    private val fragments = mutableListOf<Fragment>()

    lateinit var pagerAdapter: ViewPagerFragmentAdapter

    override fun getLayoutId() = R.layout.nature_layout_fragment_main

    override fun init() {
        super.init()
        fragments.add(NatureHomeFragment().withInitialPosition(0))
        fragments.add(NatureHomeFragment().withInitialPosition(1))

        // The fragments go to the adapter in insertion order, so tab positions 0 and 1 map to the
        // first and second page.
        pagerAdapter = ViewPagerFragmentAdapter(this).replaceFragments(fragments)
    }

    lateinit var tabLayoutMediator: TabLayoutMediator
    override fun initView() {
        super.initView()

        vpHome.adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both pages alive while the user swipes between
        // them.
        vpHome.offscreenPageLimit=2
        tabLayoutMediator = TabLayoutMediator(tbHome, vpHome) { tab, position ->
            if (position < tabTitles.size && context != null) {
                val view = LayoutInflater.from(context).inflate(R.layout.nature_tab_item_main, null)
                val tvTabItem = view.findViewById<TextView>(R.id.tvTabItem)
                val vLine = view.findViewById<View>(R.id.vLine)
                tvTabItem.text = tabTitles[position]
                view.tag = position
                tab.customView = view

                // Position 0 gets the selected style when it is built, so the first tab starts
                // highlighted in the same style that onTabSelected applies later.
                if (position == 0) {
                    tvTabItem.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tvTabItem.textSize = 22f
                    vLine.visibility = View.VISIBLE
                } else {
                    tvTabItem.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    tvTabItem.textSize = 18f
                    vLine.visibility = View.GONE
                }

            }
        }
        tabLayoutMediator.attach()
    }

    override fun initListener() {
        super.initListener()
        tbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                //如果自定义视图为空，直接返回
                if (tab.customView == null) return
                // The shared index is updated before the styling, so it follows every selection of
                // a tab that has a custom view.
                currentTabIndex = tab.position
                //否则设置tab自定义视图为选中状态
                tab.customView?.apply {

                    findViewById<TextView>(R.id.tvTabItem).apply {
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        textSize = 22f
                    }
                    findViewById<View>(R.id.vLine).visibility = View.VISIBLE

                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                //如果自定义视图为空，直接返回
                if (tab.customView == null) return
                //否则设置tab自定义视图为未选中状态
                tab.customView?.apply {
                    findViewById<TextView>(R.id.tvTabItem).apply {
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        textSize = 18f
                    }
                    findViewById<View>(R.id.vLine).visibility = View.GONE
                }
            }

        })

        clNoNetRoot.setOnClickListener {
            bindListener()
        }

    }

    /**
     * A companion property lives on the class rather than on an instance, so every
     * NatureMainFragment reads and writes the same value.
     */
    companion object {
        /**
         * 当前在主页面哪个tab下
         */
        var currentTabIndex = 0
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}

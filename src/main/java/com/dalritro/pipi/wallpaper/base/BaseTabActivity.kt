/*
 * Shows a list of categories as tabs over a ViewPager2 of fragments, with a pop-up category picker
 * and a retry panel for when there is no network. Subclasses build the fragments, and
 * updateCategories rebuilds the categories, the fragments and the adapter, then re-attaches the
 * TabLayoutMediator so the tabs are recreated. The tab listener stores selectedPosition, which the
 * picker gets when it opens, and a pick in the picker selects the matching tab. Attaching the
 * mediator needs the pager to have an adapter already, and setupViewPager sets it.
 */
package com.dalritro.pipi.wallpaper.base

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import unnamed.OnCategorySelectListener

abstract class BaseTabActivity : BaseActivity() {


    /**
     * Used for every category except the default one, which goes to createDefaultFragment.
     */
    abstract fun createFragment(category: CategoryBean): BaseFragment

    abstract fun createDefaultFragment(category: CategoryBean): BaseFragment


    override fun bindListeners() {
        super.bindListeners()
        findViewById<ImageView>(R.id.baseTabMoreOptionsIcon).setOnClickListener {
            // The picker gets the current tab index so it can start from that entry.
            findViewById<CategoryPopLayout>(R.id.baseTabMoreOptionsLayout)
                .withPosition(selectedPosition).visibility = View.VISIBLE
        }
        findViewById<CategoryPopLayout?>(R.id.baseTabMoreOptionsLayout)?.withOnSelectListener(
            object : OnCategorySelectListener {
                // The picker was given the same categories list as the tabs, so its position
                // points to the matching tab.
                override fun onSelect(position: Int) {
                    findViewById<MinAbleTabLayout>(R.id.baseTabOptions).let {
                        it.selectTab(it.getTabAt(position))
                    }
                }
            })
        findViewById<MinAbleTabLayout>(R.id.baseTabOptions).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs have a custom view only when the mediator found a category for their
                // position; tabs without one are ignored, and selectedPosition is not updated for
                // them.
                if (tab.customView == null) return
                tab.customView?.let {
                    it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                    tab.customView?.findViewById<TextView?>(R.id.tvTabItem)
                        ?.setTextColor(ContextCompat.getColor(this@BaseTabActivity,
                            R.color.text_color_sel_home_tab))
                }
                selectedPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.let {
                    it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
                    tab.customView?.findViewById<TextView?>(R.id.tvTabItem)
                        ?.setTextColor(ContextCompat.getColor(this@BaseTabActivity,
                            R.color.text_color_no_sel_home_tab))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Tapping the no-network panel retries loading, and a later updateCategories hides the
        // panel again.
        findViewById<View>(R.id.baseTabNoNetRoot).setOnClickListener { loadData() }
    }

    var fragments = mutableListOf<Fragment>()

    val adapter: ViewPagerFragmentAdapter by lazy {
        ViewPagerFragmentAdapter(this).replaceFragments(
            fragments
        )
    }

    var categories = arrayListOf<CategoryBean>()
    fun updateCategories(items: ArrayList<CategoryBean>) {
        // The default is the first category flagged defaultShow. For example, flags [false, true,
        // true] give 1, and no flags give 0.
        var defaultIndex = 0
        for (i in 0 until items.size) {
            if (items[i].defaultShow) {
                defaultIndex = i
                break
            }
        }
        categories.clear()
        categories.addAll(items)
        findViewById<CategoryPopLayout?>(R.id.baseTabMoreOptionsLayout)?.setTabs(categories)
        // The mediator is detached while the adapter data is replaced, and attaching it again
        // builds the tabs from the new categories.
        tabLayoutMediator.detach()

        fragments.clear()
        for ((index, category) in categories.withIndex()) {
            if (index == defaultIndex) {
                fragments.add(createDefaultFragment(category))
            } else {
                fragments.add(createFragment(category))
            }
        }
        adapter.replaceFragments(fragments).notifyDataSetChanged()
        tabLayoutMediator.attach()
        // Posting waits until the adapter change has been handled before jumping to the default
        // page; false skips the smooth scroll.
        findViewById<ViewPager2?>(R.id.baseTabViewPager)?.post {
            findViewById<ViewPager2?>(R.id.baseTabViewPager)?.setCurrentItem(
                defaultIndex,
                false
            )
        }
        findViewById<View>(R.id.baseTabNoNetRoot).visibility = View.GONE
    }

    fun showNoNet() {
        findViewById<View>(R.id.baseTabNoNetRoot).visibility = View.VISIBLE
    }

    var selectedPosition = 0

    /**
     * Lazy, so the views are only looked up on first use, after the layout exists.
     */
    val tabLayoutMediator: TabLayoutMediator by lazy {
        TabLayoutMediator(
            findViewById<MinAbleTabLayout>(R.id.baseTabOptions),
            findViewById<ViewPager2>(R.id.baseTabViewPager)
        ) { tab, position ->
            if (position < categories.size) {
                val category = categories[position]
                val view = LayoutInflater.from(this).inflate(R.layout.layout_homt_tab_item, null)
                view.findViewById<TextView>(R.id.tvTabItem).text = category.name
                // Each tab view keeps its position as its tag.
                view.setTag(position)
                tab.customView = view
            }
        }
    }

    override fun setupViewPager() {
        super.setupViewPager()
        findViewById<ViewPager2>(R.id.baseTabViewPager).adapter = adapter
        // Keeps two pages on each side of the current one alive off screen.
        findViewById<ViewPager2>(R.id.baseTabViewPager).offscreenPageLimit = 2
    }
}

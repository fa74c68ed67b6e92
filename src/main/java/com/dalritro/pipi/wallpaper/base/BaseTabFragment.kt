/*
 * Hosts a tab strip bound to a ViewPager2 whose pages are fragments that subclasses create per
 * category. updateTabs replaces the category list, rebuilds the fragment list, pushes it into the
 * lazily built adapter and re-attaches the TabLayoutMediator, then moves to the default page.
 * loadData wires the more-options popup, the tab listener and the no-network layout. selectedIndex
 * links the tab strip and popup: tab selection writes it and opening the popup reads it. The lazy
 * mediator looks up views with requireView, so updateTabs must only run once the view exists.
 */
package com.dalritro.pipi.wallpaper.base

import android.view.View
import android.widget.ImageView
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

/**
 * 顶部tab，viewpager的基类
 */
abstract class BaseTabFragment : BaseFragment() {

    /**
     * Written only in onTabSelected for tabs that have a custom view, and read when the
     * more-options popup opens so it starts at the current tab.
     */
    var selectedIndex: Int = 0

    /**
     * The adapter holds this same list, so updateTabs refills it in place instead of assigning a
     * new one.
     */
    var fragments = mutableListOf<Fragment>()

    /**
     * Built on first access, wrapping the current fragments list.
     */
    val adapter by lazy {
        ViewPagerFragmentAdapter(this).replaceFragments(fragments)
    }

    var categories = arrayListOf<CategoryBean>()

    /**
     * Lazy because it needs requireView, so the first access must come after the view is created.
     * On attach it calls onConfigureTab once per adapter position.
     */
    val mediator by lazy {
        TabLayoutMediator(
            requireView().findViewById<MinAbleTabLayout>(R.id.baseTabOptions),
            requireView().findViewById<ViewPager2>(R.id.baseTabViewPager)
        ) { tab, position ->
            onConfigureTab(tab, position)
        }
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<ViewPager2>(R.id.baseTabViewPager).adapter = adapter
        // Keeps two pages on each side of the current one created.
        requireView().findViewById<ViewPager2>(R.id.baseTabViewPager).offscreenPageLimit = 2
    }

    /**
     *  显示无网络布局
     */
    fun showNoNet() {
        requireView().findViewById<View>(R.id.baseTabNoNetRoot).visibility = View.VISIBLE
    }

    override fun loadData() {
        super.loadData()
        //更多选项按钮点击
        requireView().findViewById<ImageView>(R.id.baseTabMoreOptionsIcon)
            .setOnClickListener { requireView().findViewById<CategoryPopLayout>(R.id.baseTabMoreOptionsLayout)
                .withPosition(selectedIndex).visibility = View.VISIBLE }
        //更多选项tab点击
        view?.findViewById<CategoryPopLayout>(R.id.baseTabMoreOptionsLayout)
            ?.withOnSelectListener(object : OnCategorySelectListener {
                // Popup positions map directly to tab indices, since both are built from the same
                // categories list.
                override fun onSelect(position: Int) {
                    requireView().findViewById<MinAbleTabLayout>(R.id.baseTabOptions)
                        .selectTab(requireView().findViewById<MinAbleTabLayout>(R.id.baseTabOptions)
                            .getTabAt(position))
                }
            })

        //tab点击事件
        requireView().findViewById<MinAbleTabLayout>(R.id.baseTabOptions)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tabs without a custom view skip the subclass hook and leave selectedIndex
                    // unchanged.
                    tab.customView ?: return
                    onCustomTabSelected(tab)
                    selectedIndex = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // Same guard as onTabSelected, so only custom tabs get the unselect hook.
                    tab.customView ?: return
                    onCustomTabUnselected(tab)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })

        //无网络界面点击
        requireView().findViewById<View>(R.id.baseTabNoNetRoot).setOnClickListener { bindListener() }
    }

    fun updateTabs(list: ArrayList<CategoryBean>) {
        // 第一个默认显示的分类，没有则为0
        var target = 0
        // Example: defaultShow set on indices 2 and 4 gives target 2. If no entry has it, or the
        // list is empty, target stays 0.
        for (index in 0 until list.size) {
            if (list[index].defaultShow) {
                target = index
                break
            }
        }
        categories.clear()
        categories.addAll(list)
        view?.findViewById<CategoryPopLayout>(R.id.baseTabMoreOptionsLayout)
            ?.setTabs(categories)

        // Detaching first stops the mediator from building tabs against the old pages while the
        // fragments are swapped. attach at the end rebuilds every tab through onConfigureTab.
        mediator.detach()

        fragments.clear()
        for (index in 0 until categories.size) {
            fragments.add(
                if (index == target) {
                    // Only the default page is made with createSelectedFragment, and every other
                    // page comes from createFragment.
                    createSelectedFragment(categories[index])
                } else {
                    createFragment(categories[index])
                }
            )
        }
        adapter.replaceFragments(fragments).notifyDataSetChanged()
        mediator.attach()
        // Posted so the page change runs after the pending layout for the new adapter. Passing
        // false jumps to the page without a smooth scroll.
        view?.findViewById<ViewPager2>(R.id.baseTabViewPager)?.post {
            view?.findViewById<ViewPager2>(R.id.baseTabViewPager)
                ?.setCurrentItem(target, false)
        }


        // Tabs arrived, so the no-network layout set visible by showNoNet is hidden again.
        requireView().findViewById<View>(R.id.baseTabNoNetRoot).visibility = View.GONE
    }

    /**
     * 返回tab的fragment
     */
    abstract fun createSelectedFragment(category: CategoryBean): BaseFragment

    /**
     *  返回没有滚动到的tab的fragment
     */
    abstract fun createFragment(category: CategoryBean): BaseFragment


    /**
     * 用于配置tab
     */
    abstract fun onConfigureTab(tab: TabLayout.Tab, position: Int)


    abstract fun onCustomTabSelected(tab: TabLayout.Tab)

    abstract fun onCustomTabUnselected(tab: TabLayout.Tab)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows wallpaper categories as a row of tabs, each backed by a LandingItemFragment for its
 * CategoryBean. bindListener asks the presenter for categories. The result comes back through
 * showCategories, which hands the list to the base class's updateTabs, and a failure comes back
 * through onLoadFailed, which shows the no-network state. Each tab gets a custom view in
 * onConfigureTab. The selection callbacks then switch that view between the highlighted and plain
 * styles.
 */
package com.dalritro.pipi.wallpaper.landing

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.BaseTabFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import kotlinx.android.synthetic.main.fragment_landing_layout.*
import unnamed.HomeView

class LandingWallpaperFragment : BaseTabFragment(), HomeView {

    /**
     * Built lazily on first use with this fragment as its view, so results return to
     * showCategories or onLoadFailed.
     */
    private val presenter: HomePresenter by lazy { HomePresenter(this) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_landing_layout
    }

    override fun bindListener() {
        presenter.getCategories(4)
    }

    override fun showCategories(list: ArrayList<CategoryBean>) {
        updateTabs(list)
        // Reads the base class's categories after updateTabs; with 3 categories the more-options
        // icon is hidden, with 5 it stays.
        if(categories.size <= 4){
            baseTabMoreOptionsIcon.visibility = View.GONE
        }
    }

    override fun createSelectedFragment(bean: CategoryBean): BaseFragment {
        return LandingItemFragment(bean)
    }

    override fun onLoadFailed(errorCode: Int) {
        showNoNet()
    }

    // 为每个Tab配置自定义视图
    override fun onConfigureTab(tab: TabLayout.Tab, index: Int) {
        // Indexes past the end of categories get no custom view.
        if (index < categories.size) {
            val name = categories[index].name
            // 创建自定义Tab的视图
            val customView = LayoutInflater.from(context).inflate(R.layout.layout_new_homt_tab_item, null)
            customView?.apply {
                findViewById<TextView>(R.id.tvTabItem)?.text = name
                // 设置tab的tag
                tag = index

                // 根据索引更新背景状态
                if(index == 0){
                    findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
                    findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
                }

            }

            // 将自定义视图设置给Tab
            tab.customView = customView
        }
    }

    override fun onCustomTabSelected(tab: TabLayout.Tab) {
        tab.customView?.apply {
            // Same background and colour as the index 0 setup in onConfigureTab; change both
            // together.
            this.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
            this.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
        }
    }

    override fun onCustomTabUnselected(tab: TabLayout.Tab) {

        tab.customView?.apply {
            // Plain style for a tab losing selection, the reverse of onCustomTabSelected.
            this.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_f6f7f9_c16)
            this.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
        }
    }

    /**
     * Returns the same fragment type as createSelectedFragment for a given bean.
     */
    override fun createFragment(bean: CategoryBean): BaseFragment {
        return LandingItemFragment(bean)
    }
}

/*
 * Builds a tabbed landing screen of wallpaper categories, with each tab hosting a
 * NatureLandingItemFragment. bindListener asks HomePresenter for categories, and the answer comes
 * back through the HomeView callbacks: onCategoriesLoaded passes the list to updateTabs and then
 * reads categories to hide controls, while onRequestFailed shows the no-network state.
 * onConfigureTab gives each tab a custom view, and the selected and unselected callbacks restyle
 * that view.
 */
package com.dalritro.pipi.wallpaper.landing

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.BaseTabFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.HomeView
import unnamed.StringDecoder
import unnamed.VipLauncher

class NatureLandingWallpaperFragment : BaseTabFragment(), HomeView {

    private val homePresenter by lazy { HomePresenter(this) }

    override fun getLayoutId(): Int = R.layout.fragment_landing_layout_nature

    override fun initView() {
        super.initView()
        requireView().findViewById<TextView>(R.id.tabNatureTitle).text = StringDecoder.decode("")
        // The VIP icon is hidden when AppUserState.isSpecialAbEnabled() returns true, and shown
        // otherwise.
        requireView().findViewById<ImageView>(R.id.tabNatureVip).visibility = if (AppUserState.isSpecialAbEnabled()) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.tabNatureVip).setOnClickListener {
            // The VIP page opens first, and the click is tracked only after that call returns.
            VipLauncher.launchVipPage(requireContext(), EventHelper().apply { fromPage = StringDecoder.decode("") })
            EventTracker3.trackEvent(
                StringDecoder.decode(""),
                EventTracker3.buildEventParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
            )
        }
    }

    override fun onConfigureTab(currentTab: TabLayout.Tab, position: Int) {
        // Positions past the end of categories keep the tab's default view. For example, with 3
        // categories, position 3 is skipped.
        if (position < categories.size) {
            // The tab view is inflated with the application context and no parent.
            val tabView = LayoutInflater.from(activity?.applicationContext).inflate(R.layout.layout_homt_tab_item, null)
            val categoryTitle = categories[position].name
            tabView.findViewById<TextView>(R.id.tvTabItem).text = categoryTitle
            // The tag records the tab's index in categories.
            tabView.tag = position
            currentTab.customView = tabView
        }
    }

    override fun bindListener() {
        // The result arrives asynchronously through onCategoriesLoaded or onRequestFailed.
        homePresenter.getCategories(4)
    }

    override fun onCategoriesLoaded(result: ArrayList<CategoryBean>) {
        updateTabs(result)
        // Four or fewer categories fit without the more-options icon. For example, 3 hides it and
        // 5 keeps it.
        if (categories.size <= 4) {
            requireView().findViewById<ImageView>(R.id.baseTabMoreOptionsIcon).visibility = View.GONE
        }
        // With exactly one category the tab strip is pointless, so it is hidden as well. Zero
        // categories fall through both checks except the first, which leaves the strip showing.
        if (categories.size == 1) {
            requireView().findViewById<MinAbleTabLayout>(R.id.baseTabOptions).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.baseTabMoreOptionsIcon).visibility = View.GONE
        }
    }

    /**
     * Both factories return the same type, so a page built as selected and one built later look
     * the same.
     */
    override fun createSelectedFragment(bean: CategoryBean): BaseFragment {
        return NatureLandingItemFragment(bean)
    }

    override fun createFragment(bean: CategoryBean): BaseFragment {
        return NatureLandingItemFragment(bean)
    }

    override fun onRequestFailed(code: Int) {
        showNoNet()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCustomTabSelected(currentTab: TabLayout.Tab) {
        // Both tab callbacks force-unwrap activity, so they throw if the fragment is detached.
        currentTab.customView?.findViewById<ImageView>(R.id.imgTabItem)?.visibility = View.VISIBLE
        currentTab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(activity?.applicationContext!!, R.color.text_color_sel_home_tab))
    }

    override fun onCustomTabUnselected(currentTab: TabLayout.Tab) {
        // INVISIBLE rather than GONE keeps the indicator's space, so tab widths do not shift when
        // selection moves.
        currentTab.customView?.findViewById<ImageView>(R.id.imgTabItem)?.visibility = View.INVISIBLE
        currentTab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(activity?.applicationContext!!, R.color.text_color_no_sel_home_tab))
    }
}

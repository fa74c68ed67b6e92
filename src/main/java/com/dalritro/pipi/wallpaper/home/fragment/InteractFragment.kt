/*
 * Shows interactive wallpaper categories as tabs over a ViewPager2. bindListener asks
 * HomePresenter for categories, and the HomeView callback showCategories keeps only types 2, 3, 4,
 * 6 and 10, adding one child fragment per kept category. The categories and fragments lists are
 * filled in step, so a tab index means the same entry in both. The TabLayoutMediator reads tab
 * titles from categories, and tabs appear only once showCategories attaches it. Selecting a tab
 * restyles it, tells the child fragment it is shown and may send an analytics event.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.gravity.GravityWallpaperFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.landing.LandingItemFragment
import com.dalritro.pipi.wallpaper.magic.MagicItemFragment
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperDialog
import com.dalritro.pipi.wallpaper.search.SearchActivity
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperListFragment
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.layout_fragment_interact.*
import kotlinx.android.synthetic.main.tab_item_common.view.*
import unnamed.EventTracker3
import unnamed.HomeView
import unnamed.StringDecoder

/**
 * 互动壁纸
 */
class InteractFragment : BaseFragment(), HomeView {

    /**
     * Set to the tab position each time onTabSelected runs.
     */
    var selectedPosition = 0
    lateinit var adapter : ViewPagerFragmentAdapter
    lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * Parallel to fragments: entry i of each belongs to the same tab, and the mediator reads
     * titles from here by position.
     */
    private val categories = arrayListOf<CategoryBean>()
    private val fragments = arrayListOf<Fragment>()
    private val presenter = HomePresenter(this)
    /**
     * Builds the adapter once; initView later hands it to vpHome, so this must run before initView
     * or the lateinit read throws.
     */
    override fun initOnce() {
        super.initOnce()
        adapter = ViewPagerFragmentAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initView() {
        super.initView()
        vpHome.adapter = adapter
        // Keeps up to two pages on each side of the current one alive instead of recreating them.
        vpHome.offscreenPageLimit = 2
        // The lambda runs once per tab whenever the mediator is attached. Attaching happens only
        // in showCategories, so no tabs exist before categories arrive.
        tabLayoutMediator = TabLayoutMediator(tbHome,vpHome){tab,position->
            if (position < categories.size) {
                // Without a context the inflate below cannot run, so the tab keeps its default
                // look.
                if (context == null){
                    return@TabLayoutMediator
                }
                val view = LayoutInflater.from(context).inflate(R.layout.tab_item_common,null)
                view.tvTabItem.text = categories[position].name ?: ""
                view.tag = position
                tab.customView = view
                // Only the first tab starts with the selected styling, the same black text and
                // visible image that onTabSelected applies.
                if (position == 0) {
                    view.tvTabItem?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black
                        )
                    )
                    view.imgTabItem.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Sends a click event, then opens MakeWallpaperDialog as an XPopup custom popup.
        imgAdd.setOnClickListener {
            EventTracker3.trackEvent(
                StringDecoder.decrypt(""),
                EventTracker3.Param(
                        funcNumber = StringDecoder.decrypt(""),
                        pageId = StringDecoder.decrypt(""),
                        clickAreaName = StringDecoder.decrypt(""),
                        from = StringDecoder.decrypt("")
                )
            )
            XPopup.Builder(requireContext())
                .asCustom(MakeWallpaperDialog(requireActivity()))
                .show()
        }
        tbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            // Tabs without a custom view are ignored. Otherwise the order is restyle, store the
            // position, let the child log itself, then report.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null){
                    return
                }
                tab.customView?.let{view->
                    view.tvTabItem?.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                    view.imgTabItem.visibility = View.VISIBLE
                }
                this@InteractFragment.selectedPosition = tab.position
                notifyCurrentFragmentShown()
                //选中的时候需要上报配置的参数
                refreshData()
            }

            // INVISIBLE hides the image but keeps its layout space, unlike GONE.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null){
                    return
                }
                tab.customView?.let{view->
                    view.tvTabItem.setTextColor(Color.parseColor(StringDecoder.decrypt("")))
                    view.imgTabItem.visibility = View.INVISIBLE
                }
            }
        })
        // Tapping the no-network view retries the category request. showCategories hides this view
        // when the data arrives.
        clNoNetRoot.setOnClickListener {
            bindListener()
        }
        flSearch.setOnClickListener {
            //统计
            EventTracker3.trackEvent(
                StringDecoder.decrypt(""),
                EventTracker3.Param(
                        funcNumber = StringDecoder.decrypt(""),
                        pageId=StringDecoder.decrypt(""),
                        clickAreaName=StringDecoder.decrypt(""),
                        from = StringDecoder.decrypt("")
                )
            )
            startActivity(Intent(requireContext(), SearchActivity::class.java))
            // The custom enter and exit animation applies to the activity just started, so this
            // call comes after startActivity.
            requireActivity().overridePendingTransition(R.anim.activity_enter,R.anim.activity_exit)
        }
    }

    override fun bindListener() {
        presenter.getCategories(10)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_interact
    }

    /**
     * Example: input types [1, 2, 5, 10] give categories [2, 10] and fragments
     * [GravityWallpaperFragment, InteractSelectionFragment], so two tabs.
     */
    override fun showCategories(categories: ArrayList<CategoryBean>) {
        clNoNetRoot?.visibility = View.GONE
        this.categories.clear()
        fragments.clear()
        //移除多余的壁纸
        categories.forEach { item->
            when (item.wallpaperType) {
                2,3,4,6,10->{
                    this.categories.add(item)
                    when (item.wallpaperType) {
                        2->{
                            fragments.add(GravityWallpaperFragment())
                        }
                        3->{
                            fragments.add(MagicItemFragment())
                        }
                        4->{
                            fragments.add(LandingItemFragment())
                        }
                        6->{
                            fragments.add(TouchWallpaperListFragment())
                        }
                        10->{
                            fragments.add(InteractSelectionFragment())
                        }
                    }
                }
            }
        }
        // Detaching and then reattaching makes the mediator rebuild every tab from the new
        // categories after the adapter has taken the new fragment list.
        tabLayoutMediator.detach()
        adapter.replaceFragments(fragments).notifyDataSetChanged()
        tabLayoutMediator.attach()
    }

    override fun refreshData() {
        //仅当主页面选中的页签类型为1时上报
        if (MainActivity.currentTab != 1) {
            return
        }
        val currentPosition = tbHome.selectedTabPosition
        // Stops an out-of-range read when the list is empty or shorter than the selected position.
        if (currentPosition < categories.size && categories.size != 0) {
            val categoryBean = categories[currentPosition]
           EventTracker3.trackEvent(
                   StringDecoder.decrypt(""),
                   EventTracker3.Param(funcNumber = StringDecoder.decrypt(""), pageId = StringDecoder.decrypt(""), from = StringDecoder.decrypt(""), tag = categoryBean.name.toString())
           )
        }
    }

    /**
     * Calls logClassName on the child fragment at the selected tab when it is a BaseFragment. Any
     * exception is caught and ignored.
     */
    fun notifyCurrentFragmentShown() {
        try {
            val currentPosition = tbHome.selectedTabPosition
            if (currentPosition >= fragments.size) {
                return
            }
            val fragment = fragments[currentPosition]
            if (fragment is BaseFragment) {
                fragment.logClassName()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Sends one fixed click event whatever the type argument is.
     */
    fun reportEvent(type: Int) {
        EventTracker3.trackEvent(
            StringDecoder.decrypt(""),
            EventTracker3.Param(
                    funcNumber = StringDecoder.decrypt(""),
                    pageId = StringDecoder.decrypt(""),
                    clickAreaName = StringDecoder.decrypt(""),
                    from = StringDecoder.decrypt("")
            )
        )
    }

}

/*
 * Shows wallpaper categories as a tab strip over a ViewPager2, with one WallpaperListFragment per
 * category, for the load type set through withLoadType. initOnce registers with EventBus and
 * builds the presenter and the adapter. initView wires the pager to a TabLayoutMediator whose
 * callback inflates custom tab views tagged with their position, and loadData and initListener
 * attach the tab, popup and retry listeners. bindListener asks the presenter for categories;
 * onCategoriesLoaded fills the shared categories and fragments lists, attaches the mediator and
 * jumps to the first defaultShow category, while onLoadFailed shows the no-network layout, whose
 * click calls bindListener again. The tab listener keeps selectedCategory and selectedTab in step
 * and sends a tracking event through refreshData.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdStatusEvent
import unnamed.HomeView
import unnamed.EventTracker3

class HomeFragment : BaseFragment(), HomeView {
    /**
     * Set to the first loaded category in onCategoriesLoaded, then replaced in onTabSelected from
     * the tab's tag; refreshData sends its name as eClassifyTab, or an empty string when null.
     */
    var selectedCategory: CategoryBean? = null
    private val categories = ArrayList<CategoryBean>()
    /**
     * The same list object is handed to the adapter in initOnce and onCategoriesLoaded; each call
     * to onCategoriesLoaded appends one fragment per category in result order, so index i pairs
     * with tab i.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    lateinit var presenter: HomePresenter
    lateinit var adapter: ViewPagerFragmentAdapter

    /**
     * Built in initView but attached only in onCategoriesLoaded, once the adapter holds the
     * category fragments.
     */
    lateinit var mediator: TabLayoutMediator

    /**
     * Decides which MainFragment tab position counts as current in refreshData (0 with 0, 1 with
     * 1), and is passed to the presenter and to every list fragment.
     */
    var loadType = 0

    private fun isDefaultType() = loadType == 0

    /**
     * Returns null when the view is gone, when the fragment is not a BaseFragment, or when no tab
     * is selected: selectedTabPosition is then -1, which passes the size check, and fragments[-1]
     * throws, which the catch turns into null.
     */
    private fun getCurrentFragment(): BaseFragment? {
        var fragment: BaseFragment? = null
        try {
            val position =
                requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).selectedTabPosition
            if (position >= fragments.size) {
                //当分类数组大小为空时，此时强行取第0个会出现数组越界的报错
                return null
            }
            fragment = fragments[position] as? BaseFragment
        } catch (e: Exception) {
        }
        return fragment
    }

    var selectedTab = 0

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initOnce.
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<ViewPager2>(R.id.vpHome).adapter = adapter

        // Keeps up to two pages on each side of the current one alive instead of recreating them.
        requireView().findViewById<ViewPager2>(R.id.vpHome).offscreenPageLimit = 2

        val contextHome = this
        // The callback runs for each page position; positions without a category, or a detached
        // fragment with no context, get no custom view, and the tab listeners then ignore those
        // tabs.
        mediator = TabLayoutMediator(
            requireView().findViewById<MinAbleTabLayout>(R.id.tbHome),
            requireView().findViewById<ViewPager2>(R.id.vpHome)
        ) { tab, position ->
            if (position < categories.size && contextHome.context != null) {
                val catName = categories[position].name
                @SuppressLint("InflateParams")
                val rootView = LayoutInflater.from(contextHome.context)
                    .inflate(R.layout.tab_item_common, null)
                rootView?.findViewById<TextView>(R.id.tvTabItem)?.let {
                    it.text = catName
                }
                // onTabSelected reads this tag back to pick the category, so it must stay the page
                // index.
                rootView?.tag = position

                //设置首个为选中
                if (0 == position) {
                    rootView?.let {
                        it.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                            ContextCompat.getColor(
                                contextHome.requireContext(),
                                R.color.black
                            )
                        )
                        it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                    }
                }
                tab.customView = rootView
            }
        }
    }

    override fun initListener() {
        super.initListener()
        val contextHome = this
        requireView().findViewById<ImageView>(R.id.imgHomeMore).setOnClickListener {
            unnamed.EventTracker3.track(
                unnamed.StringDecoder.decode(""), unnamed.EventTracker3.copy(
                    unnamed.StringDecoder.decode(""),
                    unnamed.StringDecoder.decode(""),
                    unnamed.StringDecoder.decode(""),
                    unnamed.StringDecoder.decode(""),
                    eClassifyTaber = unnamed.StringDecoder.decode(if (loadType == 0) "" else "")
                )
            )
            //显示分类弹窗
            contextHome.requireView().findViewById<CategoryPopLayout>(R.id.categoryPopLayout)
                .withPosition(selectedTab).visibility = View.VISIBLE
        }
    }

    override fun refreshData() {
        super.refreshData()
        // Tracking fires only when this instance's load type matches the MainFragment tab being
        // shown; in any other pairing nothing is sent.
        if (MainFragment.currentTabPosition == 0 && loadType == 0) {
            unnamed.EventTracker3.track(
                unnamed.StringDecoder.decode(""), unnamed.EventTracker3.copy(
                    unnamed.StringDecoder.decode(""),
                    unnamed.StringDecoder.decode(""),
                    eClassify = unnamed.StringDecoder.decode(""),
                    eClassifyTab = selectedCategory?.name ?: "",
                    eClassifyTaber = unnamed.StringDecoder.decode("")
                )
            )
        } else if (MainFragment.currentTabPosition == 1 && loadType == 1) {
            unnamed.EventTracker3.track(
                unnamed.StringDecoder.decode(""), unnamed.EventTracker3.copy(
                    unnamed.StringDecoder.decode(""),
                    unnamed.StringDecoder.decode(""),
                    eClassify = unnamed.StringDecoder.decode(""),
                    eClassifyTab = selectedCategory?.name ?: "",
                    eClassifyTaber = unnamed.StringDecoder.decode("")
                )
            )
        }
    }

    override fun loadData() {
        super.loadData()
        val categoryPop = requireView().findViewById<CategoryPopLayout>(R.id.categoryPopLayout)
        // 让CategoryPopLayout跟交互tabLayout的点击事件
        categoryPop?.onSelectListener = unnamed.OnCategorySelectListener { position ->
            requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).selectTab(
                requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).getTabAt(position)
            )
        }

        requireView().findViewById<MinAbleTabLayout>(R.id.tbHome)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (null == tab.customView) {
                        return
                    }
                    //记录当前选中的TAB
                    try {
                        // The cast sits inside the try, so a missing or non-Int tag leaves
                        // selectedCategory unchanged, and refreshData still runs.
                        val position = tab.customView?.tag as Int
                        selectedCategory =
                            if (position < categories.size) categories[position] else null
                    } catch (e: Exception) {
                    }
                    // Called after selectedCategory is updated, so the event carries the newly
                    // chosen tab's name.
                    refreshData()
                    tab.customView?.let {
                        it.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.black
                            )
                        )
                        it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                    }
                    // Read by the "more" button to open the popup at the current tab.
                    selectedTab = tab.position
                    onLazyLoad()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if (null == tab.customView) {
                        return
                    }
                    tab.customView?.let {
                        it.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                            Color.parseColor(
                                unnamed.StringDecoder.decode("")
                            )
                        )
                        // INVISIBLE keeps the indicator's layout space, unlike GONE.
                        it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        val context = this
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).let {
            // Retries loading categories after a failure.
            it.setOnClickListener {
                context.bindListener()
            }
        }
    }

    override fun bindListener() {
        super.bindListener()
        // loadType must be set before this call, since it picks which categories are fetched.
        presenter.getCategories(loadType)
    }

    override fun onLazyLoad() {
        getCurrentFragment()?.logClassName()
    }

    /**
     * Returns this so the call can be chained when the fragment is created.
     */
    fun withLoadType(type: Int): HomeFragment {
        loadType = type
        return this
    }

    override fun onCategoriesLoaded(result: ArrayList<CategoryBean>) {
        view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.apply {
            visibility = View.GONE
        }
        //默认选中默认是true的
        var jumpIndex: Int = 0
        // The labeled run lets return@out leave forEachIndexed at the first match: defaultShow
        // flags [false, true, true] give jumpIndex 1, and no true flag leaves it at 0.
        run out@{
            result.forEachIndexed { index, category ->
                if (category.defaultShow) {
                    jumpIndex = index
                    return@out
                }
            }
        }
        // Cleared before adding, so categories holds only the latest result, while the popup gets
        // the same list through setTabs.
        categories.clear()
        categories.addAll(result)
        if (result.isNotEmpty()) {
            // The pager is then moved to jumpIndex, and the tab listener replaces this value with
            // the category of that tab.
            selectedCategory = result[0]
        }
        view?.findViewById<CategoryPopLayout>(R.id.categoryPopLayout)?.setTabs(result)
        result.forEach {
            val fragment = WallpaperListFragment().withCategory(it).withTabType(loadType)
            fragments.add(fragment)
        }
        // The adapter gets its pages before mediator.attach, so the mediator builds one tab per
        // page.
        adapter.replaceFragments(fragments).notifyDataSetChanged()
        mediator.attach()
        //默认选中
        view?.findViewById<ViewPager2>(R.id.vpHome)?.apply {
            // Posting defers the jump until the pager has handled the dataset change; false
            // switches pages without a scroll animation.
            post {
                this@HomeFragment.view?.findViewById<ViewPager2>(R.id.vpHome)?.setCurrentItem(
                    jumpIndex,
                    false
                )
            }
        }
    }

    override fun initOnce() {
        super.initOnce()
        EventBus.getDefault().register(this)
        presenter = HomePresenter(this)
        adapter = ViewPagerFragmentAdapter(this).replaceFragments(fragments)
    }

    /**
     * Moves the pager to the first category whose name equals the decoded string; with no match
     * the pager stays where it is.
     */
    fun selectCategoryByName() {
        var index = 0
        for (category in categories) {
            if (unnamed.StringDecoder.decode("") == category.name) {
                view?.findViewById<ViewPager2>(R.id.vpHome)
                    ?.setCurrentItem(index, false)
                return
            }
            index++
        }
    }

    override fun onLoadFailed(totalPageCount: Int) {
        // eClassifyTaber depends on loadType: one decoded value for 0, another for 1, and an empty
        // string otherwise.
        unnamed.EventTracker3.track(
            unnamed.StringDecoder.decode(""), unnamed.EventTracker3.copy(
                eType = unnamed.StringDecoder.decode(""),
                ePage = unnamed.StringDecoder.decode(""),
                eEnent = unnamed.StringDecoder.decode(""),
                eClassify = unnamed.StringDecoder.decode(""),
                eClassifyTaber = if (loadType == 0) unnamed.StringDecoder.decode(
                    ""
                ) else if (loadType == 1) unnamed.StringDecoder.decode("") else ""
            )
        )
        //显示无网络布局
        view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.apply {
            // Covers the page until a click on it calls bindListener, and onCategoriesLoaded hides
            // it again.
            visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_home
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdStatusEvent) {
    }
}

/*
 * Shows wallpaper categories as tabs over a ViewPager2 of per-category item fragments, with a
 * no-network panel that retries on tap. initOnce must run before initView, because initView binds
 * the adapter that initOnce creates. loadData asks the presenter for categories. showCategories
 * then rebuilds the category list, the fragment list and the tabs, and scrolls to the default
 * category. initialPosition is passed both to the presenter and to every item fragment as its
 * display mode.
 */
package com.dalritro.pipi.wallpaper.nature

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import unnamed.HomeView
import unnamed.StringDecoder

/**
 * 自然主题壁纸首页 Fragment
 */
class NatureHomeFragment : BaseFragment(), HomeView {
    //位置
    var initialPosition = 0

    //数据区
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Built in initOnce around the shared fragments list; showCategories replaces its contents and
     * notifies it.
     */
    lateinit var adapter: ViewPagerFragmentAdapter

    //壁纸分类
    private val categories: ArrayList<CategoryBean> = ArrayList()
    /**
     * Updated on every tab selection, but not when a tab is reselected.
     */
    var selectedTabPosition: Int = 0

    lateinit var presenter: HomePresenter

    /**
     * Created but not attached in initView; showCategories detaches it and reattaches it so the
     * tabs are rebuilt from the new categories.
     */
    lateinit var mediator: TabLayoutMediator

    /**
     * 初始化View
     */
    override fun initView() {
        super.initView()
        requireView().findViewById<ViewPager2>(R.id.vpHome).adapter = adapter
        // Keeps up to two pages on each side of the current one alive.
        requireView().findViewById<ViewPager2>(R.id.vpHome).offscreenPageLimit = 2
        mediator = TabLayoutMediator(
            requireView().findViewById(R.id.tbHome),
            requireView().findViewById(R.id.vpHome)
        ) { tab: TabLayout.Tab, position: Int ->
            if (position >= categories.size || context == null) return@TabLayoutMediator
            val tabHeadView = LayoutInflater.from(context).inflate(
                R.layout.nature_layout_homt_tab_item, null
            )
            val name = categories[position].name
            tabHeadView.findViewById<TextView>(R.id.tvTabItem).text = name
            // Stores the tab index on its view.
            tabHeadView.tag = position
            tab.customView = tabHeadView
        }
    }

    /**
     * 初始化监听器
     */
    override fun initListener() {
        super.initListener()
    }

    /**
     * 初始化一次
     */
    override fun initOnce() {
        super.initOnce()
        //初始化P
        presenter = HomePresenter(this)
        //初始化Adapter
        adapter = ViewPagerFragmentAdapter(
            this
        ).replaceFragments(fragments)
    }

    /**
     * 加载数据
     */
    override fun loadData() {
        super.loadData()
        // Also rerun when the no-network panel is tapped.
        presenter.getCategories(initialPosition)
    }

    /**
     * Returns the same instance so it can be chained at construction time; set it before loadData
     * runs.
     */
    fun withInitialPosition(initialPosition: Int): NatureHomeFragment {
        this.initialPosition = initialPosition
        return this
    }


    /**
     * 获得布局ld
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_home_nature
    }

    /**
     * 绑定监听器
     */
    override fun bindListener() {
        super.bindListener()
        requireView().findViewById<MinAbleTabLayout>(R.id.tbHome)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tabs without a custom view are ignored by both the select and unselect
                    // handlers.
                    if (tab.customView == null) return
                    if (tab.customView != null) {
                        tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                            ?.setTextColor(
                                Color.parseColor(
                                    StringDecoder.decode("")
                                )
                            )
                    }
                    selectedTabPosition = tab.position

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if (tab.customView == null) return

                    if (tab.customView != null) {
                        // Recolors the deselected tab's text.
                        tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                            Color.parseColor(
                                StringDecoder.decode("")
                            )
                        )
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            loadData()
        }
    }


    /**
     * 是否在初始化位置
     * @return true or false
     */
    private fun isAtInitialPosition() = initialPosition == 0

    /**
     * 展示类型列表
     * @param list 类型列表
     */
    override fun showCategories(list: ArrayList<CategoryBean>) {
        // Picks the first category flagged defaultShow, otherwise 0; for flags [false, true, true]
        // this gives 1.
        var defaultPosition = 0
        view?.findViewById<ViewGroup>(R.id.clNoNetRoot)?.visibility = View.GONE;
        for (index in list.indices) {
            if (list[index].defaultShow) {
                defaultPosition = index
                break
            }
        }
        categories.clear()
        categories.addAll(list)
        // Detaching before the fragments change and attaching after keeps the tab count and labels
        // in step with the new adapter contents.
        mediator.detach()
        fragments.clear()
        // Builds one item fragment per category, all sharing initialPosition as their display
        // mode.
        list.indices.forEach { fragments.add(NatureHomeItemFragment().withCategory(list[it]).withDisplayMode(initialPosition)) }
        adapter.replaceFragments(fragments).notifyDataSetChanged()
        mediator.attach()
        // Posting runs the scroll from the view's message queue, after the adapter change has been
        // dispatched.
        view?.findViewById<ViewPager2>(R.id.vpHome)?.post {
            scrollPagerTo(defaultPosition)

        }
    }

    private fun scrollPagerTo(ref: Int) {
        view?.findViewById<ViewPager2>(R.id.vpHome)?.let {
            // The false argument jumps to the page without a smooth-scroll animation.
            it.setCurrentItem(ref, false)
        }
    }

    /**
     * Fragment销毁方法
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 数据加载异常的时候
     */
    override fun showNoNetView(code: Int) {
        // The error code is not used; any load failure shows the same panel, which showCategories
        // hides again.
        view?.findViewById<ViewGroup>(R.id.clNoNetRoot)?.visibility = View.VISIBLE;
    }
}

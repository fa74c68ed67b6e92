/*
 * Shows the magic categories as a tab strip linked to a ViewPager2, with one MagicItemFragment
 * page per category. initOnce registers with EventBus and creates the presenter and pager adapter.
 * initView reads pagerAdapter and builds tabMediator, so initOnce has to run first. loadData wires
 * the category popup, tab styling and the no-network retry. bindListener asks the presenter for
 * the list, and the presenter reports back through showCategories or showNoNetView. showCategories
 * needs tabMediator, so it must come after initView.
 */
package com.dalritro.pipi.wallpaper.magic

import android.view.LayoutInflater
import android.view.View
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
import unnamed.OnCategorySelectListener

class MagicFragment : BaseFragment(), HomeView {
    lateinit var tabMediator: TabLayoutMediator

    /**
     * Holds the last list sent to showCategories. The mediator's tab callback reads names from it
     * by position.
     */
    private var categories: ArrayList<CategoryBean> = ArrayList()

    /**
     * Set to the position of each newly selected tab.
     */
    var selectedTab = 0
    lateinit var presenter: HomePresenter

    lateinit var pagerAdapter: ViewPagerFragmentAdapter

    /**
     * The same list instance is handed to the pager adapter in initOnce and refilled in
     * showCategories.
     */
    private var fragments: MutableList<Fragment> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_magic
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initOnce.
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<ViewPager2>(R.id.vpHome).adapter = pagerAdapter
        // Keeps two pages on each side of the current one alive instead of recreating them on
        // swipe.
        requireView().findViewById<ViewPager2>(R.id.vpHome).offscreenPageLimit = 2
        // The callback builds a custom view for each tab. A position past the category list, or a
        // fragment without a context, leaves that tab with no custom view.
        tabMediator = TabLayoutMediator(
            requireView().findViewById<MinAbleTabLayout>(R.id.magicTbHome),
            requireView().findViewById<ViewPager2>(R.id.vpHome)
        ) { tab, position ->
            val ctx = context
            if (position < categories.size && ctx != null) {
                val categoryName = categories[position].name
                // Inflated with no parent, because the tab takes the view as its customView.
                val itemView = LayoutInflater.from(ctx).inflate(R.layout.layout_new_homt_tab_item, null)
                itemView?.let {
                    itemView.findViewById<TextView?>(R.id.tvTabItem)?.text = categoryName
                    itemView.tag = position
                    // Tab 0 gets the highlighted style as soon as it is built, matching what
                    // onTabSelected applies later.
                    if (position == 0) {
                        itemView.findViewById<TextView?>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
                        itemView.findViewById<TextView?>(R.id.tvTabItem)
                            ?.setTextColor(ContextCompat.getColor(ctx, R.color.white))
                    }
                }
                tab.customView = itemView
            }
        }
    }

    override fun loadData() {
        super.loadData()
        view?.findViewById<CategoryPopLayout?>(R.id.categoryPopLayout)?.onSelectListener =
            object : OnCategorySelectListener {
                override fun onSelect(index: Int) {
                    requireView().findViewById<MinAbleTabLayout>(R.id.magicTbHome)
                        .selectTab(requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).getTabAt(index))
                }
            }

        requireView().findViewById<MinAbleTabLayout>(R.id.magicTbHome)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tabs without a custom view are skipped, and selectedTab is not updated for
                    // them either.
                    if (tab.customView == null) return
                    tab.customView?.let {
                        it.findViewById<TextView?>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
                        it.findViewById<TextView?>(R.id.tvTabItem)
                            ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    }
                    selectedTab = tab.position
                }

                // Turns the tab back to the grey background and black text.
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if (tab.customView == null) return
                    tab.customView?.let {
                        it.findViewById<TextView?>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_f6f7f9_c16)
                        it.findViewById<TextView?>(R.id.tvTabItem)
                            ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })

        // Tapping the no-network overlay calls bindListener again, which repeats the list request.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener { bindListener() }
    }

    override fun bindListener() {
        super.bindListener()
        presenter.loadMagicList(3)
    }

    override fun showCategories(beans: ArrayList<CategoryBean>) {
        // With a single category the tab strip is hidden, and only the pager stays visible.
        if (beans.size == 1) {
            requireView().findViewById<MinAbleTabLayout>(R.id.magicTbHome).visibility = View.GONE
        }
        view?.findViewById<ConstraintLayout?>(R.id.clNoNetRoot)?.visibility = View.GONE
        // Takes the first category marked defaultShow. return@run leaves the loop at the first
        // match, so for matches at indices 2 and 4 the position is 2. With no match it stays 0.
        var position = 0
        run {
            beans.forEachIndexed { index, categoryBean ->
                if (categoryBean.defaultShow) {
                    position = index
                    return@run
                }
            }
        }
        categories.clear()
        categories.addAll(beans)
        view?.findViewById<CategoryPopLayout?>(R.id.categoryPopLayout)?.setTabs(beans)
        // The mediator is detached while the pages are replaced. On attach it rebuilds every tab
        // from the new categories.
        tabMediator.detach()
        fragments.clear()
        for (bean in beans) {
            fragments.add(MagicItemFragment(bean))
        }
        pagerAdapter.replaceFragments(fragments).notifyDataSetChanged()
        tabMediator.attach()
        // Posting delays the jump until the pager has handled the adapter change. Passing false
        // switches pages without a smooth scroll.
        view?.findViewById<ViewPager2?>(R.id.vpHome)?.post {
            view?.findViewById<ViewPager2?>(R.id.vpHome)?.setCurrentItem(position, false)
        }
    }

    override fun initOnce() {
        super.initOnce()
        EventBus.getDefault().register(this)
        presenter = HomePresenter(this)
        // The adapter gets the shared fragments list, which is still empty at this point.
        pagerAdapter = ViewPagerFragmentAdapter(this).replaceFragments(fragments)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdStatusEvent) {
    }

    override fun showNoNetView(position: Int) {
        // The position argument is not used. The overlay stays visible until showCategories hides
        // it.
        view?.findViewById<ConstraintLayout?>(R.id.clNoNetRoot)?.visibility = View.VISIBLE
    }
}

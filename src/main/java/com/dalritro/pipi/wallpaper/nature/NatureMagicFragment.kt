/*
 * Shows wallpaper categories as tabs over a paged set of NatureMagicItemFragment pages, one page
 * per category, with a VIP entry button and a retry view for network failure. initOnce registers
 * for events and creates the presenter and the pager adapter. initView then puts that adapter into
 * vpHome and builds the tab mediator, so initOnce must run first or the lateinit fields throw.
 * bindListener asks the presenter for categories, and the presenter answers through
 * onCategoriesLoaded or showNoNetView. Tab clicks and picks from the category popup both go
 * through the TabLayout listener added in loadData, which updates the highlighted tab and
 * selectedCategory.
 */
package com.dalritro.pipi.wallpaper.nature

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import kotlinx.android.synthetic.main.layout_fragment_magic_nature.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdStatusEvent
import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.HomeView
import unnamed.OnCategorySelectListener
import unnamed.StringDecoder
import unnamed.VipLauncher
import java.util.ArrayList

class NatureMagicFragment : BaseFragment(), HomeView {

    /**
     * Holds the current category list, which the tab mediator and onTabSelected both index by
     * position; onCategoriesLoaded replaces its contents.
     */
    private val categories = ArrayList<CategoryBean>()
    lateinit var presenter: HomePresenter
    lateinit var adapter: ViewPagerFragmentAdapter
    lateinit var tabMediator: TabLayoutMediator
    /**
     * This same list object is passed to the adapter, which takes its pages from it.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    var currentPosition = 0
    var selectedCategory: CategoryBean? = null

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        super.initView()
        vpHome.adapter = adapter
        vpHome.offscreenPageLimit = 2
        tabMediator = TabLayoutMediator(
            magicTbHome, vpHome
        ) { tab, position ->
            if (position >= categories.size) {
                return@TabLayoutMediator
            }
            context?.let {
                val tabView =
                    LayoutInflater.from(it).inflate(R.layout.layout_homt_tab_item, null)
                val tabName = categories[position].name
                tabView.findViewById<TextView>(R.id.tvTabItem).text =
                    tabName
                // The tab index is read back in onTabSelected
                tabView.tag = position
                tab.customView = tabView
            }
        }

        // The VIP button is hidden when the AB flag is enabled and shown otherwise.
        tabNatureVip.visibility =
            if (AppUserState.isSpecialAbEnabled()) View.GONE else View.VISIBLE
    }

    override fun initListener() {
        super.initListener()
        tabNatureVip.setOnClickListener {
            // Opens the VIP page with an EventHelper whose fromPage is set, then logs a tracking
            // event.
            VipLauncher.launchVipPage(requireContext(), EventHelper().apply {
                fromPage = StringDecoder.decode("")
            })
            EventTracker3.logEvent(
                StringDecoder.decode(""),
                EventTracker3.createEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
            )
        }
    }


    override fun loadData() {
        super.loadData()
        tabNatureTitle.text = StringDecoder.decode("")
        categoryPopLayout?.apply {
            onSelectListener = object :
                OnCategorySelectListener {
                override fun onSelect(position: Int) {
                    // Selecting the tab here fires onTabSelected, so the popup and the tab strip
                    // keep the same selection.
                    magicTbHome.selectTab(
                        magicTbHome.getTabAt(
                            position
                        )
                    )
                }
            }
        }
        magicTbHome.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                try {
                    // The tag holds the category index set in the mediator; if the cast fails, the
                    // exception is ignored and selectedCategory stays unchanged.
                    val tabPosition: Int = tab.customView?.tag as Int
                    selectedCategory = if (tabPosition < categories.size) categories[tabPosition] else null
                } catch (ex: Exception) {
                }
                tab.customView?.run {
                    // The indicator image and selected text colour mark the active tab, and
                    // onTabUnselected reverses both.
                    findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                    this.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.text_color_sel_home_tab
                        )
                    )
                }
                // Takes the position from the tab itself, not from the view tag.
                currentPosition = (tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                tab.customView?.run {
                    findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
                    this.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.text_color_no_sel_home_tab
                        )
                    )
                }

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
        // The no-network view acts as a retry button that requests the categories again.
        clNoNetRoot.setOnClickListener {
            bindListener()
        }
    }

    override fun bindListener() {
        super.bindListener()
        // Asks the presenter for the category list, passing 3; the result comes back in
        // onCategoriesLoaded or showNoNetView.
        presenter.getCategories(3)
    }

    override fun onCategoriesLoaded(categoryList: ArrayList<CategoryBean>) {
        // With exactly one category the tab strip is hidden; an empty list leaves it visible.
        if (categoryList.size == 1){
            magicTbHome.visibility = View.GONE
        }
        clNoNetRoot?.visibility = View.GONE
        // Picks the first category marked defaultShow, for example flags [false, true, true] give
        // index 1, and no flag gives 0.
        var defaultShowIndex = 0
        for ((index, value) in categoryList.withIndex()) {
            if (value.defaultShow) {
                defaultShowIndex = index
                break
            }
        }
        categories.clear()
        categories.addAll(categoryList)
        if (categoryList.isNotEmpty()) {
            // Starts with the first category; when the pager later moves to the default index,
            // onTabSelected updates this value.
            selectedCategory = categoryList[0]
        }

        categoryPopLayout?.apply {
            setTabs(categoryList)
        }

        // Detaching before the pages change and attaching afterwards makes the mediator rebuild
        // every tab from the new categories.
        tabMediator.detach()
        for (j in categoryList.indices) {
            val fragment2 = NatureMagicItemFragment(categoryList[j])
            fragments.add(fragment2)
        }

        adapter.replaceFragments(fragments).notifyDataSetChanged()
        tabMediator.attach()
        // Switch to the default category once the pager has been laid out
        vpHome?.post {
            // Jumps to the default page without a scroll animation.
            vpHome?.setCurrentItem(defaultShowIndex, false)
        }
    }

    override fun initOnce() {
        super.initOnce()
        // Paired with unregister in onDestroy; EventBus requires the class to have at least one
        // @Subscribe method, which onMessageEvent provides.
        EventBus.getDefault().register(this)
        presenter = HomePresenter(this)
        adapter = ViewPagerFragmentAdapter(this).replaceFragments(
            fragments
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdStatusEvent) {

    }

    /**
     * Shows the retry layout; tapping it calls bindListener again.
     */
    override fun showNoNetView(position: Int) {
        clNoNetRoot?.visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_magic_nature
    }

}

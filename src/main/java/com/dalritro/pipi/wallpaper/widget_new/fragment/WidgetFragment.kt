/*
 * Shows widget categories as tabbed, swipeable pages, and opens a save-success dialog when a
 * WidgetInfo event arrives. In bindListener the presenter starts loading. onWidgetsLoaded then
 * builds one WidgetCategoryFragment per category that has a matching widget group, passes these
 * pages to the pager adapter and links the tabs to them with TabLayoutMediator. EventBus
 * registration in initOnce is paired with unregistration in onDestroy. Together, isShown and
 * currentPage decide when the visible category reloads: when the fragment is unhidden, and when
 * the pager settles on a different page while the fragment is shown.
 */
package com.dalritro.pipi.wallpaper.widget_new.fragment

import android.graphics.Color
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
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto
import com.dalritro.pipi.wallpaper.widget_new.act.MyAppWidgetAct
import com.dalritro.pipi.wallpaper.widget_new.dialog.SaveWidgetSuccessAndGuideDialog
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.fragment_widget_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker3
import unnamed.PageNavigator
import unnamed.StringDecoder
import unnamed.WidgetController
import unnamed.WidgetInfo
import unnamed.WidgetListListener2

class WidgetFragment : BaseFragment(), WidgetListListener2 {

    /**
     * Created on first use. Because this fragment is registered as the listener, the results of
     * loadWidgetList come back through onWidgetsLoaded.
     */
    private val presenter: WidgetController by lazy {
        WidgetController().apply {
            setWidgetListListener(this@WidgetFragment)
        }
    }

    private val adapter: ViewPagerFragmentAdapter by lazy { ViewPagerFragmentAdapter(this) }

    /**
     * Index of the page the pager last settled on. It stays -1 until the posted jump in
     * onWidgetsLoaded sets it, so before then any settled page counts as a change.
     */
    private var currentPage = -1

    // 小组件是否显示中
    private var isShown = false

    /**
     * Pairs with the register call in initOnce, so EventBus stops delivering events to this
     * destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * isShown starts false and only changes here, so refreshes from page changes are skipped until
     * the fragment has been unhidden at least once.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            isShown = false
        } else {
            isShown = true
            refreshCurrentCategory()
        }
    }

    /**
     * Delivered on the main thread, which lets the popup be built directly inside the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(widgetInfoBean: WidgetInfo) {
        showSaveDialog(widgetInfoBean)
    }

    /**
     * Asks the adapter for the fragment at the pager's current index and, if it is a category
     * page, tells it to reload. If the index is at or past itemCount, for example before any pages
     * are loaded, it returns without doing anything. Any exception is only printed.
     */
    private fun refreshCurrentCategory() {
        try {
            if (vpCategory == null) return
            if (vpCategory.currentItem >= adapter.itemCount) {
                return
            }
            val fragment = adapter.createFragment(vpCategory.currentItem)
            if (fragment is WidgetCategoryFragment) {
                val widgetFragment: WidgetCategoryFragment = fragment
                widgetFragment.refreshData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_widget_list
    }

    override fun initListener() {
        super.initListener()

        vpCategory.adapter = adapter
        // Keeps up to two pages on each side of the current one alive while swiping.
        vpCategory.offscreenPageLimit = 2
        tvMyWidget.setOnClickListener {
            EventTracker3.trackEvent(
                StringDecoder.decode(""), EventTracker3.createEvent(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
                )
            )
            MyAppWidgetAct.start(requireContext())
        }
        tvGuide.setOnClickListener {
            EventTracker3.trackEvent(
                StringDecoder.decode(""), EventTracker3.createEvent(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
                )
            )
            PageNavigator.openGuide(requireContext())
        }
        // A selected tab gets black text and a visible indicator image. An unselected tab gets the
        // decoded colour and an INVISIBLE image, which still keeps its layout space. Tabs without
        // a custom view are ignored.
        tbCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                val main = tab.customView ?: return
                //修改选中状态
                main.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(ContextCompat.getColor(this@WidgetFragment.requireContext(), R.color.black))
                main.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val main = tab?.customView ?: return
                //修改非选中状态
                main.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                main.findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        vpCategory.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Reloads only when scrolling comes to rest on a page different from the last settled
            // one. For example, dragging from page 0 toward 1 and releasing back on 0 ends idle
            // with currentPage 0, so nothing reloads.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (vpCategory.currentItem == currentPage) {
                        return
                    }
                    currentPage = vpCategory.currentItem
                    // 当前页发生改变
                    if (isShown) {
                        refreshCurrentCategory()
                    }
                }
            }

        })
    }

    /**
     * Starts loading the category list. The result arrives asynchronously in onWidgetsLoaded.
     */
    override fun bindListener() {
        super.bindListener()
        presenter.loadWidgetList()
    }

    override fun initOnce() {
        super.initOnce()
        EventBus.getDefault().register(this)
    }

    /**
     * A category is skipped when no widget group has the same categoryCode; only the first
     * matching group is used. Each added page gets a title at the same index, so the two lists
     * stay aligned. If nothing matches, the existing pages and tabs are left unchanged.
     */
    override fun onWidgetsLoaded(dto: WidgetListDto) {
        val fragmentList = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        dto.widgetCategoryList?.forEach { c ->
            val wDto = dto.widgetInfoList?.firstOrNull { i ->
                i.categoryCode == c.categoryCode
            } ?: return@forEach
            val f = WidgetCategoryFragment()
            f.setCategoryCode(c.categoryCode ?: "")
            f.sourcePage = c.categoryName ?: ""
            f.showWidgets(wDto.widgetList ?: ArrayList())
            fragmentList.add(f)
            titles.add(c.categoryName ?: "")
        }
        if (fragmentList.isEmpty() || titles.isEmpty()) {
            return
        }
        adapter.replaceFragments(fragmentList).notifyDataSetChanged()
        // Each tab gets an inflated custom view holding its title, with its position stored as the
        // tag. Position 0 starts styled as selected because the selection listener only restyles
        // tabs on later selection changes.
        TabLayoutMediator(tbCategory, vpCategory) { tab, position ->
            if (position < titles.size) {
                val tabView =
                    LayoutInflater.from(context).inflate(R.layout.tab_item_common, null)
                if (tabView != null) {
                    tabView.findViewById<TextView>(R.id.tvTabItem)?.text = titles[position]
                    tabView.tag = position
                    if (position == 0) {
                        tabView.findViewById<TextView>(R.id.tvTabItem)
                            ?.setTextColor(ContextCompat.getColor(this@WidgetFragment.requireContext(), R.color.black))
                        tabView.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                    }
                }
                tab.customView = tabView
            }
        }.attach()
        // The first category whose checkStatus is 1, or -1 when there is none or the list is null.
        val startPage = dto.widgetCategoryList?.indexOfFirst { item ->
            item.checkStatus == 1
        } ?: -1
        // Posted so the jump runs on a later pass of the main thread, after the adapter change. It
        // does not animate, and currentPage is updated to the same index.
        vpCategory.post {
            vpCategory.setCurrentItem(startPage, false)
            currentPage = startPage
        }
    }

    override fun onPageSelected(position: Int) {
    }

    /**
     * While the dialog is already showing, both the tracking event and a second popup are skipped.
     */
    private fun showSaveDialog(widget: WidgetInfo) {
        if (SaveWidgetSuccessAndGuideDialog.isShown()) {
            return
        }
        EventTracker3.trackEvent(
            StringDecoder.decode(""), EventTracker3.createEvent(
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), itemId = widget.widgetCode, itemTitle = widget.recordSource
            )
        )
        XPopup.Builder(requireContext()).asCustom(
            SaveWidgetSuccessAndGuideDialog(
                requireContext(), widget
            )
        ).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

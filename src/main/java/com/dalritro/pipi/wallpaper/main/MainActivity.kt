/*
 * Runs the app's tabbed main screen: a ViewPager2 of fragments taken from TabConfig's tab beans,
 * driven by a TabLayout whose custom tab views carry their MainTabBean in the view tag. initView
 * creates the ad manager and helper and registers with EventBus. initData then fills fragmentList,
 * wires the pager, tabs and selection listener, selects tab 0 and posts the guide and default-tab
 * step. Selecting a tab restyles it, stores its index in the shared companion field currentTab and
 * notifies the fragment and DialogManager. EventBus events from elsewhere move the pager, trigger
 * popups or ads, and switch between the desk and VIP cards.
 */
package com.dalritro.pipi.wallpaper.main

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.DeskAct
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.elment.ExitDialog
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.mine.MineFragment
import com.dalritro.pipi.wallpaper.nature.NatureMineFragment
import com.dalritro.pipi.wallpaper.theme.ThemeFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig3
import unnamed.AppInfoReporter
import unnamed.AppUserState
import unnamed.DialogManager
import unnamed.EventTracker3
import unnamed.InsertAdEvent
import unnamed.MainHelper
import unnamed.MainTabBean
import unnamed.MainView
import unnamed.PageChangeEvent
import unnamed.PositionHolder
import unnamed.StringDecoder
import unnamed.TabConfig
import unnamed.ThemeTracker
import unnamed.UserInfoEvent2
import unnamed.UserStateEvent
import unnamed.VipLauncher

class MainActivity : BaseActivity(), MainView {

    // 主要页面pop助手
    private val mainPopHelper by lazy {
        MainPopHelper(
            this
        )
    }
    /**
     * Built on first use. The list order fixes each tab's position, so initTab, currentTab and the
     * tab listener all index into it.
     */
    private val tabBeanList by lazy {
        TabConfig.createTabBeans()
    }
    private var adManage: MainActivityAdManage? = null
    /**
     * True between onStart and onStop.
     */
    var started = false
    /**
     * Once either close button sets this, the UserInfoEvent2 handler returns early, so the cards
     * stay hidden for the life of this activity.
     */
    var vipCardHidden = false
    private var helper: MainHelper? = null
    private var selectedTabName: String? = null

    /**
     * Only BaseFragment subclasses are refreshed; any other fragment is ignored.
     */
    private fun notifyFragmentShown(
        fragment: Fragment
    ) {
        (fragment as? BaseFragment)?.refreshData()
    }

    companion object {
        /**
         * Companion state shared by every instance; written by onTabSelected and read by
         * notifyCurrentFragmentShown.
         */
        var currentTab = 0
        /**
         * Set to true in initView; nothing in this class resets it.
         */
        var adLoaded = false

        /** Whether the main screen is open. */
        fun isMainRunning(): Boolean = BaseActivity.getActivityList().any { it is MainActivity }

        /** Whether the home tab shows the wallpaper guide (the gate of MainPopHelper.showWallpaperGuide). */
        fun shouldShowGuide(): Boolean =
            !AppUserState.isFeatureEnabled() && AppUserState.launchCount == 2 && AppUserState.matchesAbGroup(316)

        /**
         * Posted from initData, so it runs after the pager is laid out; the default-tab selection
         * here comes after the tab 0 selection made in initData.
         */
        private fun MainActivity.initPopAndTab() {
            mainPopHelper.showWallpaperGuide()
            selectCurrentTab()
        }

        /**
         * Called by TabLayoutMediator once per position. The bean stored in the view tag is what
         * the selection listeners cast back, and position 0 is styled bold up front because it
         * starts out selected.
         */
        private fun MainActivity.initTab(tab: TabLayout.Tab, position: Int) {
            tab.apply {
                val tabBean =
                    tabBeanList[position]
                val holder =
                    LayoutInflater.from(this@initTab).inflate(
                        R.layout.main_tab_item, null
                    )
                val tabIcon =
                    holder.findViewById<ImageView>(R.id.main_iv_item_icon)
                val tabText =
                    holder.findViewById<TextView>(R.id.main_tv_item_name)
                tabIcon.setImageResource(tabBean.iconRes)
                tabText.text = tabBean.name
                holder.tag = tabBean
                customView = holder
                if (position == 0) {
                    tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    tabText.setTextColor(Color.parseColor(StringDecoder.decode("")))
                } else {
                    tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    tabText.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
        }

        /**
         * Sets the same flag as the desk close button, so closing either card stops both from
         * reappearing.
         */
        private fun MainActivity.onVipCloseClick(it: View) {
            vipCardHidden = true
            findViewById<ConstraintLayout>(R.id.clDeskVip).visibility = View.GONE
        }

        private fun MainActivity.onDeskCloseClick(it: View) {
            vipCardHidden = true
            findViewById<ConstraintLayout>(R.id.clDesk).visibility = View.GONE
        }

        /**
         * Selects the first tab whose fragment is a MainFragment, which fires onTabSelected, then
         * refreshes that fragment. For example, if it sits at index 1, tab 1 is selected. If no
         * tab holds one, the method does nothing.
         */
        private fun MainActivity.selectMainFragmentTab() {
            val mainIndex = tabBeanList.indexOfFirst { tab ->
                tab.fragment is MainFragment
            }
            if (mainIndex < 0) {
                return
            }
            findViewById<TabLayout>(R.id.tabLayout).getTabAt(mainIndex)?.select()
            ((tabBeanList[mainIndex].fragment as? MainFragment)?.refreshHomeTab())
        }

        /**
         * Shown only to VIP users; opens DeskAct.
         */
        private fun MainActivity.onDesk4VipClick(it: View) {
            DeskAct.start(this)
        }

        /**
         * Shown only to non-VIP users; opens the VIP page.
         */
        private fun MainActivity.onDesk4NoVipClick(it: View) {
            VipLauncher.launchVipPage(this, EventHelper())
        }

        private fun MainActivity.onFeedbackClick(it: View) {
            AppInfoReporter.reportAppInfo(this)
        }

    }

    /**
     * Indexes tabBeanList with the companion currentTab; if the index is out of range, the
     * exception is printed rather than thrown.
     */
    private fun notifyCurrentFragmentShown() {
        try {
            (tabBeanList[currentTab].fragment)?.let { notifyFragmentShown(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * TabConfig picks the index. getTabAt returns null for an index with no tab, so nothing is
     * selected then.
     */
    private fun selectCurrentTab() {
        TabConfig.getDefaultTabIndex(tabBeanList).let { defaultTabIndex ->
            Tag.log(StringDecoder.decode("") + defaultTabIndex)
            findViewById<TabLayout>(R.id.tabLayout).getTabAt(defaultTabIndex)?.select()
        }
    }

    /**
     * Posted to the tab bar's queue so the selection runs after pending layout work.
     */
    fun postSelectMainTab() {
        findViewById<TabLayout>(R.id.tabLayout).post {
            selectMainFragmentTab()
        }
    }

    /**
     * Filled once in initData and handed to the pager adapter as its pages.
     */
    val fragmentList: MutableList<Fragment> = ArrayList()

    /**
     * Appends rather than replaces, and skips beans without a fragment.
     */
    private inline fun MainActivity.populateFragmentList() {
        tabBeanList.forEach {
            it.fragment?.let { fragment ->
                fragmentList.add(fragment)
            }
        }
    }

    /**
     * The EventBus registration here is paired with the unregister in onDestroy; any sticky
     * UserStateEvent is delivered as soon as it is registered.
     */
    override fun initView() {
        adLoaded = true
        adManage = MainActivityAdManage(this)
        helper = MainHelper().apply { attachView(this@MainActivity) }
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        populateFragmentList()
        // The feedback entry is visible only while the feature flag is on.
        findViewById<RelativeLayout>(R.id.rlFeedback).run {
            visibility = if (AppUserState.isFeatureEnabled()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Swiping is off, so pages change only through tabs or events. A limit of 10 keeps up to
        // ten pages on each side alive, so fragments are not recreated when switching.
        findViewById<ViewPager2>(R.id.viewPager).apply {
            this.adapter = ViewPagerFragmentAdapter(this@MainActivity).replaceFragments(fragmentList)
            isUserInputEnabled = false
            offscreenPageLimit = 10
        }
        // The listener is added before attach, so it sees the first selections; attach builds one
        // tab per page through initTab.
        TabLayoutMediator(findViewById(R.id.tabLayout), findViewById(R.id.viewPager)) { tab, position
            ->
            initTab(tab, position)
        }.apply {
            findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The bean is read from the custom view's tag, so tabs without one are
                    // skipped.
                    if (null != tab.customView) {
                        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(tab.position, false)
                        currentTab = tab.position
                        val tabBean =
                            (tab.customView?.tag) as MainTabBean
                        tabBean.fragment?.let { nonNullFragment ->
                            (nonNullFragment as? BaseFragment)?.onSelected()
                            MainActivity@ this@MainActivity.notifyFragmentShown(nonNullFragment)
                        }
                        selectedTabName = tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.text.toString()
                        tab.customView?.findViewById<ImageView>(R.id.main_iv_item_icon)?.setImageResource(
                            tabBean.selectedIconRes
                        )
                        tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)
                            ?.setTextColor(Color.parseColor(StringDecoder.decode("")))?.also {
                                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.typeface =
                                    Typeface.defaultFromStyle(Typeface.BOLD)
                            }
                        // The theme hint is hidden once the theme tab has been opened.
                        when (tabBean.fragment) {
                            is ThemeFragment -> {
                                findViewById<ImageView>(R.id.themeHint).visibility = View.GONE
                                ThemeTracker.onThemeTabSelected()
                            }

                            is WidgetFragment -> {
                                // Paging does not hide or show fragments, so the widget fragment
                                // is told directly. The matching calls are in onTabUnselected and
                                // onStart.
                                tabBean.fragment.onHiddenChanged(false)
                            }
                        }
                        // DialogManager is told whether the mine tab, in either of its two
                        // fragment forms, or some other tab is now showing.
                        when (tabBean.fragment) {
                            is MineFragment, is NatureMineFragment -> {
                                DialogManager.onMineTabSelected()
                            }

                            else -> {
                                DialogManager.onOtherTabSelected()
                            }
                        }
                    }
                }

                // Restores the unselected icon and normal text weight. The widget fragment is
                // marked hidden when its tab loses selection.
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val tabBean =
                        (tab.customView?.tag) as MainTabBean
                    tab.customView?.findViewById<ImageView>(R.id.main_iv_item_icon)
                        ?.setImageResource(tabBean.iconRes)
                    tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)
                        ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                        ?.also {
                            tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.typeface =
                                Typeface.defaultFromStyle(Typeface.NORMAL)
                        }
                    if (tabBean.fragment is WidgetFragment) {
                        tabBean.fragment.onHiddenChanged(true)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        }.attach()
        // Tab 0 is selected first; the posted initPopAndTab may then move to TabConfig's default
        // index.
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.select()
        findViewById<ViewPager2>(R.id.viewPager).post {
            initPopAndTab()
        }
        // The free/promotional view is bound only while the feature flag is off.
        if (!AppUserState.isFeatureEnabled()) {
            DialogManager.bindView(findViewById(R.id.free_and_promotional))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.imgDesk4NoVip).setOnClickListener {
            onDesk4NoVipClick(
                it
            )
        }
        findViewById<ImageView>(R.id.imgDesk4Vip).setOnClickListener {
            onDesk4VipClick(
                it
            )
        }
        findViewById<ImageView>(R.id.imgDeskClose).setOnClickListener {
            onDeskCloseClick(
                it
            )
        }
        findViewById<ImageView>(R.id.imgDeskVipClose).setOnClickListener {
            onVipCloseClick(
                it
            )
        }
        findViewById<RelativeLayout>(R.id.rlFeedback).setOnClickListener {
            onFeedbackClick(
                it
            )
        }
    }

    /**
     * Each time the screen becomes visible, the current fragment is refreshed and the VIP state is
     * reported.
     */
    override fun onStart() {
        super.onStart()
        started = true
        notifyCurrentFragmentShown()
        reportVipState()

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        // This local currentTab is the TabLayout's Tab object, not the companion index.
        val currentTab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
        val tabBean = currentTab?.customView?.tag as? MainTabBean
        
        // Re-marks the widget fragment as visible if its tab is the selected one when the activity
        // returns.
        tabBean?.let { bean ->
            if (bean.fragment is WidgetFragment) {
                bean.fragment.onHiddenChanged(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onStop() {
        super.onStop()
        started = false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Only gaining focus is forwarded; losing focus is ignored.
        if (hasFocus) {
            AppConfig3.onWindowFocused(this)
        }
    }

    override fun onPageChanged(pos: Int) {

    }

    /**
     * Back shows the exit dialog rather than leaving the screen directly.
     */
    override fun onBackPressed() {
        XPopup.Builder(this)
            .asCustom(ExitDialog(this))
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Tag.log(StringDecoder.decode(""))
        super.onCreate(savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PositionHolder) {
        try {
            // TabLayoutMediator keeps the tab bar in step with the pager, so the matching tab is
            // also selected. Failures are ignored.
            findViewById<ViewPager2>(R.id.viewPager)?.setCurrentItem(event.pos, false)
        } catch (e: Exception) {
        }
        // Finishes every activity above this one but keeps this one, bringing the main screen to
        // the front.
        ActivityUtils.finishToActivity(this, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(e: PageChangeEvent) {
        mainPopHelper.onPageChanged(e)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: InsertAdEvent) {
        // Each InsertAdEvent asks the pop helper for a random insert ad.
        mainPopHelper.showRandomInsertAd()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserInfoEvent2) {
        // Gates in order: cards closed, feature flag on, no inner ad config, customer switch not
        // 1, no user info. For example, with vip = 1, switch 1, flag off and cards not closed,
        // only the VIP card is shown.
        if (vipCardHidden) {
            return
        }
        if (AppUserState.isFeatureEnabled()) {
            return
        }
        val config = AdManager.innerAdConfig ?: return
        if (config.customerSwitch != 1) return
        val userInfo = event.userInfo ?: return
        if (userInfo.vip == 0) {
            findViewById<ConstraintLayout>(R.id.clDesk).visibility =
                View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clDeskVip).visibility =
                View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.clDesk).visibility =
                View.GONE
            findViewById<ConstraintLayout>(R.id.clDeskVip).visibility =
                View.VISIBLE
        }
    }

    /**
     * Tracks one event whose last parameter depends on PayManager.isVip; it runs on every onStart.
     */
    private fun reportVipState() {
        val isVip = PayManager.isVip()
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(if (isVip) "" else "")
            )
        )
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)/*带sticky=true参数的订阅者在订阅时会收到订阅之前的最近一个带发布的(用postSticky方法发布的)事件*/
    fun onMessageEvent(event: UserStateEvent) {
        Tag.log(StringDecoder.decode("") + event)
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event)
        // Only events of one type whose state is 0 or 1 make the pop helper resume.
        if (event.type == StringDecoder.decode("") && (event.state == 0 || event.state == 1)) {
            Tag.log(StringDecoder.decode("") + event.state)
            mainPopHelper.onResume()
        }
    }
}

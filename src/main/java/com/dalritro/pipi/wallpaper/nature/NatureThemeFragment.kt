/*
 * Shows theme categories as tabs over a ViewPager2. The presenter, started in bindListener,
 * returns tab data through showThemeTabs. That method builds one ThemeItemFragment per tab, gives
 * them to the pager adapter and attaches the mediator, which inflates each tab's custom view. When
 * a tab is selected or unselected, its custom view switches between the highlighted and the plain
 * style, and selection also logs the current page's fragment. The fragment registers on the
 * default EventBus in initOnce and unregisters in onDestroy, and SelectionState events delivered
 * in between reach applyThemeConfig.
 */
package com.dalritro.pipi.wallpaper.nature

import android.content.Intent
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.theme.ThemeItemFragment
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.UserCustomizeQuickIconActivity
import kotlinx.android.synthetic.main.fragment_theme_nature.*
import kotlinx.android.synthetic.main.layout_new_homt_tab_item.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.PageNavigator
import unnamed.Profile
import unnamed.SelectionState
import unnamed.StringDecoder
import unnamed.ThemePresenter
import unnamed.ThemeView

class NatureThemeFragment : BaseFragment(), ThemeView {

    /**
     * Parallel to tabBeans: index i holds the page built from tabBeans[i], so a tab position can
     * index either list.
     */
    private val fragments = mutableListOf<Fragment>()
    private val tabBeans = ArrayList<com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean>()
    val adapter by lazy { ViewPagerFragmentAdapter(this) }
    private val presenter by lazy { ThemePresenter().apply { attachView(this@NatureThemeFragment) } }

    /**
     * Created lazily so tbTheme and vpTheme are read only on first use in showThemeTabs, after the
     * view exists. A tab gets no custom view if its position is beyond tabBeans or the fragment
     * has no context.
     */
    val mediator by lazy {
        TabLayoutMediator(tbTheme, vpTheme) { tab, position ->
            if (position < tabBeans.size && context != null) {
                val bean = tabBeans[position]
                val v = LayoutInflater.from(context).inflate(R.layout.layout_new_homt_tab_item, null)
                v?.apply {
                    tvTabItem?.text = bean.name
                    tag = position
                    // Tab 0 is given the selected style when it is created, so the first tab looks
                    // highlighted before any selection callback restyles it.
                    if (position == 0) {
                        tvTabItem?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
                        tvTabItem?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    }
                }
                tab.customView = v
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_theme_nature

    override fun initView() {
        super.initView()
        // Applies the cached user's config before any SelectionState event arrives. A null cache
        // skips this step.
        AppUserState.loadCachedUser()?.let { applyThemeConfig(it) }
        vpTheme.adapter = adapter
        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt on
        // every swipe.
        vpTheme.offscreenPageLimit = 2
    }

    override fun initListener() {
        super.initListener()
        tbTheme.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Uses the same drawable and color as tab 0's creation style, so both paths show
                // one selected look.
                tab.customView?.let { v ->
                    v.tvTabItem?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
                    v.tvTabItem?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
                onLazyLoad()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.let { v ->
                    v.tvTabItem?.setBackgroundResource(R.drawable.bg_f6f7f9_c16)
                    v.tvTabItem?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Logs a tracking event, then opens the quick-icon customization screen.
        srlCustomize.setOnClickListener {
            EventTracker3.log(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            startActivity(Intent(requireContext(), UserCustomizeQuickIconActivity::class.java))
        }
        // Logs a tracking event, then opens the tutorial page.
        themeUseTheTutorial.setOnClickListener {
            EventTracker3.log(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            PageNavigator.openTutorial(requireContext(), true)
        }
    }

    override fun initOnce() {
        super.initOnce()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun refreshData() {
        super.refreshData()
        EventTracker3.log(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                actionName = StringDecoder.decode("")
            )
        )
    }

    override fun onLazyLoad() {
        try {
            val index = tbTheme.selectedTabPosition
            // Stops when no page exists at the selected index. Before tabs load, fragments is
            // empty, so index 0 returns here.
            if (index >= fragments.size) return
            (fragments[index] as? BaseFragment)?.logClassName()
        } catch (e: Exception) {
        }
    }

    override fun bindListener() {
        super.bindListener()
        presenter.start()
    }

    override fun showThemeTabs(tabs: ArrayList<com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean>) {
        // Both lists are cleared before refilling, so a second delivery replaces the tabs instead
        // of appending to them.
        tabBeans.clear()
        tabBeans.addAll(tabs)
        fragments.clear()
        tabBeans.forEach { bean ->
            fragments.add(ThemeItemFragment().apply { tabBean = bean })
        }
        // The adapter is updated before attach, because the mediator creates its tabs from the
        // adapter's item count at that moment.
        adapter.replaceFragments(fragments).notifyDataSetChanged()
        mediator.attach()
    }

    override fun onPageChanged(position: Int) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SelectionState) {
        // Events with enabled false are ignored.
        if (event.enabled) applyThemeConfig(event.state)
    }

    fun applyThemeConfig(user: Profile?) {
        user?.bundle ?: return
    }
}

/*
 * Shows a theme screen whose tab strip and pager are filled from tab beans delivered by a
 * presenter, with an avatar image and two buttons above them. The presenter is created lazily and
 * started from bindListener, and its showThemeTabs callback rebuilds the bean list and one
 * ThemeItemFragment per bean. It then hands those fragments to the pager adapter and attaches the
 * mediator that builds each tab's custom view. Selecting a tab restyles it and calls onLazyLoad
 * for the current page. An EventBus subscription, registered in initOnce and removed in onDestroy,
 * swaps the avatar when a SelectionState event arrives on the main thread.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.UserCustomizeQuickIconActivity

import kotlinx.android.synthetic.main.fragment_theme.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.PageNavigator
import unnamed.Profile
import com.bumptech.glide.Glide
import unnamed.SelectionState
import unnamed.StringDecoder
import unnamed.ThemePresenter
import unnamed.ThemeView
import unnamed.placeholder

class ThemeFragment : BaseFragment(), ThemeView {

    /**
     * Created on first access, which bindListener triggers; the fragment is attached as the view
     * before start() runs.
     */
    private val themePresenter by lazy {
        ThemePresenter().also { it.attachView(this) }
    }

    /**
     * Kept in the same order as tabFragments, so one tab position indexes both lists; the mediator
     * reads tab names from here.
     */
    private val tabBeans = ArrayList<ThemeTabBean>()

    override fun onPageChanged(position: Int) {}

    private val tabFragments = mutableListOf<Fragment>()

    /**
     * viewPage绑定适配器
     */
    val adapter by lazy { ViewPagerFragmentAdapter(this) }

    /**
     * 初始化viewPage + tabLayout绑定
     */
    val tabLayoutMediator by lazy {
        // The lambda runs once per tab when attach() is called; a position past tabBeans or a
        // detached fragment (null context) leaves that tab without a custom view.
        TabLayoutMediator(tbTheme, vpTheme) { tab, position ->
            if (position < tabBeans.size && context != null) {

                val tabName = this.tabBeans[position].name


                val targetLayoutId = R.layout.layout_new_homt_tab_item
                val rootView = LayoutInflater.from(context).inflate(targetLayoutId, null)


                rootView?.run {
                    findViewById<TextView>(R.id.tvTabItem)?.text = tabName

                    tag = position
                    //默认索引为0的 换个底色
                    if (position == 0) {
                        // Gives tab 0 the same style that onTabSelected applies, so the first tab
                        // starts out looking selected.
                        findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
                        findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    }

                }
                tab.customView = rootView
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_theme

    private fun onCustomizeClick(view: View) {

        // Records a tracking event before opening the icon customization screen; the event strings
        // are decoded at call time.
        EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildEventData(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))

        startActivity(Intent(requireContext(), UserCustomizeQuickIconActivity::class.java))

    }

    private fun onTutorialClick(view: View) {

        EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildEventData(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))

        PageNavigator.openTutorial(requireContext(), true)

    }

    override fun refreshData() {
        super.refreshData()

        // Each refresh only records a tracking event on top of what super.refreshData does.
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildEventData(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                source = StringDecoder.decode("")
            )
        )

    }

    override fun bindListener() {
        super.bindListener()
        themePresenter.start()
    }

    override fun onLazyLoad() {
        try {
            val currentPosition = tbTheme.selectedTabPosition
            // The size guard covers positions past the end, e.g. selected position 3 with only 3
            // fragments; a -1 from a strip with no selected tab instead throws on the lookup and
            // is swallowed by the catch below.
            if (currentPosition >= tabFragments.size) {
                return
            }
            val currentFragment = tabFragments[currentPosition]
            if (currentFragment is BaseFragment) {
                currentFragment.logClassName()
            }
        } catch (e: Exception) {
        }

    }

    override fun initView() {
        super.initView()

        val localUserBean = AppUserState.loadCachedUser()
        if (localUserBean != null) {
            loadUserAvatar(localUserBean)
        }

        vpTheme.adapter = adapter
        // Keeps two pages on each side of the current one alive, so switching between nearby tabs
        // reuses their fragments.
        vpTheme.offscreenPageLimit = 2
    }

    override fun initOnce() {
        super.initOnce()
        // Registered once and unregistered in onDestroy rather than onDestroyView, so the
        // subscription spans the whole fragment lifetime, not a single view.
        EventBus.getDefault().register(this)
    }

    override fun initListener() {
        super.initListener()

        /**
         * 设置Tab监听
         */
        tbTheme.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                val customView = tab.customView
                customView?.let {
                    it.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
                    it.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
                // Logs the class of the newly selected page through onLazyLoad.
                onLazyLoad()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

                val customView = tab.customView
                customView?.let {
                    // Restores the unselected look, the counterpart of the style set in
                    // onTabSelected.
                    it.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_f6f7f9_c16)
                    it.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                }

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        srlCustomize.setOnClickListener { view -> onCustomizeClick(view) }

        themeUseTheTutorial.setOnClickListener { view -> onTutorialClick(view) }
    }

    override fun showThemeTabs(newTabs: ArrayList<ThemeTabBean>) {

        // Clears the old state first, so repeating the call with the same list still yields one
        // fragment per bean, not duplicates.
        tabBeans.clear()
        tabBeans.addAll(newTabs)
        tabFragments.clear()

        for (chl in this.tabBeans) {
            val fgt = ThemeItemFragment().apply {
                tabBean = chl
            }
            tabFragments.add(fgt)
        }

        adapter.replaceFragments(tabFragments).notifyDataSetChanged()
        // Attached only after the adapter holds the new fragments, because the mediator creates
        // one tab per adapter item.
        tabLayoutMediator.attach()
    }

    fun loadUserAvatar(localUserBean: Profile?) {
        // Does nothing when the profile or its bundle is null; otherwise the bundle's summary is
        // loaded as the image source into imgThemePhoto.
        localUserBean?.bundle?.run {
            Glide.with(this@ThemeFragment)
                .load(summary)
                .into(imgThemePhoto)
        }
    }

    /**
     * Delivered on the main thread because it touches the ImageView; enabled events reload the
     * avatar from the event's state, and any other event resets it to the default head image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SelectionState) {

        if (event.enabled) {
            loadUserAvatar(event.state)
        } else {
            Glide.with(this)
                .placeholder(R.mipmap.ic_mine_default_head_pic)
                .into(imgThemePhoto)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}

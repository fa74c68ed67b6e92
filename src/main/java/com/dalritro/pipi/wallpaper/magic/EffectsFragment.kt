/*
 * Builds a two-page tabbed screen: a ViewPager2 (vpHome) holds MagicFragment and
 * LandingWallpaperFragment, and a TabLayout (tbHome) shows one custom tab view per page. initOnce
 * creates the page list and the adapter. initView gives the pager that adapter and links the tabs
 * to it with a TabLayoutMediator. initListener restyles tabs as the selection changes and records
 * the selected index in currentPosition. pagerAdapter is lateinit, so initOnce must run before
 * initView reads it.
 */
package com.dalritro.pipi.wallpaper.magic

import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.landing.LandingWallpaperFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.make.MakeSelectorActivity

import kotlinx.android.synthetic.main.layout_fragment_effects.*
import kotlinx.android.synthetic.main.layout_main_tab_item.view.*

import unnamed.StringDecoder

class EffectsFragment : BaseFragment() {

    /**
     * Indexed by page position; the mediator gives a custom view only to positions below this
     * size.
     */
    private var tabTitles = arrayListOf(StringDecoder.decode(""), StringDecoder.decode(""))
    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    lateinit var tabMediator: TabLayoutMediator
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Only onTabSelected writes this; it starts at 0, the pager's first page.
     */
    var currentPosition: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_effects
    }

    override fun initView() {
        super.initView()
        vpHome.adapter = pagerAdapter
        // Keeps up to two pages on each side alive, so both pages stay created while the user
        // switches tabs.
        vpHome.offscreenPageLimit = 2
        tabMediator = TabLayoutMediator(tbHome, vpHome) { tab, position ->
            fun getTabView(position: Int): View {
                return LayoutInflater.from(context)
                        .inflate(R.layout.layout_main_tab_item, null).apply {
                            tvTabItem.text = tabTitles[position]
                            tag = position
                        }
            }
            // Tabs with no title entry, or tabs built while the fragment has no context, keep the
            // default TabLayout look.
            if (position < tabTitles.size && context != null) {
                val customView=getTabView(position)
                tab.customView = customView
                // Gives the first tab the selected look that onTabSelected applies (visible icon,
                // 24sp, selected colour), because page 0 is the page shown first.
                if(position==0){
                    customView.imgTabItem.visibility=View.VISIBLE
                    customView.tvTabItem?.textSize = 24f
                    customView.tvTabItem?.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_color_sel_home_tab))
                }
            }
        }
        // Fills the tabs and keeps them in sync with the pager; this must come after
        // vpHome.adapter is set, because attach throws if the pager has no adapter.
        tabMediator.attach()
    }

    override fun initListener() {
        super.initListener()
        imgAdd.setOnClickListener {
            startActivity(Intent(requireContext(), MakeSelectorActivity::class.java))
        }
        tbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs left without a custom view by the mediator's guard are not restyled.
                val customView = tab.customView ?: return
                customView.imgTabItem.visibility=View.VISIBLE
                customView.tvTabItem?.textSize = 24f
                customView.tvTabItem?.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_color_sel_home_tab))
                currentPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView ?: return
                // INVISIBLE keeps the icon's space, so tab widths do not shift when the selection
                // moves.
                customView.imgTabItem.visibility=View.INVISIBLE
                customView.tvTabItem?.textSize = 18f
                customView.tvTabItem?.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_color_no_sel_home_tab))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
        // 无网络点击
        clNoNetRoot.setOnClickListener {
            bindListener()
        }
    }


    override fun initOnce() {
        super.initOnce()
        // The order of the adds fixes each page's position: MagicFragment is 0 and
        // LandingWallpaperFragment is 1, matching the indices in tabTitles.
        fragments.add(MagicFragment())
        // 壁纸
        fragments.add(LandingWallpaperFragment())
        pagerAdapter = ViewPagerFragmentAdapter(this).replaceFragments(fragments)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}

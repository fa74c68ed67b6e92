/*
 * Shows a category's wallpapers on two swipeable pages, each a list fragment for the same category
 * with a different type value, under a tab strip that uses custom tab views. initData reads the
 * category from the launching intent and builds the fragments and pager adapter. initViews then
 * sets the title, attaches the adapter and creates a styled view for each tab. The listener from
 * initListeners restyles those views as the selection moves. initData must run before initViews,
 * because pagerAdapter is lateinit and is only assigned there.
 */
package com.dalritro.pipi.wallpaper.mine

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import kotlinx.android.synthetic.main.activity_wall_paper_list_mine.*
import unnamed.StringDecoder

class WallPaperListActivity : BaseActivity() {

    /**
     * Assigned in initData and read in initViews, so reading it earlier throws an
     * uninitialized-property exception.
     */
    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    lateinit var tabLayoutMediator: TabLayoutMediator

    /**
     * Stays empty if the intent carries no such extra, which sends getTitleForCategory to its else
     * branch.
     */
    var category = ""

    private val fragments = arrayListOf<Fragment>()
    /**
     * Indexed by tab position, so it needs one entry per fragment (two) or configureTabView goes
     * out of bounds.
     */
    private val tabTitles = arrayOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
    )

    override fun getLayoutId() = R.layout.activity_wall_paper_list_mine

    override fun initListeners() {
        super.initListeners()
        imgBack.setOnClickListener { onBackPressed() }
        //当Tab item状态改变时，tab颜色和字体样式改变
        tbMine.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs whose custom view has not been set yet are ignored.
                if (tab.customView == null) return

                tab.customView?.let { customView ->
                    customView.findViewById<TextView>(R.id.tvSelectView).visibility =
                        View.VISIBLE
                    val textColor =
                        Color.parseColor(StringDecoder.decode(""))
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(textColor)
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.typeface =
                        Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return

                tab.customView?.let { customView ->
                    customView.findViewById<TextView>(R.id.tvSelectView).visibility = View.INVISIBLE
                    val textColor =
                        Color.parseColor(StringDecoder.decode(""))
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(textColor)
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.typeface =
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }

            // Tapping the current tab again changes nothing.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    override fun initData() {
        super.initData()
        category = intent.getStringExtra(StringDecoder.decode(""))?:""

        // Insertion order fixes tab order: type 0 is position 0 and type 1 is position 1.
        fragments.add(WallpaperList4MineFragment().withKeyword(category).withType(0))
        fragments.add(WallpaperList4MineFragment().withKeyword(category).withType(1))

        pagerAdapter = ViewPagerFragmentAdapter(this)
            .replaceFragments(fragments)
    }

    override fun initViews() {
        super.initViews()
        tvTitle.text = getTitleForCategory(category)
        vpMine.adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both pages alive instead of recreating them on
        // each swipe.
        vpMine.offscreenPageLimit = 2
        // attach() must follow setting the adapter; it then calls configureTabView once per
        // adapter item.
        tabLayoutMediator = TabLayoutMediator(tbMine, vpMine) { tab, position ->
            configureTabView(tab, position)
        }
        tabLayoutMediator.attach()
    }

    private fun configureTabView(tab: TabLayout.Tab, position: Int) {
        val tabView: View =
            LayoutInflater.from(this@WallPaperListActivity).inflate(R.layout.layout_mine_tab_item, null)
        val text: CharSequence? = tabTitles[position]
        tabView.findViewById<TextView>(R.id.tvTabItem).text = text
        tabView.tag = position
        // Tab 0 starts out selected before it has a custom view, so the listener skipped it; its
        // selected look is applied here directly.
        if (position == 0) { // 选择第一个tab
            tabView.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
            val textColor = Color.parseColor(StringDecoder.decode(""))
            tabView.findViewById<TextView>(R.id.tvTabItem).setTextColor(textColor)
            tabView.findViewById<TextView>(R.id.tvTabItem)?.typeface =
                Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            val textColor = Color.parseColor(StringDecoder.decode(""))
            tabView.findViewById<TextView>(R.id.tvTabItem).setTextColor(textColor)
        }
        tab.customView = tabView
    }

    /**
     * Unmatched categories, including an empty one, fall through to the else title.
     */
    private fun getTitleForCategory(category: String) = when (category) {
        StringDecoder.decode("") -> StringDecoder.decode("")
        StringDecoder.decode("") -> StringDecoder.decode("")
        StringDecoder.decode("") -> StringDecoder.decode("")
        StringDecoder.decode("") -> StringDecoder.decode("")
        StringDecoder.decode("") -> StringDecoder.decode("")
        else -> StringDecoder.decode("")
    }
}

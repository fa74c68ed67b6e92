/*
 * Shows five pages of widgets in a ViewPager2 under a tab strip whose tabs use a custom view
 * holding a title and an indicator image. setupAdapter builds the pager adapter and a
 * TabLayoutMediator over the shared fragments list. setupViewPager attaches them, and
 * initFragments fills that list and pushes it into the adapter. Both of those use lateinit fields,
 * so setupAdapter must run first or they throw. A tab listener restyles tabs as they are selected
 * or unselected and records the selected index, while the close and guide buttons report an event
 * through EventTracker3 before acting.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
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
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.widget_new.fragment.MyWidgetFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetCategoryFragment

import unnamed.EventTracker3
import unnamed.PageNavigator
import unnamed.StringDecoder

class MyAppWidgetAct :
    BaseActivity() {

    /**
     * Titles of the five tabs, indexed by pager position; both the mediator and the selection
     * event read them by tab position.
     */
    private val tabTitles = arrayOf(
        StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    private lateinit var adapter: ViewPagerFragmentAdapter
    private lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * Shared with the adapter: it is empty when setupAdapter runs, then initFragments fills it
     * with one fragment per tab.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * Index of the most recently selected tab, written by onTabSelected.
     */
    private var currentTab = 0

    companion object {
        /**
         * Starts the screen from the given context with no extras and no flags.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MyAppWidgetAct::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_my_app_widget_new

    override fun setupAdapter() {
        adapter = ViewPagerFragmentAdapter(this).replaceFragments(fragments)
        tabLayoutMediator = TabLayoutMediator(
            findViewById<MinAbleTabLayout>(R.id.myWidgetTab),
            findViewById<ViewPager2>(R.id.myWidgetPager)
        ) { tab, position ->
            if (position < tabTitles.size) {
                // Tabs past the end of the title array get no custom view; each titled tab
                // inflates its own layout and stores its position as the view's tag.
                val customView: View? = LayoutInflater.from(this@MyAppWidgetAct)
                    .inflate(R.layout.tab_item_common, null)
                customView?.findViewById<TextView>(R.id.tvTabItem)?.text = tabTitles[position]
                customView?.tag = position
                // The first tab starts out selected, so it gets the same black text and visible
                // indicator that onTabSelected applies to a selected tab.
                if (position == 0) {
                    customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        ContextCompat.getColor(
                            this@MyAppWidgetAct, R.color.black
                        )
                    )
                    customView?.findViewById<ImageView>(R.id.imgTabItem)?.setVisibility(View.VISIBLE)
                }
                tab.setCustomView(customView)
            }
        }
    }

    override fun setupViewPager() {
        findViewById<ViewPager2>(R.id.myWidgetPager).adapter = adapter
        tabLayoutMediator.attach()
        // With five pages and a limit of 5, every page stays within the offscreen range, so
        // switching tabs does not recreate fragments.
        findViewById<ViewPager2>(R.id.myWidgetPager).offscreenPageLimit = 5
    }

    override fun initFragments() {
        // Detaches the mediator so it stops following adapter changes while the list below is
        // rebuilt.
        tabLayoutMediator?.detach()
            // The first four pages are MyWidgetFragment instances that differ only in source; the
            // fifth is a WidgetCategoryFragment with superWidgetPreview set.
            fragments.add(MyWidgetFragment().apply {
                source = StringDecoder.decode("")
            })
            fragments.add(MyWidgetFragment().apply {
                source = StringDecoder.decode("")
            })
            fragments.add(MyWidgetFragment().apply {
                source = StringDecoder.decode("")
            })
            fragments.add(MyWidgetFragment().apply {
                source = StringDecoder.decode("")
            })
            fragments.add(WidgetCategoryFragment().apply {
                setCategoryCode(StringDecoder.decode(""))
                superWidgetPreview = true
            })

        // Hands the filled list to the adapter and marks every position changed; for the five
        // fragments added above, that covers positions 0 through 4.
        adapter.replaceFragments(fragments).notifyItemRangeChanged(0, fragments.size)
        // Force the pager back to its first page once the new fragments are attached
        findViewById<ViewPager2>(R.id.myWidgetPager)?.post {
            findViewById<ViewPager2>(R.id.myWidgetPager)?.setCurrentItem(0, false)
        }
    }

    override fun bindListeners() {
        // The close button reports an event first and then finishes the activity.
        findViewById<ImageView>(R.id.close)?.setOnClickListener { v ->
            EventTracker3.trackEvent(StringDecoder.decode(""), EventTracker3.buildEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ))
            finish()
        }
        findViewById<TextView>(R.id.tvGuide).setOnClickListener { v ->
            EventTracker3.trackEvent(StringDecoder.decode(""), EventTracker3.buildEventParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ))
            // Runs only after the guide event has been reported, and receives this activity as its
            // argument.
            PageNavigator.open(this)
        }

        findViewById<MinAbleTabLayout>(R.id.myWidgetTab).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Gives a newly selected tab the same style that setupAdapter gives tab 0, then
            // reports an event carrying that tab's title.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                    ContextCompat.getColor(this@MyAppWidgetAct, R.color.black)
                )
                tab.customView?.findViewById<ImageView>(R.id.imgTabItem)?.setVisibility(View.VISIBLE)
                currentTab = tab.position
                EventTracker3.trackEvent(StringDecoder.decode(""),
                    EventTracker3.buildEventParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        tabname = tabTitles[tab.position]
                    )
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Tabs built past the title array have no custom view, so there is nothing to
                // restyle.
                if (tab.customView == null) {
                    return
                }
                // The unselected text colour is parsed from a decoded string, and Color.parseColor
                // throws if that string is not a valid colour.
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                    Color.parseColor(
                        StringDecoder.decode("")
                    )
                )
                // INVISIBLE rather than GONE keeps the image's space, so the tab does not change
                // size between states.
                tab.customView?.findViewById<ImageView>(R.id.imgTabItem)?.setVisibility(View.INVISIBLE)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }
}

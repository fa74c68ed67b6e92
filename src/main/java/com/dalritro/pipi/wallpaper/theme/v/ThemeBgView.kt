/*
 * Shows a two-tab picker of theme backgrounds. A ViewPager2 holds two ThemeBgItemFragment pages,
 * with tabType 0 and 1, and both get the same ThemeBean. A TabLayoutMediator links the pages to
 * custom tab views. When either page reports a pick, the other page's selection is cleared and the
 * pick goes on to the outer callback. The tab listener marks the chosen tab by swapping its
 * background drawable and text colour.
 */
package com.dalritro.pipi.wallpaper.theme.v

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.ThemeBgItemFragment
import com.dalritro.pipi.wallpaper.theme.ThemeWallpaperBean

import unnamed.ResultCallback3
import unnamed.StringDecoder
import unnamed.ThemeBgBase

class ThemeBgView(var activity: AppCompatActivity, var view: View, var bean: ThemeBean, var callback: ResultCallback3<ThemeWallpaperBean>) : ThemeBgBase() {

  /**
   * Holds two entries, one per page; configureTab gives no custom view to any tab position beyond
   * this list.
   */
  var titles: List<String> = listOf(StringDecoder.decode(""), StringDecoder.decode(""))
  var adapter: ViewPagerFragmentAdapter = ViewPagerFragmentAdapter(activity)
  /**
   * Page order here sets the tab order: index 0 is the tabType 0 page and index 1 is the tabType 1
   * page.
   */
  private val fragmentList: ArrayList<Fragment> by lazy {
      ArrayList()
  }
  /**
   * Cached so that each page's callback can reach the other page to clear its selection.
   */
  var firstFragment: ThemeBgItemFragment? = null
  var secondFragment: ThemeBgItemFragment? = null

  init {
    // Runs the base-class execute() as soon as the object is built, so activity, view and bean
    // must already be usable.
    execute()
  }

  /**
   * Builds the fragment once and returns the cached instance on later calls.
   */
  private fun createFirstFragment(): Fragment {
      if (firstFragment == null) {
          val fragment = ThemeBgItemFragment()
          fragment.tabType = 0
          fragment.theme = bean
          fragment.callback = (object : ResultCallback3<ThemeWallpaperBean> {
              override fun call(bean: ThemeWallpaperBean) {
                  // Picking in one tab clears the selection in the other
                  secondFragment?.clearSelection()
                  callback.call(bean)
              }
          })
          firstFragment = fragment
      }
      return firstFragment!!
  }

  private fun createSecondFragment(): Fragment {
      if (secondFragment == null) {
          val fragment = ThemeBgItemFragment()
          fragment.tabType = 1
          fragment.theme = bean
          fragment.callback = (object : ResultCallback3<ThemeWallpaperBean> {
              override fun call(bean: ThemeWallpaperBean) {
                  // Mirrors the first page: a pick here clears the first page's selection before
                  // the pick is forwarded.
                  firstFragment?.clearSelection()
                  callback.call(bean)
              }
          })
          secondFragment = fragment
      }
      return secondFragment!!
  }

  private fun configureTab(
      tab: TabLayout.Tab,
      position: Int
  ) {
      var index: Int = position
      // A position with no title keeps the default tab; the listener's null checks cover such
      // tabs.
      if (index >= titles.size) {
          return
      }
      val layoutInflaterCompat =  LayoutInflater.from(activity);
      val inflateView = layoutInflaterCompat.inflate(R.layout.tab_theme_bg, null)
      val title = titles[index]
      val tvTabItem=inflateView.findViewById<TextView>(R.id.tvTabItem)
      tvTabItem.text = title
      inflateView.tag = index
      // Tab 0 gets the selected style up front because the listener only reacts to later selection
      // changes.
      if (index == 0) {
          (inflateView.findViewById<TextView>(R.id.tvTabItem))?.setBackgroundResource(R.drawable.bg_201d16_c12)
          (inflateView.findViewById<TextView>(R.id.tvTabItem))?.setTextColor(Color.parseColor(StringDecoder.decode("")));
      }
      tab.customView = inflateView
  }

  override fun populateAdapter() {
      // Each call appends both fragments to the same list before handing it to the adapter.
      fragmentList.add(createFirstFragment())
      fragmentList.add(createSecondFragment())
      adapter.replaceFragments(fragmentList)
  }

  override fun setupViewPager() {
      view.findViewById<ViewPager2>(R.id.viewPager).adapter= adapter
      // Swiping is off, so the page changes only through the tabs.
      view.findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false
      // attach() calls configureTab once for each adapter position to build the tab views.
      TabLayoutMediator(view.findViewById<MinAbleTabLayout>(R.id.tabLayout), view.findViewById<ViewPager2>(R.id.viewPager)) { tab, position ->
          configureTab(tab, position)
      }.attach()
  }

  override fun setupTabListener() {
      (view.findViewById<MinAbleTabLayout>(R.id.tabLayout)).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
          // Selection restyles only the tab's tvTabItem; the page switch itself comes from the
          // mediator.
          override fun onTabSelected(tab: TabLayout.Tab) {
              if (tab.customView == null) {
                  return
              }
              tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                  ?.setBackgroundResource(R.drawable.bg_201d16_c12)
              tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                  ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
          }

          // Returns the tab to a transparent background and the unselected text colour.
          override fun onTabUnselected(tab: TabLayout.Tab) {
              if (tab.customView == null) {
                  return
              }
              tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                  ?.setBackgroundResource(R.drawable.bg_transparent)
              tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(
                  StringDecoder.decode("")))
          }

          override fun onTabReselected(tab: TabLayout.Tab) {
          }
      })
  }

  override fun onRelease() {
  }

}

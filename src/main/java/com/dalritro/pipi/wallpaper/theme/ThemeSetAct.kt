/*
 * Shows one theme's contents as three tabbed pages, each fragment given the ThemeBean read from
 * the launching intent. loadThemeData reads the bean and builds the tab titles from its list
 * sizes. initView sets the header title, binds the ViewPager2 to the adapter and creates the
 * TabLayoutMediator. initFragments then fills the adapter and attaches the mediator, which calls
 * setupTab once per page. The tab listener recolors the label and toggles the underline, and
 * returning from request 100 posts a RefreshEvent.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import org.greenrobot.eventbus.EventBus
import unnamed.EventTracker3
import unnamed.RefreshEvent
import unnamed.StringDecoder

class ThemeSetAct : BaseActivity() {
    private var fragments = mutableListOf<Fragment>()
    /**
     * One title per page, replaced in loadThemeData once the theme is known; setupTab skips any
     * page position past the end of this list.
     */
    private var tabTitles = mutableListOf<String>(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
    val adapter by lazy { ViewPagerFragmentAdapter(this) }

    /**
     * Created in initView and attached in initFragments, so initFragments throws
     * UninitializedPropertyAccessException if it runs before initView.
     */
    lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * Null until loadThemeData reads it from the intent, and stays null if that read throws,
     * because the exception is caught.
     */
    var themeBean: ThemeBean? = null

    override fun initFragments() {
        super.initFragments()
        // The order of these adds fixes the page order: 0 wallpapers, 1 icons, 2 widgets, matching
        // the title order built in loadThemeData.
        fragments.add(ThemeSetImgWallpaperItemFragment().apply {
            theme = themeBean
        })
        fragments.add(ThemeSetIconItemFragment().apply {
            this.themeBean = this@ThemeSetAct.themeBean
        })
        fragments.add(ThemeSetWidgetItemFragment().apply {
            theme = themeBean
        })
        adapter.replaceFragments(fragments)
        adapter.notifyDataSetChanged()
        // Attaching only after the adapter holds its fragments lets the mediator create one tab
        // per page and style each one through setupTab.
        tabLayoutMediator.attach()
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onCloseClick(it)
        }

        val tbThemeSet = findViewById<TabLayout>(R.id.tbThemeSet)
        tbThemeSet.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without the custom view that setupTab inflates are left unstyled.
                tab.customView ?: return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView ?: return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

        })
    }

    override fun loadThemeData() {
        super.loadThemeData()
        try {
            themeBean = intent.getSerializableExtra(ThemeDetailAct.themeBeanKey) as ThemeBean
            // Tab titles show the item count of each section
            tabTitles.clear()
            // Each title is the list size followed by a suffix, for example 5 wallpapers gives "5"
            // then the suffix; a null list uses the fallback string instead of a number.
            tabTitles.add("${themeBean?.wps?.size ?: StringDecoder.decode("")}${StringDecoder.decode("")}")
            tabTitles.add("${themeBean?.apps?.size ?: StringDecoder.decode("")}${StringDecoder.decode("")}")
            tabTitles.add("${themeBean?.widgets?.size ?: StringDecoder.decode("")}${StringDecoder.decode("")}")
        } catch (e: Exception) {
        }
    }

    override fun initView() {
        super.initView()
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val title = themeBean?.themeTitle ?: StringDecoder.decode("")
        tvTitle.text = title
        findViewById<ViewPager2>(R.id.vpThemeSet).adapter = adapter
        // Keeps all three pages alive, so switching tabs does not recreate the fragments.
        findViewById<ViewPager2>(R.id.vpThemeSet).offscreenPageLimit = 3
        tabLayoutMediator =
            TabLayoutMediator(findViewById<TabLayout>(R.id.tbThemeSet), findViewById<ViewPager2>(R.id.vpThemeSet)) { tab, pos ->
                setupTab(tab, pos)
            }
    }

    private fun setupTab(tab: TabLayout.Tab, pos: Int) {
        if (pos >= tabTitles.size) {
            return
        }
        val tabView = LayoutInflater.from(this).inflate(R.layout.tab_theme_set, null)
        tabView.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[pos]
        tabView.tag = pos
        tab.customView = tabView
        // Position 0 gets the selected styling here directly because it is the page shown first.
        if (pos == 0) {
            tabView.findViewById<TextView>(R.id.tvTabItem)
                ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
            tabView.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
        }
    }

    override fun isImmersive(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_theme_set
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request code 100, whatever its resultCode, posts a RefreshEvent on the
        // default EventBus so its subscribers can reload.
        if (requestCode == 100) {
            EventBus.getDefault().post(RefreshEvent())
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    override fun onStart() {
    	super.onStart()
        // Runs on every start, so coming back to this screen logs the event again.
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.createEvent(
        	  StringDecoder.decode(""),
        	  StringDecoder.decode(""),
        	  action = StringDecoder.decode(""),
        	))
    }
}

/*
 * Shows avatar categories as tabs over a ViewPager2. bindListener asks HomePresenter for
 * categories, and showCategories links the tab layout to the pager and fills the adapter with one
 * AvatarListFragment per category, all sharing one SwitchState. The switch button flips that
 * shared state and logs an event. Tab selection and the host activity's ON_START both call
 * loadCurrentFragment to refresh the page on screen. initOnce registers the lifecycle observer and
 * onDestroy removes it.
 */
package com.dalritro.pipi.wallpaper.avatar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import unnamed.EventTracker3
import unnamed.HomeView
import unnamed.StringDecoder
import unnamed.SwitchState

class AvatarFragment : BaseFragment(), HomeView {

    private val homePresenter by lazy {
        HomePresenter(this)
    }
    /**
     * Given to every AvatarListFragment as its callback, so one toggle reaches all pages; it is
     * set to 1 when the switch is selected and 0 otherwise.
     */
    private val switchState = SwitchState()
    private val viewPagerAdapter by lazy { ViewPagerFragmentAdapter(this) }

    // Refreshes the current page each time the host activity starts
    private val activityObserver by lazy {
        object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                loadCurrentFragment()
            }
        }
    }

    /**
     * Asks the adapter for the fragment at the pager's current index and calls refreshData if that
     * fragment is a BaseFragment. It returns early when there is no view or the index is not below
     * itemCount; for example, index 3 with itemCount 3 returns. Any exception is printed, not
     * thrown.
     */
    private fun loadCurrentFragment() {
        try {
            // The nullable view is checked first because requireView below throws when the view is
            // not yet created or is already destroyed.
            if (view?.findViewById<ViewPager2>(R.id.vpCategory) == null) return
            if (requireView().findViewById<ViewPager2>(R.id.vpCategory).currentItem >= viewPagerAdapter.itemCount) return
            val fragment =
                viewPagerAdapter.createFragment(requireView().findViewById<ViewPager2>(R.id.vpCategory).currentItem)
            (fragment as? BaseFragment)?.refreshData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the observer added in initOnce, so the activity's lifecycle stops calling into this
     * fragment once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as? AppCompatActivity)?.lifecycle?.removeObserver(activityObserver)
    }

    override fun initView() {
        super.initView()
        with(requireView().findViewById<ViewPager2>(R.id.vpCategory)){
            adapter = viewPagerAdapter
            // Keeps up to three pages on each side of the current one alive, so nearby category
            // lists keep their state while swiping.
            offscreenPageLimit = 3
        }
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener(View.OnClickListener {
            activity?.finish()
        })
        // Flips the label's selected state, then pushes 1 or 0 into the shared switchState and
        // logs an event carrying the new choice.
        requireView().findViewById<LinearLayout>(R.id.llSwitch).setOnClickListener(View.OnClickListener {
            with(requireView().findViewById<TextView>(R.id.tvSwitch)){
                isSelected = !isSelected
                text = if (isSelected) StringDecoder.decode("") else StringDecoder.decode("")
            }
            // Reads isSelected after the flip above, so the stored state matches what the label
            // now shows.
            switchState.setState(if (requireView().findViewById<TextView>(R.id.tvSwitch).isSelected) 1 else 0)
            EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                if (requireView().findViewById<TextView>(R.id.tvSwitch).isSelected) StringDecoder.decode("") else StringDecoder.decode("")))
        })
        requireView().findViewById<MinAbleTabLayout>(R.id.tbCategory).addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(it: Tab?) {
                if (it == null) return
                // Recolours the tab and refreshes the page now shown. onTabUnselected only
                // restores the unselected look, and reselecting does nothing.
                updateTabState(it, true)
                loadCurrentFragment()
            }

            override fun onTabUnselected(it: Tab?) {
                if (it == null) return
                updateTabState(it, false)
            }

            override fun onTabReselected(p0: Tab?) {
            }
        })
    }

    override fun bindListener() {
        super.bindListener()
        // Requests categories with argument 7; the result comes back through showCategories.
        homePresenter.getCategories(7)
    }

    override fun showCategories(list: ArrayList<CategoryBean>) {
        // With its default auto refresh, the attached mediator rebuilds the tabs whenever the
        // pager's adapter changes, calling bindTabView for each position.
        TabLayoutMediator(requireView().findViewById<MinAbleTabLayout>(R.id.tbCategory), requireView().findViewById<ViewPager2>(R.id.vpCategory)) { tab, position ->
            bindTabView(list, tab, position)
        }.attach()
        // Fragments are built in list order, so pager position i holds list[i] and matches the tab
        // that bindTabView labels from the same list.
        val fragments = ArrayList<Fragment>()
        list.forEach {
            val avatarListFragment = AvatarListFragment()
            avatarListFragment.category = it
            avatarListFragment.callback = switchState
            fragments.add(avatarListFragment)
        }
        // The change notification triggers the mediator's rebuild, giving one tab per new page.
        viewPagerAdapter.replaceFragments(fragments).notifyDataSetChanged()
    }

    /**
     * Observes the host activity rather than this fragment, so every time the activity starts
     * again the current page is refreshed.
     */
    override fun initOnce() {
        super.initOnce()
        (activity as? AppCompatActivity)?.lifecycle?.addObserver(activityObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_avatar_personalized
    }

    fun onPageSelected(position: Int) {
    }

    /**
     * Acts only on tabs that have a custom view. Selected tabs get black text and a visible image;
     * the others get a colour from StringDecoder and an invisible image that still keeps its
     * space.
     */
    private fun updateTabState(tab: Tab, isSelected: Boolean) {
        (tab.customView ?: return).run {
            findViewById<TextView>(R.id.tvTabItem).setTextColor(if (isSelected) Color.BLACK else Color.parseColor(StringDecoder.decode("")))
            findViewById<ImageView>(R.id.imgTabItem).visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Inflates a new tab view for each position and sets its text to the category name, or to an
     * empty string when the name is null. Only position 0 is marked selected, matching the pager's
     * initial page.
     */
    private fun bindTabView(pipiTContentPro: ArrayList<CategoryBean>, tab: Tab, position: Int) {
        val pipiTabItem = pipiTContentPro[position]
        val tabView = LayoutInflater.from(context).inflate(R.layout.tab_item_common, null).let {
            it?.findViewById<TextView>(R.id.tvTabItem)?.run {
                text = pipiTabItem.name ?: ""
            }
            it
        }
        tab.customView = tabView
        updateTabState(tab, position == 0)
    }
}

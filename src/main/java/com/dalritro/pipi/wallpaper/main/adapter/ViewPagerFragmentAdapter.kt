/*
 * Backs a ViewPager2 with a list of fragment instances that the caller builds, where each position
 * maps to the fragment at that list index. Fragments are appended by chaining addFragment or
 * swapped all at once with replaceFragments.
 */
package com.dalritro.pipi.wallpaper.main.adapter

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

    constructor(fragmentActivity: FragmentActivity) : this(
            fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle
    )

    constructor(fragment: Fragment) : this(
        fragment.childFragmentManager, fragment.lifecycle
    )

    private val fragments: MutableList<Fragment> = mutableListOf()

    /**
     * Returns the stored instance instead of creating a new one, so position must be below
     * getItemCount.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int =  fragments.size

    fun addFragment(fragment: Fragment): ViewPagerFragmentAdapter {
        fragments.add(fragment)
        return this
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceFragments(fgmList: MutableList<Fragment>): ViewPagerFragmentAdapter {
        fragments.clear()
        fragments.addAll(fgmList)
        return this
    }
}

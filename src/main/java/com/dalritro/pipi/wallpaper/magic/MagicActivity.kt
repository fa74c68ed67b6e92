/*
 * Shows categories as tabs, with one MagicItemFragment per category. loadData asks HomePresenter
 * for categories, and the results arrive through showCategories, which hands them to the base
 * class's updateCategories. Both factory methods build the same fragment type for a category.
 */
package com.dalritro.pipi.wallpaper.magic

import android.view.View

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.BaseTabActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

import kotlinx.android.synthetic.main.activity_magic2.*

import unnamed.HomeView
import unnamed.StringDecoder

class MagicActivity : BaseTabActivity(), HomeView {

    override fun getLayoutResId(): Int {
        return R.layout.activity_magic2
    }

    /**
     * Lazy, so the presenter is first built when loadData uses it, with this activity as its view.
     */
    val homePresenter by lazy { HomePresenter(this) }


    override fun loadData() {
        homePresenter.getCategories(3)
    }

    override fun showCategories(categories: ArrayList<CategoryBean>) {
        updateCategories(categories)
        // For example, 4 categories hide the more-options icon, while 5 leave it as the base class
        // set it.
        if (categories.size <= 4) {
            baseTabMoreOptionsIcon.visibility = View.GONE
        }
    }

    override fun createFragment(categoryBean: CategoryBean): BaseFragment {
        return MagicItemFragment(categoryBean)
    }

    override fun createDefaultFragment(categoryBean: CategoryBean): BaseFragment {
        return MagicItemFragment(categoryBean)
    }

    override fun setupViewPager() {
        super.setupViewPager()

        tvTitle.text = StringDecoder.decode("")
    }

    /**
     * The position is not used; any tab change calls showNoNet.
     */
    fun onTabChanged(position: Int) {
        showNoNet()
    }

}

/*
 * A MagicItemFragment that also serves as a MagicDetailView through a second HomePresenter. When a
 * bean is held, list loads go through the inherited presenter, and every loaded item gets the held
 * bean's elementGroup before the list is passed up.
 */
package com.dalritro.pipi.wallpaper.make.history

import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.magic.MagicItemFragment
import unnamed.MagicDetailView

class MakeHistoryMagicFragment : MagicItemFragment(), MagicDetailView {
    private var magicBean: MagicBean? = null
    private var presenter2 = HomePresenter(this)
    override fun setMagicBean(magicBean: MagicBean?) {
        this.magicBean = magicBean
        presenter.loadMagicList(pageIndex)
    }

    override fun bindListener() {
        // With a bean held, the list reloads from pageIndex; otherwise presenter2 asks for the
        // magic detail.
        if (magicBean != null)
            presenter.loadMagicList(pageIndex)
        else
            presenter2.getMagicDetail()
    }

    override fun initOnce() {
        super.initOnce()
        presenter2.attachView(this as MagicDetailView)
    }

    override fun onMagicListLoaded(list: ArrayList<MagicBean>) {
        val magicList = ArrayList<MagicBean>()
        list.forEach {
            // Assumes setMagicBean already stored a non-null bean, since !! throws otherwise.
            it.elementGroup = magicBean!!.elementGroup
            magicList.add(it)
        }
        super.onMagicListLoaded(magicList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

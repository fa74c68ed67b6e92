/*
 * Landing list fragment that copies the elementGroup of one stored LandingBean onto every loaded
 * item before the base fragment shows the list. Once a bean is known the presenter loads a page
 * directly; otherwise the fragment first asks for landing data.
 */
package com.dalritro.pipi.wallpaper.make.history

import android.util.Log

import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.landing.LandingItemFragment

import unnamed.LandingContract
import unnamed.StringDecoder.decode

class MakeHistoryLandingFragment : LandingItemFragment(), LandingContract {

    private var landingBean: LandingBean? = null
    override fun setLandingBean(bean: LandingBean) {
        // The bean is stored before the load starts because onLandingLoaded reads its
        // elementGroup.
        this.landingBean = bean
        presenter.loadLandingList(page)
    }

    override fun bindListener() {
        if (landingBean != null) {
            presenter.loadLandingList(page)
        } else {
            presenter.requestLanding()
        }
    }

    override fun initOnce() {
        super.initOnce()
        presenter.attachView(this as LandingContract)
    }

    override fun onLandingLoaded(list: ArrayList<LandingBean>) {
        Log.e(decode(""), decode(""))
        val newList =  ArrayList<LandingBean>()
        list.forEach {
            // The !! throws if no bean has been set yet.
            it.elementGroup = landingBean!!.elementGroup
            newList.add(it)
        }
        Log.e(decode(""), decode(""))
        super<LandingItemFragment>.onLandingLoaded(newList)
    }

}

package com.dalritro.pipi.wallpaper.make.history

import android.util.Log

import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.landing.LandingItemFragment

import unnamed.LandingContract
import unnamed.StringDecoder.decode

class MakeHistoryLandingFragment : LandingItemFragment(), LandingContract {

    private var landingBean: LandingBean? = null
    override fun setLandingBean(bean: LandingBean) {
        this.landingBean = bean
        presenter.loadPage(page)
    }

    override fun bindListener() {
        if (landingBean != null) {
            presenter.loadPage(page)
        } else {
            presenter.loadDefault()
        }
    }

    override fun initOnce() {
        super.initOnce()
        presenter.attachView(this)
    }

    override fun onLandingLoaded(list: ArrayList<LandingBean>) {
        Log.e(decode(""), decode(""))
        val newList =  ArrayList<LandingBean>()
        list.forEach {
            it.elementGroup = landingBean!!.elementGroup
            newList.add(it)
        }
        Log.e(decode(""), decode(""))
        super.onLandingLoaded(newList)
    }

}

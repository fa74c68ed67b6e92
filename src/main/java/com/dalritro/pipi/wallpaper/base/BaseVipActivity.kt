/*
 * Base for VIP pages that keeps one EventHelper in a companion object, shared by every instance
 * and cleared in onDestroy. On back, it posts a PageChangeEvent when the helper's fromPage is the
 * transparent tag. loadData always ends by calling postData. dismissAndFinish closes open dialogs
 * and the wallpaper popup, may post an event, then finishes.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityCallbacks
import unnamed.DialogManager
import unnamed.PageChangeEvent
import unnamed.StringBox
import unnamed.StringDecoder

/**
 * 基础Vip弹窗类
 * 实现ActivityCallbacks
 */
abstract class BaseVipActivity : BaseActivity(),
    ActivityCallbacks {

    companion object {
        /**
         * 当前页面的埋点类
         */
        var eventHelper: EventHelper? = null
    }

    override fun onBackPressed() {
        if (eventHelper?.fromPage == PageTag.TRANSPARENT.des) {
            // Posted before super.onBackPressed, so subscribers are told before the activity
            // finishes.
            EventBus.getDefault().post(PageChangeEvent(PageTag.TRANSPARENT.des))
        }
        super.onBackPressed()
    }

    // 页面数据在 initData 之后拉取
    override fun loadData() {
        super.loadData()
        // Runs after the base loadData, so data is fetched once the base setup is done.
        postData()
    }

    override fun onDestroy() {
        super.onDestroy()
        eventHelper = null
    }

    //退出当前页面
    override fun dismissAndFinish(style: Int) {
        //退出弹窗
        DialogManager.dismissAll()
        //退出半弹窗
        WallPaperModuleHelper.popupView?.get()?.dismiss()
        if (eventHelper?.fromPage == StringDecoder.decode("")) {
            EventBus.getDefault().post(StringBox())
        }
        finish()
    }
}

package com.dalritro.pipi.wallpaper.detail.view

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdListener
import unnamed.AdSlot
import unnamed.AppUserState
import unnamed.StringDecoder
import unnamed.EventTracker3

class StorageAdListener(
    private val adapter: BaseDetailAdapter,
    private val holder: BaseViewHolder,
    private val bean: WallPaperBean,
) : AdListener(){
    override fun onAdShow(adSlot: AdSlot) {
        AppUserState.incrementAdFrequency()
    }

    override fun onAdClosed(adSlot: AdSlot) {
        AppUserState.incrementAdFrequency()
        BaseDetailAdapter.checkStoragePermissionStatic(adapter, holder, bean)
    }

    override fun onAdComplete(adSlot: AdSlot) {
        EventTracker3.track(StringDecoder.decode(""), EventTracker3.reportParams(
            reportValue = StringDecoder.decode(""),
            reportValueChinese = StringDecoder.decode(""),
            reportType = StringDecoder.decode(""),
            reportModel = StringDecoder.decode(""),
            reportAction = StringDecoder.decode(""),
            reportTypeData = when (adapter.wallpaperType) {
                0 -> StringDecoder.decode("")
                1 -> StringDecoder.decode("")
                else -> ""
            }
        ))
        BaseDetailAdapter.checkStoragePermissionStatic(adapter, holder, bean)
    }

    override fun onAdFail(adSlot: AdSlot) {
        EventTracker3.track(StringDecoder.decode(""), EventTracker3.reportParams(
            reportValue = StringDecoder.decode(""),
            reportValueChinese = StringDecoder.decode(""),
            reportModel = StringDecoder.decode(""),
            reportAction = StringDecoder.decode(""),
            reportTypeData = when (adapter.wallpaperType) {
                0 -> StringDecoder.decode("")
                1 -> StringDecoder.decode("")
                else -> ""
            }
        ))
    }
}

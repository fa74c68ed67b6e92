/*
 * Handles the ad shown before the storage-permission step for one wallpaper item, acting on the
 * captured adapter, holder and bean. Showing and closing the ad each increment the ad frequency
 * count. Closing or finishing continues to BaseDetailAdapter.checkStoragePermissionStatic.
 * Finishing or failing sends a tracking event keyed by wallpaper type, without category or source
 * page.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdListener
import unnamed.AdSlot3
import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.StringDecoder

class StorageAdListener(
    private val adapter: BaseDetailAdapter,
    private val holder: BaseViewHolder,
    private val bean: WallPaperBean,
) : AdListener(){
    override fun onAdShowed(adSlot: AdSlot3) {
        AppUserState.incrementAdFrequency()
    }

    /**
     * A shown-then-closed ad adds two to the frequency count before the storage permission check
     * runs.
     */
    override fun onAdClosed(adSlot: AdSlot3) {
        AppUserState.incrementAdFrequency()
        BaseDetailAdapter.checkStoragePermissionStatic(adapter, holder, bean)
    }

    override fun onAdFinished(adSlot: AdSlot3) {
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

    /**
     * The failure event omits reportType, and a failed ad never reaches the storage permission
     * check, so the flow stops here.
     */
    override fun onAdFailed(adSlot: AdSlot3) {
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

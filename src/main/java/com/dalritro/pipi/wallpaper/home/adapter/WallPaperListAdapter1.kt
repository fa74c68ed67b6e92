/*
 * Handles ad events for wallpaper list cells. On a failure, it retries the slot once if the holder
 * still maps to the same data index. On close, it removes that data entry and refreshes the whole
 * list.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.AdListener
import unnamed.AdSlot3

class WallPaperListAdapter1(val holder: BaseViewHolder, val adapter: WallPaperListAdapter) : AdListener() {
    private var retried = false

    override fun onAdFailed(adSlot: AdSlot3) {
        super.onAdFailed(adSlot)
        // 当前广告位的广告播放失败，默认尝试播放原广告
        if (!retried && adSlot.tagData == holder.layoutPosition - adapter.headerLayoutCount) {
            retried = true
            adSlot.clearContainer()
            adSlot.show(adapter.activity)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onAdClosed(adSlot: AdSlot3) {
        super.onAdClosed(adSlot)
        // 广告被关闭，应从RecyclerView中删除广告布局
        try {
            // A non-Int tag or an out-of-range index is caught and only printed.
            val position = adSlot.tagData as Int
            adapter.data.removeAt(position)
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

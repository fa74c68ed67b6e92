/*
 * Marks which list positions carry an ad, counting items across pages. Positions are skipped while
 * ads are off or the user has a monthly VIP, and the ad config gives the spacing. One instance
 * must live as long as the list it feeds.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import unnamed.AppUserState

/**
 * 列表数据中广告位置的计算：第 bannerAdFixedPos 条为固定广告，其后每 bannerAdN21Pos 条一个广告，
 * 条目数跨页累计，刷新第一页时 reset
 */
class ListDataHelper {

    /**
     * NULL means no ad; the BANNER_ pair is used only by changeData2AdList.
     */
    enum class ListAdType {
        NULL, FIXED_AD, N21_AD, BANNER_FIXED_AD, BANNER_N21_AD
    }

    // 已处理的条目数（跨页累计）
    private var count = 0

    /**
     * Call when the first page reloads, or positions carry on from the last page.
     */
    fun reset() {
        count = 0
    }

    private fun nextType(fixed: ListAdType, n21: ListAdType): ListAdType {
        // The index advances even when ads are off, so positions stay where they would be with ads
        // on.
        val index = count++
        if (!AdManager.canShowAd() || AppUserState.hasMonthlyVip()) {
            return ListAdType.NULL
        }
        // Defaults of 3 and 4 give ads at 0-based indices 3, 7, 11 and so on: index 3 gets the
        // fixed type, index 7 gets n21 because (7 − 3) % 4 == 0, and index 5 gets NULL.
        val fixedPos = AdManager.innerAdConfig?.bannerAdFixedPos ?: 3
        val n21Pos = AdManager.innerAdConfig?.bannerAdN21Pos ?: 4
        return when {
            index == fixedPos -> fixed
            // A non-positive spacing means no repeating ads after the fixed one.
            index > fixedPos && n21Pos > 0 && (index - fixedPos) % n21Pos == 0 -> n21
            else -> ListAdType.NULL
        }
    }

    /** 按位置给每个条目标记广告类型 */
    fun <T> insertAds(list: List<T>, mark: (T, ListAdType) -> Unit): ArrayList<T> {
        for (item in list) {
            mark(item, nextType(ListAdType.FIXED_AD, ListAdType.N21_AD))
        }
        // Returns a new list with the same items; insertAds only marks them.
        return ArrayList(list)
    }

    fun addItem(item: BaseBean, type: ListAdType) {
        item.coverAdType = type
    }

    /** 按位置在条目前插入广告条目（横幅） */
    fun <T> changeData2AdList(list: List<T>, mark: (T, ListAdType) -> Unit, create: (ListAdType) -> T): ArrayList<T> {
        val result = ArrayList<T>()
        for (item in list) {
            // The ad item is placed before the item at that position, and the item is also marked
            // with the type.
            val type = nextType(ListAdType.BANNER_FIXED_AD, ListAdType.BANNER_N21_AD)
            if (type != ListAdType.NULL) {
                result.add(create(type))
            }
            mark(item, type)
            result.add(item)
        }
        return result
    }

    /** 按位置在条目前插入广告条目 */
    fun <T> toListData(list: List<T>, create: (ListAdType) -> T): ArrayList<T> {
        // Like changeData2AdList, but with the non-banner types and without marking the items.
        val result = ArrayList<T>()
        for (item in list) {
            val type = nextType(ListAdType.FIXED_AD, ListAdType.N21_AD)
            if (type != ListAdType.NULL) {
                result.add(create(type))
            }
            result.add(item)
        }
        return result
    }

    /** 主题列表的广告条目：固定位 itemType 1，N21 位 itemType 2 */
    fun createThemeAdBean(type: ListAdType): ThemeBean =
        ThemeBean(itemType = if (type == ListAdType.FIXED_AD) 1 else 2)
}

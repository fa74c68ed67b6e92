/*
 * Holds the first drawing in memory until a matching second one arrives, then saves it in SPUtils'
 * default store for checkUnlock to compare against.
 */
package com.dalritro.pipi.wallpaper.textlock.utils

import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewState

/**
 * The text lock's pattern: drawn twice to set it (the second drawing must repeat the first), then kept
 * and compared on unlock.
 */
class PatternHelper {

    private var firstPattern: String? = null

    fun reset() {
        firstPattern = null
    }

    fun checkDrawLine(hitIndexList: List<Int>, callback: (LockViewState) -> Unit) {
        // Cell indexes are joined with commas, e.g. [0, 4, 8] becomes "0,4,8"; checkUnlock joins
        // the same way, so the strings compare directly.
        val pattern = hitIndexList.joinToString(SEPARATOR)
        val first = firstPattern
        if (first == null) {
            firstPattern = pattern
            callback(LockViewState.FINISH_DRAW_LINE_FOR_FIRST)
        } else if (first == pattern) {
            SPUtils.getInstance().put(PATTERN_KEY, pattern)
            firstPattern = null
            callback(LockViewState.FINISH_DRAW_LINE_FOR_SECOND)
        } else {
            // The first drawing is kept, so each retry is compared with it again until reset
            // clears it.
            callback(LockViewState.ERROR_DRAW_LINE_FOR_SECOND)
        }
    }

    fun checkUnlock(hitIndexList: List<Int>, callback: (LockViewState) -> Unit) {
        // An empty saved value never unlocks, even against an empty drawing.
        val saved = SPUtils.getInstance().getString(PATTERN_KEY, "")
        val pattern = hitIndexList.joinToString(SEPARATOR)
        callback(if (saved.isNotEmpty() && saved == pattern) LockViewState.FINISH_UNLOCK else LockViewState.ERROR_UNLOCK)
    }

    companion object {
        private const val PATTERN_KEY = "text_lock_pattern"
        private const val SEPARATOR = ","
    }
}

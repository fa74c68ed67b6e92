/*
 * Keeps the list of texts shown on the nine lock cells and builds the 3x3 grid of cells that carry
 * them. The list is loaded lazily on first access from a JSON string in SharedPreferences. If that
 * string is empty or fails to parse, a list of nine defaults is used instead. setTextAt writes one
 * entry and then saves the whole list again. Edits made directly on the list from getTexts are
 * only written to storage on the next setTextAt.
 */
package com.dalritro.pipi.wallpaper.textlock.utils

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import unnamed.LockCell
import unnamed.StringDecoder

object CellFactory {

    private val prefsKey = StringDecoder.decode("")
    private val textListHolder: MutableList<String> by lazy {
        loadTexts()
    }

    private fun saveTexts() {
        val json = GsonUtils.toJson(getTexts())
        SPUtils.getInstance().put(prefsKey, json)
    }

    private fun loadTexts(): MutableList<String> {
        val json = SPUtils.getInstance().getString(prefsKey)
        return try {
            if (TextUtils.isEmpty(json)) {
                mutableListOf(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
                )
            } else {
                // A stored list may have any length. Reads and writes below check the index, so a
                // shorter list leaves the later cells with empty text.
                GsonUtils.fromJson<MutableList<String>>(
                    json,
                    GsonUtils.getListType(String::class.java)
                )
            }
        } catch (e: Exception) {
            mutableListOf(
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
            )
        }
    }

    /**
     * This returns the live shared list, not a copy.
     */
    fun getTexts(): MutableList<String> = textListHolder

    private fun getTextAt(index: Int): String {
        // An index past the end gives an empty string instead of throwing.
        return if (index < getTexts().size) getTexts()[index] else ""
    }

    fun setTextAt(index: Int, value: String) {
        // An index past the end is ignored, and nothing is saved.
        if (index < getTexts().size) {
            getTexts()[index] = value
            saveTexts()
        }
    }

    fun createCells(width: Int, height: Int, left: Int, right: Int, top: Int, bottom: Int): List<LockCell> {
        val cells = ArrayList<LockCell>()
        // For example, width 800 with no padding gives cellWidth 100, so the columns are centred
        // at x = 100, 400 and 700.
        val cellWidth = (width - left - right) / 8f
        val cellHeight = (height - top - bottom) / 8f
        // 3x3 grid: cell centres sit at 1/8, 4/8 and 7/8 of the padded area
        for (i in 0 until 9) {
            // Cells are numbered row by row: i = 5 gives row 1, col 2, and i = 8 is the
            // bottom-right cell.
            val row = i / 3
            val col = i % 3
            cells.add(LockCell(i, col, row, left + (3 * col + 1) * cellWidth, top + (3 * row + 1) * cellHeight, cellWidth, text = getTextAt(i)))
        }
        return cells
    }
}

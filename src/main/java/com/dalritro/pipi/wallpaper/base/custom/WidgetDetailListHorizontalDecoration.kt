/*
 * Centres the first and last cards of a horizontal RecyclerView on screen and puts 20dp gaps
 * between the others. It does this by rewriting each child's layout margins rather than filling
 * outRect; the two edge margins come lazily from the start and end config entities.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import unnamed.ConfigEntity
import unnamed.StringDecoder

class WidgetDetailListHorizontalDecoration(context: Context, startPo: ConfigEntity, endPo: ConfigEntity) :
    RecyclerView.ItemDecoration() {
    var context: Context = context

    /**
     * Computed once on first use, so later screen-width changes are not picked up.
     */
    private val startDistance: Int by lazy { calculateDistance(startPo) }
    private val endDistance: Int by lazy { calculateDistance(endPo) }

    private var spacing = ConvertUtils.dp2px(20f)

    // Margin that centres an item of the entity's width on the screen
    private fun calculateDistance(lp: ConfigEntity): Int {
        return when (lp.category) {
            StringDecoder.decode(""), StringDecoder.decode("") -> {
                // Half the screen minus half the card; for example, a 1080 px screen and a card of
                // 900 px give 540 - 450 = 90.
                val distance = (ScreenUtils.getScreenWidth() / 2) - (context.resources.getDimensionPixelSize(R.dimen.pipi_dp_305) / 2)
                distance
            }
            else -> {
                val distance = (ScreenUtils.getScreenWidth() / 2) - (context.resources.getDimensionPixelSize(R.dimen.pipi_dp_140) / 2)
                distance
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val currentItemPosition = parent.getChildAdapterPosition(view)
        val lp = view.layoutParams as RecyclerView.LayoutParams
        val itemCount = parent.adapter!!.itemCount
        // With a single item, position 0 takes the first branch, so the end margin is never
        // applied.
        when (currentItemPosition) {
            0 -> lp.setMargins(startDistance, 0, spacing, 0)
            itemCount - 1 -> lp.setMargins(spacing, 0, endDistance, 0)
            else -> lp.setMargins(spacing, 0, spacing, 0)
        }
        // Margins are written straight to the layout params, so super leaves outRect at zero.
        view.layoutParams = lp
        super.getItemOffsets(outRect, view, parent, state)
    }
}

/*
 * Centres a horizontal RecyclerView's first and last items by adding margins to them. The first
 * item gets a left margin and the last item a right margin, each equal to half the parent width
 * minus half the item width. getItemOffsets reads the item's adapter position and the adapter's
 * item count, then posts applyOffsets to the item view so the margins are set after the current
 * layout pass. applyOffsets gets the offset from resolveOffset, which computes it once through
 * calculateOffset and reuses it for later items.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.StringDecoder

// 通过首尾条目的边距让其居中显示
class HorizontalDecoration : RecyclerView.ItemDecoration() {


    // 缓存偏移量，避免重复计算
    private var cachedOffset = 0

    // 调整条目偏移
    private fun applyOffsets(
        horizontalDecoration: HorizontalDecoration,
        parent: RecyclerView,
        view: View,
        position: Int,
        params: RecyclerView.LayoutParams,
        itemCount: Int,
        outRect: Rect,
        state: RecyclerView.State
    ) {
        // 计算条目居中所需的偏移
        val offset = horizontalDecoration.resolveOffset(parent, view)
        horizontalDecoration.cachedOffset = offset

        // 首个条目设置左边距，末个条目设置右边距，其余清零
        when (position) {
            // With a single item, position 0 matches this branch first, so that item gets only the
            // left margin.
            0 -> params.setMargins(offset, 0, 0, 0)
            itemCount - 1 -> params.setMargins(0, 0, offset, 0)
            else -> params.setMargins(0, 0, 0, 0)
        }

        view.layoutParams = params
        super.getItemOffsets(outRect, view, parent, state)
    }

    private fun resolveOffset(
        parent: RecyclerView,
        view: View
    ): Int {
        // A cached value of zero or less counts as not computed, so a zero-width measurement is
        // recalculated on the next call.
        return if (cachedOffset > 0) {
            cachedOffset
        } else {
            calculateOffset(parent, view).also { cachedOffset = it }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view being removed may report NO_POSITION (-1), which falls to the else branch and has
        // its margins cleared.
        val position = parent.getChildAdapterPosition(view)
        Tag.log(StringDecoder.decode("") + position + StringDecoder.decode("") + parent.childCount)

        val params = view.layoutParams as RecyclerView.LayoutParams
        val adapter = parent.adapter!!
        val itemCount = adapter.itemCount

        // 延后到 view.post {} 中设置边距
        view.post {
            applyOffsets(this, parent, view, position, params, itemCount, outRect, state)
        }
    }


    fun calculateOffset(parent: RecyclerView, view: View): Int {
        val parentWidth = if (parent.width != 0) parent.width else parent.measuredWidth
        val length = view.measuredWidth
        val viewWidth = view.width
        // 计算偏移量
        val offset = (parentWidth / 2 - viewWidth / 2)
        return offset
    }
}

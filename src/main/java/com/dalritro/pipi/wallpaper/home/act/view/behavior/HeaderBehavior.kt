/*
 * Moves a header by translationY in answer to nested vertical scrolls of a sibling list, between 0
 * (fully shown) and the value given to setOffset. onNestedPreScroll consumes exactly the distance
 * the header moved, so the list scrolls only the rest. Each move is reported to the inherited
 * scrollListener and to the optional HeaderListener, including reaching either end. Scrolls with
 * no vertical axis are refused when they start.
 */
package com.dalritro.pipi.wallpaper.home.act.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import unnamed.ScrollBehavior

/**
 * Header that scrolls up with the list below it, down to [setOffset] (a negative translation), and back.
 */
class HeaderBehavior(context: Context?, attrs: AttributeSet?) : ScrollBehavior<View>(context, attrs) {

    interface HeaderListener {
        fun onScrolled(show: Boolean, offset: Int, maxOffset: Int)
        fun onCollapsed()
        fun onExpanded()
    }

    /**
     * Must be zero or negative: the clamp below uses the range minOffset..0, and a positive value
     * makes that range empty, so coerceIn throws.
     */
    private var minOffset = 0
    private var pinned = false
    private var headerListener: HeaderListener? = null

    fun setOffset(offset: Int) {
        minOffset = offset
    }

    fun setPinned(pinned: Boolean) {
        this.pinned = pinned
    }

    fun setHeaderListener(listener: HeaderListener?) {
        headerListener = listener
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int
    ): Boolean {
        val vertical = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
        if (vertical) scrollListener?.onDragStart()
        return vertical
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        // Scrolling up first collapses the header; scrolling down expands it once the list is at its top.
        if (dy > 0 || !target.canScrollVertically(-1)) {
            val old = child.translationY
            // Example: with minOffset -300, translation -100 and dy 50, now is -150 and 50 is
            // consumed. With dy 400 the result clamps to -300 and 200 is consumed.
            val now = (old - dy).coerceIn(minOffset.toFloat(), 0f)
            if (now != old) {
                child.translationY = now
                consumed[1] = (old - now).toInt()
                scrollListener?.onScrolled(target, child, dx.toFloat(), old - now)
                // show is false only when the header sits at full collapse.
                headerListener?.onScrolled(now > minOffset, now.toInt(), minOffset)
                if (now == minOffset.toFloat()) headerListener?.onCollapsed()
                if (now == 0f) headerListener?.onExpanded()
            }
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        // Both ends are reported on every stop, whether or not the header moved.
        scrollListener?.onDragEnd()
        scrollListener?.onScrollEnd()
    }
}

/*
 * Keeps a content view directly below a header inside a CoordinatorLayout. It depends on the view
 * whose id equals headerId and measures itself to the parent height minus headerOffset. It lays
 * out from the header's bottom edge and copies the header's translationY on layout and on every
 * header change, so both move together.
 */
package com.dalritro.pipi.wallpaper.home.act.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Content laid out under the header [headerId], following its translation; it keeps [headerOffset] of the header when collapsed.
 */
class ContentBehavior(context: Context?, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {
    var headerId = 0
    var headerOffset = 0

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        dependency.id == headerId

    override fun onMeasureChild(
        parent: CoordinatorLayout, child: View, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int
    ): Boolean {
        // Example: parent height 2000 and headerOffset 300 give an exact height of 1700. An offset
        // larger than the parent height clamps the result to 0.
        val height = View.MeasureSpec.getSize(parentHeightMeasureSpec) - headerOffset
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
            View.MeasureSpec.makeMeasureSpec(height.coerceAtLeast(0), View.MeasureSpec.EXACTLY), heightUsed)
        return true
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        // Returning false when no header is found leaves the child to CoordinatorLayout's default
        // layout.
        val header = parent.findViewById<View>(headerId) ?: return false
        child.layout(0, header.bottom, child.measuredWidth, header.bottom + child.measuredHeight)
        child.translationY = header.translationY
        return true
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        child.translationY = dependency.translationY
        return true
    }
}

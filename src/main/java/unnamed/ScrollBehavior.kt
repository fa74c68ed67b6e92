/*
 * Gives CoordinatorLayout behaviors a listener slot for scroll, drag and scroll-end events.
 * Subclasses call the listener, and a caller attaches it with setScrollListener.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A CoordinatorLayout behavior that reports the nested scrolls it takes part in.
 */
abstract class ScrollBehavior<V : View>(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    interface ScrollListener {
        fun onScrolled(recyclerView: View?, header: View?, dx: Float, dy: Float)
        fun onDragStart()
        fun onDragEnd()
        fun onScrollEnd()
    }

    /**
     * Exposed as a plain field so Java subclasses read it directly; null means nobody listens.
     */
    @JvmField
    protected var scrollListener: ScrollListener? = null

    fun setScrollListener(listener: ScrollListener?) {
        scrollListener = listener
    }
}

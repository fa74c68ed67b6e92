/*
 * A single shared controller for the promotion bubble. bindView stores the view, and scroll
 * listeners and tab callbacks switch its visibility. The onMineTab flag turns every show() into a
 * no-op while the mine tab is selected.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage

/**
 * The main screen's promotion bubble (the new-user gift's entry) and the app's open popups: the bubble hides on
 * the mine tab and while a list scrolls, and shows again on the other tabs and when the list stops.
 */
object DialogManager {
    private var bubble: View? = null
    private var onMineTab = false

    fun bindView(view: View?) {
        // Only the last bound bubble is tracked: binding another replaces it, and binding null
        // makes show and dismiss do nothing.
        bubble = view
        show()
        view?.let { NewUserGiftManage.attachEntryView(it) }
    }

    fun show() {
        if (!onMineTab) bubble?.visibility = View.VISIBLE
    }

    fun dismiss() {
        bubble?.visibility = View.GONE
    }

    /** Closes every popup that shows. */
    fun dismissAll() {
        PopupManager.dismissAll()
    }

    fun onMineTabSelected() {
        onMineTab = true
        dismiss()
    }

    fun onOtherTabSelected() {
        onMineTab = false
        show()
    }

    fun bindRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Dragging and settling hide the bubble; when scrolling stops it comes back,
                // unless the mine tab is selected.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) show() else dismiss()
            }
        })
    }

    /**
     * Each of these aliases, like bindRecyclerView itself, adds a new listener, so binding the
     * same list twice adds two listeners.
     */
    fun register(recyclerView: RecyclerView) = bindRecyclerView(recyclerView)
    fun attachTo(recyclerView: RecyclerView) = bindRecyclerView(recyclerView)
    fun attachRecyclerView(recyclerView: RecyclerView) = bindRecyclerView(recyclerView)
    fun bindRecycler(recyclerView: RecyclerView) = bindRecyclerView(recyclerView)
    fun setup(recyclerView: RecyclerView) = bindRecyclerView(recyclerView)
}

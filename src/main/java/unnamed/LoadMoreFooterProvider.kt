/*
 * Supplies the footer views for the load-more feature of BaseRecyclerViewAdapterHelper. One
 * inflated layout holds the loading, complete, end and fail views, and each is returned by its id.
 * The end view also has a feedback row that opens SuggestAct.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.home.act.SuggestAct

/**
 * This stored context, not the view's own context, starts the feedback activity.
 */
open class LoadMoreFooterProvider(var context: Context) : BaseLoadMoreView() {
    override fun getRootView(viewGroup: ViewGroup): View {
        // attachToRoot is false because the adapter adds the footer to the list itself.
        return LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_home_tab_list_foot, viewGroup, false)
    }

    override fun getLoadingView(baseViewHolder: BaseViewHolder): View {
        return baseViewHolder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadComplete(baseViewHolder: BaseViewHolder): View {
        return baseViewHolder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(baseViewHolder: BaseViewHolder): View {
        val loadEndView = baseViewHolder.getView<LinearLayout>(R.id.load_more_load_end_view)
        // The listener is set again on every call, replacing the previous one. The row's id comes
        // from a different package's R class than the other ids.
        loadEndView.findViewById<LinearLayout>(com.dalritro.pipi.wallpaper.R.id.rlListFootFeedback)
            .setOnClickListener {
                context.startActivity(Intent(context, SuggestAct::class.java))
            }
        return loadEndView
    }

    override fun getLoadFailView(baseViewHolder: BaseViewHolder): View {
        return baseViewHolder.getView(R.id.load_more_load_fail_view)
    }
}

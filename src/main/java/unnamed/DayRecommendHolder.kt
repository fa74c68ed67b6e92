/*
 * Shows a horizontal strip of daily recommended wallpapers inside an existing view. init wires the
 * click handlers, then registers the holder with a HomePresenter and requests list page 1. The
 * presenter answers through onWallPapersLoaded, which sets up the RecyclerView and fills the
 * adapter. Tapping the home text opens the day-recommend screen. Tapping an item opens the detail
 * screen with the whole list and the tapped position, then reports an event for that wallpaper.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity
import com.dalritro.pipi.wallpaper.recommend.day.interact.DayRecommendHeadAdapter

class DayRecommendHolder(val context: Context, val rootView: View) : RecommendListView {

    private var presenter: HomePresenter = HomePresenter()
    private var adapter: DayRecommendHeadAdapter = DayRecommendHeadAdapter()

    fun init() {
        bindListeners()
        loadData()
    }

    private fun bindListeners() {
        rootView.findViewById<TextView>(R.id.dayRecommendHome).setOnClickListener { view -> onHomeClick(view) }
        adapter.setOnItemClickListener { baseQuickAdapter, view, position -> onItemClick(baseQuickAdapter, view, position) }
    }

    private fun loadData() {
        // The holder registers itself first, so the presenter has this holder as its callback
        // target for the request on the next line.
        presenter.attachView(this)
        presenter.getRecommendList(1)
    }

    override fun onPageSelected(position: Int) {
    }

    /**
     * The layout manager and adapter are set again on every delivery, and the RecyclerView is
     * looked up by id each time.
     */
    override fun onWallPapersLoaded(data: ArrayList<WallPaperBean>) {
        rootView.findViewById<RecyclerView>(R.id.dayRecommendHomeRecyclerView).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rootView.findViewById<RecyclerView>(R.id.dayRecommendHomeRecyclerView).adapter = adapter
        adapter.setList(data)
    }

    private fun onHomeClick(view: View) {
        DayRecommendActivity.start(context)
    }

    private fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast expects the adapter's data to be an ArrayList of WallPaperBean. The same list
        // and position go to the detail screen and the event report, so result[position] is the
        // tapped wallpaper.
        var result = baseQuickAdapter.data as ArrayList<WallPaperBean>
        DetailPresenter.startDetail(context, DetailSetArgs(result, position), pageTag = PageTag.DAY_RECOMMEND)
        WallPaperModuleHelper.reportEvent(4, result[position].id)
    }

}

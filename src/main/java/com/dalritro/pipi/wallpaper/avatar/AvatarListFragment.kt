/*
 * Shows one category's avatars in a three-column grid, loaded a page at a time through
 * HomePresenter. Pull-to-refresh and bindListener reset page to 1 and fetch. Load-more fetches the
 * next page, and fetchData either replaces or appends the results, advancing page only after a
 * full page arrives. The fragment registers with callback when its view is created and unregisters
 * when it is destroyed. The callback also supplies the grid's radius mode, and tapping an item
 * opens a download dialog whose completion is passed back to callback.
 */
package com.dalritro.pipi.wallpaper.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.avatar.dialog.AvatarDownloadDialog
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import kotlinx.android.synthetic.main.fragment_avatar_personalized_list.*
import unnamed.AdapterStatusView
import unnamed.AvatarCallback
import unnamed.EventTracker3
import unnamed.StringDecoder

class AvatarListFragment : BaseFragment(), AdapterStatusView {

    /**
     * While this is null, fetchData returns without a request. Its code is sent as the request tag
     * and its name is used as the event object id.
     */
    var category: CategoryBean? = null
    /**
     * Must be set before onCreateView for attachFragment to reach it. While null, the radius mode
     * defaults to 0 and download completion is not forwarded.
     */
    var callback: AvatarCallback? = null

    private val presenter = HomePresenter()
    private val adapter = AvatarListAdapter()
    /**
     * This is the next page to request. It is reset to 1 by bindListener and incremented only
     * after a full page arrives.
     */
    private var page = 1
    private var pageSize = 10

    override fun getLayoutId(): Int {
        return R.layout.fragment_avatar_personalized_list
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Tag.log(StringDecoder.decode(""))
        // Paired with detachFragment in onDestroyView, so registration follows the view's
        // lifetime.
        callback?.attachFragment(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Tag.log(StringDecoder.decode(""))
        callback?.detachFragment(this)
    }

    override fun initView() {
        super.initView()
        srlAvatar.setRefreshHeader(ClassicsHeader(requireContext()))
        rvAvatar.layoutManager = GridLayoutManager(context, 3)
        rvAvatar.adapter = adapter
        rvAvatar.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    // Report once scrolling stops, and again when the fully loaded list is scrolled to its end
                    EventTracker3.report(StringDecoder.decode(""), EventTracker3.createEvent(StringDecoder.decode(""), StringDecoder.decode(""), action = StringDecoder.decode(""), objectId = category?.name ?: ""))
                    val layoutManager = rvAvatar.layoutManager as GridLayoutManager
                    // A second report is sent only when the last row is fully visible and
                    // load-more has already ended.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
                        && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End
                    ){
                        EventTracker3.report(StringDecoder.decode(""), EventTracker3.createEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), category?.name ?: ""))
                    }
                }
            }
        })
        // Falls back to mode 0 when no callback is set.
        adapter.setRadiusMode(callback?.defaultRadiusMode() ?: 0)
    }

    override fun initListener() {
        super.initListener()
        srlAvatar.setOnRefreshListener {
            // Refresh goes through bindListener so that page returns to 1 and the list is replaced
            // rather than appended.
            bindListener()
        }
        adapter.setOnItemClickListener {
            a,v,i ->
            onItemClick(a, v, i)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            fetchData()
        }
    }

    override fun refreshData() {
        super.refreshData()
        EventTracker3.report(StringDecoder.decode(""), EventTracker3.createEvent(StringDecoder.decode(""), StringDecoder.decode(""), action = StringDecoder.decode(""), objectId = category?.name ?: ""))
    }

    override fun bindListener() {
        super.bindListener()
        page = 1
        fetchData()
    }

    override fun setAdapterStatus(radiusMode: Int) {
        adapter.setRadiusMode(radiusMode)
    }

    private fun fetchData() {
        val bean = category ?: return
        presenter.getMixedList(page, pageSize, type = StringDecoder.decode(""), tag = bean.code ?: "", onError = {
        }, onResult = {


            val list = mutableListOf<AvatarBean>().apply {
                // The mixed list may hold other item types; only AvatarBean items are kept, and
                // the filtered count is what drives paging below.
                this.addAll(it.filterIsInstance<AvatarBean>())
            }
            if (page == 1){
                srlAvatar.finishRefresh()
                adapter.setNewData(list)
            }else{
                adapter.addData(list)
            }
            if (list.size >= pageSize){
                adapter.loadMoreModule.loadMoreComplete()
                page++
            }else{
                adapter.loadMoreModule.loadMoreEnd()
            }
        })
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A click on an item that is not an AvatarBean is ignored.
        val bean = adapter.getItem(position) as? AvatarBean ?: return
        val eventHelper = EventHelper().apply {
            this.bean = bean
            actionType = 14
            beanType = StringDecoder.decode("")
            fromPage = StringDecoder.decode("")
            objectId = category?.name ?: ""
        }
        // this.adapter is needed because the parameter shadows the field. The grid's radius mode
        // is passed so the dialog matches the list.
        AvatarDownloadDialog.show(requireContext(), bean, eventHelper, this.adapter.getRadiusMode()) {
            callback?.onDownloadComplete(requireActivity(), bean, eventHelper)
        }
    }

}

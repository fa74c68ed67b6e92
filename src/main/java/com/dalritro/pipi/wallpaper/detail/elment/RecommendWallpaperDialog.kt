/*
 * Shows a bottom popup with a two-column grid of recommended wallpapers, loaded page by page, from
 * which the user can add one wallpaper at a time. setupViews builds the grid, then registers the
 * close and load-more handlers, then requests the first page. Each successful response either
 * replaces or extends the adapter's list, and pageNo moves forward only when a full page came
 * back. Tapping add checks the remaining selection capacity, posts the wallpaper on the default
 * EventBus, and shows a loading dialog that is replaced by a toast one second later.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.dialog_remommend_wallpaper.view.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.EventTracker3
import unnamed.HomeApi
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.LoadingDialogManager
import unnamed.Protocol
import unnamed.StringDecoder
import unnamed.WallpaperListEvent

/**
 * 推荐壁纸弹窗
 */
@SuppressLint("ViewConstructor")
class RecommendWallpaperDialog(var mContext: Context) :
    BaseBottomPopupView(mContext) {
    /**
     * Sent as the request size and also compared with the returned count to decide whether another
     * page may exist.
     */
    var pageSize: Int = 100
    /**
     * 1-based page number shared by requestData and the load-more listener; page 1 replaces the
     * list, and later pages append to it.
     */
    var pageNo: Int = 1

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_remommend_wallpaper
    }

    /**
     * The adapter must be attached before requestData fills it, and the load-more listener needs
     * the adapter's loadMoreModule.
     */
    override fun setupViews() {
        super.setupViews()
        initList()
        bindEvent()
        requestData()
    }

    /**
     * 初始化 recycleview
     */
    private fun initList() {
        rcvList.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        rcvList.adapter = adapter
    }

    /**
     * 绑定事件
     */
    private fun bindEvent() {
        imgClose.setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            dismiss()
        }
        // Each load-more request reuses requestData with the current pageNo, which the previous
        // full page already advanced.
        adapter.loadMoreModule.setOnLoadMoreListener {
            requestData()
        }
    }

    /**
     * Lazy, so initList, bindEvent and requestData all share the one Adapter instance created on
     * first access.
     */
    val adapter by lazy { Adapter() }


    /**
     * Implementing LoadMoreModule is what gives the adapter the loadMoreModule used for paging.
     */
    class Adapter : BaseQuickAdapter<WallPaperBean,  BaseViewHolder>(R.layout.item_recommend_mutil_wallpaper_list),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
            val imgCover = holder.itemView.findViewById<ImageView>(R.id.imgCover)
            Glide.with(context).load(item.reSizeImg).into(imgCover)
            // 点击添加：上报后将该壁纸发送给多选页面
            holder.itemView.findViewById<TextView>(R.id.tvAdd).setOnClickListener {
                EventTracker3.track(
                    StringDecoder.decode(""),
                    EventTracker3.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        contentId = item.id.toString()
                    )
                )
                // Asks for room for one more item; if refused, nothing is posted, though the tap
                // was already tracked.
                if (!MulticlassWallpaperAct.canSelectMore(1)) {
                    return@setOnClickListener
                }
                LoadingDialogManager.show(StringDecoder.decode(""))
                val bus = EventBus.getDefault()
                // The single tapped wallpaper is wrapped in a list because WallpaperListEvent
                // carries a list.
                val list = ArrayList<WallPaperBean>()
                list.add(item)
                bus.post(WallpaperListEvent(list))
                // A fixed 1000 ms delay closes the loading dialog and shows the toast, whether or
                // not any subscriber has finished handling the event.
                Handler(Looper.getMainLooper()).postDelayed({
                    ToastUtils.showShort(StringDecoder.decode(""))
                    LoadingDialogManager.dismiss()
                }, 1000L)
            }
        }
    }

    /**
     * 获取壁纸列表
     */
    private fun requestData() {
        val url = StringDecoder.decode("")
        val param = JSONObject()
        // Request body carries the page number, the page size and a constant 0.
        param.put(StringDecoder.decode(""), pageNo)
        param.put(StringDecoder.decode(""), pageSize)
        param.put(StringDecoder.decode(""), 0)
        HomeApi().request(param, url, object : Protocol.JsonCallback {
            override fun onSuccess(result: JSONObject?) {
                if (result != null) {
                    // The list arrives as a JSON array string under one key and is parsed into
                    // WallPaperBean objects.
                    val data = GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        result.optString(StringDecoder.decode("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                    // On the first page an empty result installs the empty view; later empty pages
                    // only end loading.
                    if (pageNo == 1) {
                        adapter.setList(data)
                        if (data.size == 0){
                            val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                            emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = StringDecoder.decode("")
                            adapter.setEmptyView(emptyView)
                        }
                    } else {
                        adapter.addData(data)
                    }

                    // 满一页时允许继续加载下一页
                    if (data.size >= pageSize){
                     adapter.loadMoreModule.loadMoreComplete()
                        pageNo ++
                    }else{
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }

            // A failed request changes neither the list nor pageNo.
            override fun onFailure(e: JSONObject?) {
            }
        })
    }


    /**
     * 上报弹窗弹出
     */
    override fun reportShow() {
        // Runs the base show handling first, then tracks the popup's display.
        super.reportShow()
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")
            )
        )
    }
}

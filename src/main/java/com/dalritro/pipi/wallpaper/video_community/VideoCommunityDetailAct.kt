/*
 * Shows community videos in a vertical list that moves one item at a time, starting at a chosen
 * item, and reports view and dwell events as the user moves between videos. A caller passes the
 * list and the start index through the Launcher companion. The companion keeps them in a static
 * field, and initData reads that field. When scrolling settles, updateCurrentPosition reports
 * events and refreshes the adapter, and the lifecycle callbacks are passed on to the adapter.
 */
package com.dalritro.pipi.wallpaper.video_community

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.EventTracker3

class VideoCommunityDetailAct : BaseActivity() {

    /**
     * Index of the current item. It comes from the launch data at first, then from the first fully
     * visible item each time scrolling settles.
     */
    var position=0
    var videoList=ArrayList<VideoCommunityBean>()


    /**
     * Created when the field is initialized, with this activity passed in. The same instance is
     * attached to the list and receives the lifecycle calls below.
     */
    var adapter= VideoCommunityDetailListAdapter(this)

    override fun onStart() {
        super.onStart()
        adapter.onActivityStart()
    }

    override fun onStop() {
        super.onStop()
        adapter.onActivityStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.onActivityDestroy()
    }

    override fun afterInit() {
        super.afterInit()
    }


    override fun initListener() {
        super.initListener()
        // Reports the item that is visible when the screen is closed, then finishes. If no item is
        // visible, only finish runs.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            // 关闭前上报当前可见视频的事件
            adapter.getFirstVisibleBean()?.let { finalBean ->
                unnamed.EventTracker3.report(
                    StringDecoder.decode(""), unnamed.EventTracker3.build(
                        pageId = StringDecoder.decode(""),
                        moduleId = StringDecoder.decode(""),
                        posId = StringDecoder.decode(""),
                        cardId = StringDecoder.decode(""),
                        itemId = finalBean.videoId ?: "",
                        sourceApp = adapter.joinSourceTypes(finalBean),
                        impVersion = adapter.joinConfigIds(finalBean)
                    )
                )
            }
            finish()

        }
        findViewById<RecyclerView>(R.id.rcvList).addOnScrollListener(object:RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Because this runs only on IDLE, the update happens once per settled swipe, not
                // at every step of a drag or fling.
                if(newState== RecyclerView.SCROLL_STATE_IDLE){
                    updateCurrentPosition()

                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // If there is no launch data, the index falls back to 0 and the list to an empty one.
        position= getData()?.pos?:0
        videoList= getData()?.list?: ArrayList()

    }



    override fun initView() {
        super.initView()
        val linearLayoutManager=LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        findViewById<RecyclerView>(R.id.rcvList).apply {
            layoutManager=linearLayoutManager
            adapter=this@VideoCommunityDetailAct.adapter
        }
        // The snap helper makes each swipe stop on a single item, so the list pages one item at a
        // time.
        PagerSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.rcvList))

        adapter.setData(videoList)
        // position must be the index of an existing entry in videoList here.
        var item=videoList.get(position)
        Glide.with(this).load(item.thumbUrl).into(findViewById<ImageView>(R.id.imgPreView))

        findViewById<RecyclerView>(R.id.rcvList)?.scrollToPosition(position)
        // The thumbnail covers the list while it jumps to position. After 300 ms the thumbnail is
        // hidden and the items are refreshed.
        findViewById<RecyclerView>(R.id.rcvList)?.postDelayed({
            findViewById<ImageView>(R.id.imgPreView).visibility= View.GONE
            adapter.refreshItems()
        },300)

    }




        override fun getLayoutId(): Int {
            return R.layout.activity_layout_video_community
        }
    @Keep
    data class DataBean(
        var pos:Int = 0,
        var list: ArrayList<VideoCommunityBean>
    )



    /**
     * It first reports the first visible item. Next, for the adapter's current item, it reports a
     * dwell event in whole seconds if a start time exists and is earlier than now. For example, a
     * start of 10,000 ms and a time now of 14,500 ms gives 4. Last, it moves position to the first
     * fully visible item.
     */
    private fun updateCurrentPosition() {
        adapter.getFirstVisibleBean()?.let { finalBean ->
            unnamed.EventTracker3.report(
                StringDecoder.decode(""), unnamed.EventTracker3.build(
                    pageId = StringDecoder.decode(""),
                    moduleId = StringDecoder.decode(""),
                    cardId = StringDecoder.decode(""),
                    itemId = finalBean.videoId ?: "",
                    sourceApp = adapter.joinSourceTypes(finalBean),
                    impVersion = adapter.joinConfigIds(finalBean)
                )
            )
        }
        adapter.currentBean?.let {
            val currentTime = System.currentTimeMillis()
            val startTime = it.startTime
            Tag.log(StringDecoder.decode("")+it.videoId+StringDecoder.decode("")+ com.blankj.utilcode.util.TimeUtils.millis2String(
                currentTime)+StringDecoder.decode("")+
                    com.blankj.utilcode.util.TimeUtils.millis2String(
                        startTime))
            if(startTime!=0L&&currentTime>startTime){
                val residenceTime = (currentTime - startTime)/1000
                unnamed.EventTracker3.report(
                  StringDecoder.decode(""), unnamed.EventTracker3.build(
                        pageId = StringDecoder.decode(""),
                        moduleId = StringDecoder.decode(""),
                        posId = StringDecoder.decode(""),
                        cardId = StringDecoder.decode(""),
                        itemId = it.videoId ?: "",
                        residenceTime = residenceTime.toString(),
                        sourceApp = adapter.joinSourceTypes(it),
                        impVersion = adapter.joinConfigIds(it)
                    )
              )
            }
        }
        // 使用LinearLayoutManager获取第一个完全可见项
        val layoutManager = findViewById<RecyclerView>(R.id.rcvList).layoutManager
            ?: throw NullPointerException(StringDecoder.decode(""))
        /**
         * The cast relies on the LinearLayoutManager that initView sets.
         */
        val currentPosition = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

        /**
         * If no item is fully on screen, for example partway through a snap, position and the
         * adapter are left unchanged.
         */
        if (currentPosition == RecyclerView.NO_POSITION) {
            return
        }

        // 更新当前位置
        position = currentPosition
        Tag.log(StringDecoder.decode("")+currentPosition)
        adapter.refreshItems()

    }

    companion object Launcher {
        /**
         * Holds the payload from start until initData runs, because the Intent carries only the
         * target class.
         */
        private var currentData: DataBean? = null

        /**
         * setData runs before startActivity, so the payload is already stored when the new
         * activity reads it.
         */
        fun start(context: Context, bean: DataBean) {
            setData(bean)
            context.startActivity(Intent(context, VideoCommunityDetailAct::class.java))
        }

        fun setData(bean: DataBean?) {
            currentData = bean
        }

        fun getData(): DataBean? {
            return currentData
        }
    }




}

/*
 * Shows three fixed wallpaper categories as horizontally paging video previews, with a matching
 * index strip below them. The companion start method stores the launching bean in a static field,
 * and AssortedWallpaperManage reads that field when the activity is constructed. loadData fills
 * both adapters from one shared list and binds the first entry. After each scroll settles, the
 * listener rebinds the setup button, moves the index selection and plays the visible video.
 * EventBus and ShortcutsManager registrations made in registerEvents are undone in onDestroy.
 */
package com.dalritro.pipi.wallpaper.assorted

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.assorted.adapter.IndexAdapter
import com.dalritro.pipi.wallpaper.assorted.adapter.VideoPreviewAdapter
import com.dalritro.pipi.wallpaper.assorted.bean.AssortedWallpaperBean
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import kotlinx.android.synthetic.main.activity_assorted_wallpaper.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker3
import unnamed.ExecItem
import unnamed.PageNavigator
import unnamed.StringDecoder
import unnamed.TypeCode

class AssortedWallpaperActivity : BaseActivity() {

    private val indexAdapter = IndexAdapter()

    private val videoPreviewAdapter = VideoPreviewAdapter(this)

    /**
     * This field reads currentBean when the activity instance is created, so start must assign it
     * before startActivity runs.
     */
    private val wallpaperManage = AssortedWallpaperManage(this, currentBean)

    companion object {
        private var currentBean : WallPaperBean? = null

        fun start(context: Context, wallpaperBean: ExecItem?) {
            // The safe cast leaves currentBean null for any ExecItem that is not a WallPaperBean,
            // which overwrites the previous value and skips the launch.
            currentBean = wallpaperBean as? WallPaperBean

            currentBean?.let {
                context.startActivity(Intent(context, AssortedWallpaperActivity::class.java))
            }
        }

        /**
         * 判断是否为分类壁纸视频对应的广告
         */
        fun isAssortedAd(wallpaperBean: ExecItem?): Boolean {
            // With no inner ad config loaded, the id falls back to 0, so only an execId of "0"
            // matches. A null bean gives a null execId, which never equals the string, so the
            // result is false.
            val assortedVideoId = AdManager.innerAdConfig?.assortedVideoId ?: 0
            Tag.log(StringDecoder.decode("") + wallpaperBean?.execId)
            return wallpaperBean?.execId == assortedVideoId.toString()
        }
    }

    override fun getLayoutId() = R.layout.activity_assorted_wallpaper

    override fun onDestroy() {
        super.onDestroy()
        videoPreviewAdapter?.release()
        EventBus.getDefault().unregister(this)
        ShortcutsManager.unregister(this)
    }

    /**
     * Any posted TypeCode event refreshes the theme on the main thread, and its payload is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(pd: TypeCode) {
        wallpaperManage.refreshTheme()
    }

    override fun registerEvents() {
        ShortcutsManager.register(this)
        EventBus.getDefault().register(this)
    }

    override fun initRecyclerViews() {
        // The snap helper makes each fling stop on one full page, so the scroll listener normally
        // finds exactly one completely visible item.
        PagerSnapHelper().attachToRecyclerView(videoRecyclerView)
        videoRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        videoRecyclerView.adapter = videoPreviewAdapter
        videoPreviewAdapter.loadMoreModule.preLoadNumber = 3

        rcvIndex.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rcvIndex.adapter = indexAdapter
    }

    override fun loadData() {
        // There is one entry per WallpaperEnumType, each with its own ad tag. Because both
        // adapters share this list, a position in the preview pager matches the same position in
        // the index strip.
        val list = arrayListOf<AssortedWallpaperBean>()

        val bean1  = AssortedWallpaperBean()
        bean1.imgUrl = StringDecoder.decode("")
        bean1.videoUrl = StringDecoder.decode("")
        bean1.wallpaperType = WallpaperEnumType.ThemeWallpaper
        bean1.ad = AdTag.AD_44021

        val bean2  = AssortedWallpaperBean()
        bean2.imgUrl = StringDecoder.decode("")
        bean2.videoUrl = StringDecoder.decode("")
        bean2.wallpaperType = WallpaperEnumType.ChargeWallpaper
        bean2.ad = AdTag.AD_44022

        val bean3  = AssortedWallpaperBean()
        bean3.imgUrl = StringDecoder.decode("")
        bean3.videoUrl = StringDecoder.decode("")
        bean3.wallpaperType = WallpaperEnumType.DecorateWallpaper
        bean3.ad = AdTag.AD_44023

        list.add(bean1)
        list.add(bean2)
        list.add(bean3)

        videoPreviewAdapter.data = list
        indexAdapter.data = list

        // The first entry is bound and tracked here because no scroll-idle event fires for the
        // initial position.
        wallpaperManage.bindView(setup, swipeRightGroup, bean1)
        wallpaperManage.openTheme()

        updateSetupButton(bean1)
    }

    override fun setListeners() {
        close.setOnClickListener {
            reportClick(StringDecoder.decode(""))
            finish()
        }

        tutorial.setOnClickListener {
            reportClick(StringDecoder.decode(""))
            PageNavigator.openTutorial(this)
        }

        setup.setOnClickListener {
            // A null tag makes the click do nothing, while a tag of another type would throw at
            // the cast. The click is reported using the button's current text.
            setup?.tag?.let {
                it as AssortedWallpaperBean
                reportClick(setup.text.toString())
                wallpaperManage.selectWallpaper(it)
            }
        }

        videoRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Rebinding waits until scrolling stops, so intermediate positions during a drag
                // are ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val first = (videoRecyclerView.layoutManager as LinearLayoutManager)
                            .findFirstCompletelyVisibleItemPosition()
                    // A value of -1 means no item is fully visible, for example with an empty
                    // list, so nothing is rebound.
                    if (first == -1) {
                        return
                    }
                    wallpaperManage.bindView(setup, swipeRightGroup, videoPreviewAdapter.data[first])
                    updateSetupButton(videoPreviewAdapter.data[first])
                    indexAdapter.setSelectedPosition(first)
                    // A full refresh redraws every index item, which also clears the previously
                    // selected one.
                    indexAdapter.notifyDataSetChanged()

                    videoPreviewAdapter.playVideo(first)
                }
            }
        })
    }

    /**
     * Despite the name, this only tracks an event. It picks a tag string by wallpaper type (theme,
     * charge, or any other type such as DecorateWallpaper) and sends it as adSize, leaving the
     * button untouched.
     */
    fun updateSetupButton(bean: AssortedWallpaperBean) {
        var tag: String
        when(bean.wallpaperType) {
            WallpaperEnumType.ThemeWallpaper -> {
                tag = StringDecoder.decode("")
            }
            WallpaperEnumType.ChargeWallpaper -> {
                tag = StringDecoder.decode("")
            }
            else -> {
                tag = StringDecoder.decode("")
            }
        }
        EventTracker3.track(StringDecoder.decode(""),
            EventTracker3.createEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                actionType = StringDecoder.decode(""), adSize = tag))
    }

    /**
     * Sends a click tracking event with the given value as clickType.
     */
    private fun reportClick(type: String) {
        EventTracker3.track(StringDecoder.decode(""),
            EventTracker3
                .buildEvent(StringDecoder.decode(""), StringDecoder.decode(""), clickType = type,
                    actionType = StringDecoder.decode(""))
        )
    }
}

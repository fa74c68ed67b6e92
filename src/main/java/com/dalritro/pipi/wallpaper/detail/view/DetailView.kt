/*
 * Drives a vertically paging wallpaper detail screen as the view half of an MVP pair. onCreate
 * builds a RecyclerView with a PagerSnapHelper and fills it from the presenter's detailSetArgs,
 * using an adapter chosen by page tag, wallpaper type and feature flag. That adapter is shared
 * with a WallpaperVideoController. Scroll settles, lifecycle callbacks and EventBus events all
 * feed that controller and adapter, which updates currentPosition, prepares the visible item and
 * sends analytics. Guide dialogs and interstitial ads sit on top and call back into the adapter
 * for the fully visible item. Most EventBus handlers act only while this instance is the one
 * onStart last published and its activity is on top.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.GuideSetChargeAnim4VideoCommunityDialog
import com.dalritro.pipi.wallpaper.base.custom.GuideSetChargeAnimDialog
import com.dalritro.pipi.wallpaper.base.custom.GuideSetMultiWallpaperDialog
import com.dalritro.pipi.wallpaper.base.custom.GuideSetTextLockDialog
import com.dalritro.pipi.wallpaper.base.custom.PreView4CouplingDialog
import com.dalritro.pipi.wallpaper.bootstrap.AttributionNewbieBootstrapDialog
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.nature.NatureDetail4DynamicAdapter
import com.dalritro.pipi.wallpaper.nature.NatureDetail4StaticAdapter
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdContainer
import unnamed.AdLifecycleTracker
import unnamed.AdListener
import unnamed.AdSlot3
import unnamed.AppUserState
import unnamed.ChargeAnimGuideEvent
import unnamed.Code
import unnamed.EncodedString
import unnamed.EventTracker3
import unnamed.MvpPresenter
import unnamed.MvpView
import unnamed.PageSelectedEvent
import unnamed.PageTagUtil
import unnamed.PauseEvent
import unnamed.ReportSender3
import unnamed.SetCallEvent
import unnamed.SetWallpaperEvent
import unnamed.ShareInfo
import unnamed.StringDecoder
import unnamed.TextLockGuideEvent
import unnamed.WallPaperItem
import unnamed.WallPaperPreloader
import unnamed.WallpaperClickState
import unnamed.WallpaperVideoController

class DetailView : MvpView {

    private lateinit var activity: AppCompatActivity

    /**
     * Reassigned by reloadList; each use reads the property afresh, and cache.adapter is pointed
     * at the same instance every time it changes.
     */
    lateinit var adapter: BaseDetailAdapter

    /**
     * Set by the first onStart. Later starts resume what onStop paused, while the first start
     * leaves playback to the checkItemReady call in setupRecycler.
     */
    var startedOnce = false

    private var presenter: DetailPresenter? = null

    /**
     * A decoded prefix plus the creation time in milliseconds. onStart publishes it as the cache
     * path, and isActiveInstance compares the stored path against it.
     */
    private var instanceId = ""

    /**
     * Index of the page last settled on. It starts at the presenter's initialPos, and the
     * PageSelectedEvent handler reuses it.
     */
    var currentPosition = 0

    /**
     * Shared with every adapter this view creates. Its itemMap is keyed by adapter position and
     * holds the bound holder and wallpaper, which the dialog, guide and click handlers look up.
     */
    var cache = WallpaperVideoController()

    /**
     * Settles since the last insert ad; the scroll listener compares it against the configured
     * interval.
     */
    var slideCount = 0

    /**
     * 1 selects the static adapters and STATIC_WALLPAPER scene; any other value, including the
     * default 0, is handled as dynamic.
     */
    var wallpaperType = 0

    /**
     * Kept so updateScrollListener can remove the previous listener before adding a new one.
     * Without it, reloadList would stack listeners and report each settle more than once.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun onCreate(activity: AppCompatActivity) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        instanceId = StringDecoder.decode("") + System.currentTimeMillis()
        this.activity = activity
        // Must run before bindCloseButton, which reaches the lateinit adapter through
        // updateScrollListener.
        setupRecycler()
        bindCloseButton()
        // 首次启动打开的归属壁纸：新手引导
        if (WallPaperPreloader.hasWallPapers()) showAttributionDialog()
    }

    override fun attach(po: MvpPresenter) {
        // Any other presenter type makes this cast throw ClassCastException.
        presenter = po as DetailPresenter
    }

    private fun setupRecycler() {
        // The controller gets its context and page tag before the adapter is built, because each
        // adapter is constructed with it.
        cache.context = activity
        cache.sourceTag = PageTagUtil.getPageTag(activity).info

        val dataBag = ArrayList<WallPaperBean>()

        val bundleA = presenter?.detailSetArgs
        val dataList = bundleA?.wallPapers

        // Read before createAdapter, which branches on it.
        wallpaperType = presenter?.wallpaperType ?: 0

        Tag.log(StringDecoder.decode("") + dataList)

        // Falls back to 0 when the presenter or its args are absent; a null list likewise becomes
        // an empty one below.
        currentPosition = bundleA?.initialPos ?: 0

        dataBag.addAll(dataList ?: ArrayList())

        adapter = createAdapter()

        cache.adapter = adapter
        val rloc1 = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        activity.findViewById<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.detailRecyclerView).layoutManager = rloc1
        activity.findViewById<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.detailRecyclerView).adapter = adapter

        // Snaps each fling to a single page, so at most one item is normally fully visible when
        // the list is idle.
        val snapseat = PagerSnapHelper()
        snapseat.attachToRecyclerView(activity.findViewById(com.dalritro.pipi.wallpaper.R.id.detailRecyclerView))

        // Data is set before scrollToPosition so the target index exists in the adapter.
        adapter.setNewData(dataBag)

        activity.findViewById<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.detailRecyclerView).scrollToPosition(currentPosition)
        adapter.lastActionTime = System.currentTimeMillis()
        // Prepares the item at the starting position; the same call follows every settle and every
        // reload.
        cache.checkItemReady(currentPosition)

        // The multi-wallpaper guide is skipped when the screen was opened to set a text lock.
        if (isNotTextLockScene()) {
            showSetMultiWallpaperGuide()
        }

        // The charge animation guide shows only for the SET_CHARGE_ANIM target scene.
        if (presenter?.targetScene == DetailPresenter.TargetScene.SET_CHARGE_ANIM) {
            showChargeAnimGuide()
        }
    }

    /**
     * Resets the presenter and rebuilds the list in place. It keeps the existing layout manager
     * and snap helper, swaps in a fresh adapter, and shows no guides. The outgoing adapter gets
     * onResume before it is replaced.
     */
    fun reloadList() {
        presenter?.reset()
        adapter.onResume()

        cache.context = activity
        cache.sourceTag = PageTagUtil.getPageTag(activity).info
        // Drops holders bound by the previous adapter so position lookups cannot return its views.
        cache.itemMap.clear()

        val dataBag = ArrayList<WallPaperBean>()

        val bundleA = presenter?.detailSetArgs
        val dataList = bundleA?.wallPapers

        wallpaperType = presenter?.wallpaperType ?: 0

        Tag.log(StringDecoder.decode("") + dataList)

        currentPosition = bundleA?.initialPos ?: 0

        dataBag.addAll(dataList ?: ArrayList())

        adapter = createAdapter()

        activity.findViewById<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.detailRecyclerView).adapter = adapter

        cache.adapter = adapter

        adapter.setNewData(dataBag)

        activity.findViewById<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.detailRecyclerView).scrollToPosition(currentPosition)
        adapter.lastActionTime = System.currentTimeMillis()
        cache.checkItemReady(currentPosition)

        // Re-registers the scroll listener for the new data size.
        updateScrollListener()
    }

    /**
     * Picks the adapter by page tag. GUEST and CHARGE_ANIM ignore wallpaperType, and MAKE_FOR_MINE
     * ignores the feature flag. Example: an ordinary page with wallpaperType 0 and the flag off
     * gets Detail4DynamicAdapter, switched to TEXT_LOCK when the target scene is SET_TEXT_LOCK.
     * With the flag on it gets NatureDetail4DynamicAdapter, and mode is not set here.
     */
    private fun createAdapter(): BaseDetailAdapter {

        var adapter: BaseDetailAdapter

        val pageTag = PageTagUtil.getPageTag(activity)

        when (pageTag) {
            PageTag.GUEST -> {
                adapter = Detail4GuestAdapter(activity, cache)
            }

            PageTag.CHARGE_ANIM -> {
                adapter = Detail4ChargeAdapter(activity, cache)
            }

            PageTag.MAKE_FOR_MINE -> {
                if (wallpaperType == 1) {
                    adapter = Detail4StaticMakeAdapter(activity, pageTag.info, cache)
                } else {
                    adapter = Detail4DynamicMakeAdapter(activity, pageTag.info, cache)
                }
            }

            else -> {
                if (wallpaperType == 1) {
                    if (AppUserState.isFeatureEnabled()) {
                        adapter = NatureDetail4StaticAdapter(activity, pageTag.info, cache)
                    } else {
                        adapter = Detail4StaticAdapter(activity, pageTag.info, cache)
                    }
                } else {
                    if (AppUserState.isFeatureEnabled()) {
                        adapter = NatureDetail4DynamicAdapter(activity, pageTag.info, cache)
                    } else {
                        adapter = Detail4DynamicAdapter(activity, pageTag.info, cache)
                        if (presenter?.targetScene == DetailPresenter.TargetScene.SET_TEXT_LOCK) {
                            adapter.mode = AdapterMode.TEXT_LOCK
                        }
                    }
                }
            }
        }

        return adapter
    }

    private fun bindCloseButton() {
        // The close button either leaves the page or only leaves a special adapter mode, depending
        // on page tag and mode.
        activity.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivClose).setOnClickListener {

            // null when no item is fully visible (position -1) or the lookup throws; the reported
            // key6 then carries the string "null".
            val wallPaper = try {
                val rlm = activity.findViewById<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.detailRecyclerView).layoutManager as LinearLayoutManager
                val p = rlm.findFirstCompletelyVisibleItemPosition()
                if (p in 0 until adapter.data.size) adapter.data[p] else null
            } catch (e: Exception) {
                null
            }

            val pageTag = PageTagUtil.getPageTag(activity)
            // Outside the text-lock list page, a non-COMMON mode swallows the click. Only
            // TEXT_LOCK on Detail4DynamicAdapter reacts, by reporting and returning to COMMON; any
            // other mode does nothing and the page stays open.
            if (pageTag != PageTag.TEXT_LOCK_LIST_VIEW && adapter.mode != AdapterMode.COMMON) {
                // 文字锁模式下只上报并切回普通模式，不退出页面
                if (adapter.mode == AdapterMode.TEXT_LOCK && adapter is Detail4DynamicAdapter) {
                    reportWallpaperEvent(wallPaper)
                    adapter.mode = AdapterMode.COMMON
                }
                return@setOnClickListener
            }

            // The text-lock list page reports through the shared helper; every other page sends
            // its own event, and both then go back.
            if (pageTag == PageTag.TEXT_LOCK_LIST_VIEW) {
                reportWallpaperEvent(wallPaper)
            } else {
                EventTracker3.report(
                    StringDecoder.decode(""),
                    EventTracker3.copy(
                        key1 = StringDecoder.decode(""),
                        key2 = StringDecoder.decode(""),
                        key3 = StringDecoder.decode(""),
                        key4 = StringDecoder.decode(""),
                        key6 = wallPaper?.id.toString(),
                    )
                )
            }
            reportAndGoBack()
        }

        updateScrollListener()
    }

    /**
     * Shared by both text-lock exits of the close button, with the wallpaper id as key6.
     */
    private fun reportWallpaperEvent(wallPaper: WallPaperBean?) {
        EventTracker3.report(
            StringDecoder.decode(""),
            EventTracker3.copy(
                key1 = StringDecoder.decode(""),
                key2 = StringDecoder.decode(""),
                key3 = StringDecoder.decode(""),
                key4 = StringDecoder.decode(""),
                key6 = wallPaper?.id.toString(),
            )
        )
    }

    /**
     * Reports the exit, then leaves through the activity's normal back handling.
     */
    private fun reportAndGoBack() {
        EventTracker3.report(
            StringDecoder.decode(""),
            EventTracker3.copy(
                key1 = StringDecoder.decode(""),
                key2 = StringDecoder.decode(""),
                key3 = StringDecoder.decode(""),
                key4 = StringDecoder.decode("")
            )
        )

        activity.onBackPressed()
    }

    // 归属页相关
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            showAttributionDialog(msg.obj as Int)
        }
    }

    /**
     * Shows the attribution newbie dialog for the item at position 0. Confirm opens decoration for
     * it, and close goes through the adapter's video-ad-then-set-default path.
     */
    fun showAttributionDialog(style: Int = 0) {
        if (cache.itemMap.size > 0) {
            // Only position 0 is used. If the map has entries but none for key 0, nothing is shown
            // and no retry is scheduled.
            cache.itemMap[0]?.let {
                val holder = it.viewHolder2
                val item = it.wallPaper2

                AttributionNewbieBootstrapDialog.show(
                    activity,
                    item.id,
                    object : AttributionNewbieBootstrapDialog.Callback {
                        override fun onConfirm() {
                            adapter.openDecorate(holder, item)
                        }

                        override fun onClose() {
                            adapter.showVideoAdAndSetDefault(holder, item)
                        }
                    },
                    style
                )
            }


        } else {
            // Example: called from onCreate before any holder is bound, it re-posts itself every
            // 500 ms with the same style until itemMap is non-empty. onDestroy drops pending
            // messages.
            val msg = handler.obtainMessage(HANDLER_MSG_ATTRIBUTION_DIALOG, style)
            handler.sendMessageDelayed(msg, 500)
        }
    }

    companion object {
        private const val HANDLER_MSG_ATTRIBUTION_DIALOG = 0x1000
    }

    override fun onStart() {
        // Publishes this instance as the active one, so the most recently started detail screen is
        // the one isActiveInstance accepts.
        com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper.setCachePath(instanceId)
        if (adapter.mode == AdapterMode.COMMON) {
            EventTracker3.report(
                StringDecoder.decode(""), EventTracker3.copy(
                    key1 = StringDecoder.decode(""),
                    key2 = StringDecoder.decode(""),
                    key4 = StringDecoder.decode(""),
                    key5 = presenter?.currentCategory?.name ?: "",
                    key8 = PageTagUtil.getPageTag(activity).info,
                    key9 = StringDecoder.decode(if (wallpaperType == 0) "" else "")
                )
            )
        }
        // Counts and reports the visible item on every start, including a return from the
        // background.
        postInitialReport()
        if (startedOnce) {
            // 第一次进入不会触发onRestart()方法
            if (!AdLifecycleTracker.returnToMain && !PreView4CouplingDialog.isShowing()) {
                // coupling弹窗未显示时才恢复播放
                cache.play()
            }
        } else {
            startedOnce = true
        }
    }

    override fun onResume() {
    }

    override fun onStop() {
        // Pauses on every stop; onStart resumes on later starts.
        cache.pause()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        cache.release()
        // Removes any pending attribution retry so it cannot fire after destruction.
        handler.removeCallbacksAndMessages(null)
        adapter.onResume()
    }

    /**
     * Installs the paging listener that does the per-settle work: it updates position, reports,
     * prepares the item and counts toward the insert ad.
     */
    private fun updateScrollListener() {
        val siz = adapter.data.size
        // With one item or none there is nothing to page through. clearOnScrollListeners then
        // removes every listener on this RecyclerView, not only the stored one.
        if (siz > 1) {
            scrollListener?.let { activity.findViewById<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.detailRecyclerView).removeOnScrollListener(it) }
            activity.findViewById<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.detailRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            val rlm = activity.findViewById<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.detailRecyclerView).layoutManager as LinearLayoutManager
                            val fc = rlm.findFirstCompletelyVisibleItemPosition()

                            // -1 means no item is fully visible; that settle is ignored entirely.
                            if (fc == -1) {
                                return
                            }

                            // Stamped on every accepted settle, as in setup and reload.
                            adapter.lastActionTime = System.currentTimeMillis()
                            currentPosition = fc
                            EventTracker3.report(
                                StringDecoder.decode(""), EventTracker3.copy(
                                    key1 = StringDecoder.decode(""),
                                    key2 = StringDecoder.decode(""),
                                    key4 = StringDecoder.decode(""),
                                    key8 = PageTagUtil.getPageTag(activity).info,
                                    key9 = StringDecoder.decode(if (wallpaperType == 0) "" else "")
                                )
                            )
                            // 滑动上报
                            postInitialReport()
                            // Bounds-checked before reading data, since fc comes from the layout
                            // and not from the data list.
                            if (fc in 0 until adapter.data.size) {
                                val wallPaperBean = adapter.data[fc]
                                com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper.requestStat(4, wallPaperBean.id)
                            }

                            Tag.log(StringDecoder.decode("") + fc)
                            cache.checkItemReady(fc)
                            // A missing ad config makes the threshold Int.MAX_VALUE, so no ad is
                            // shown. Example with interval 3: settles one to three raise
                            // slideCount to 3, and the fourth settle resets it and shows the ad.
                            // Settles count whether or not fc changed.
                            if (slideCount >= com.dalritro.pipi.wallpaper.base.ad.AdManager.innerAdConfig?.wallpaperDetailSlideInterval ?: Int.MAX_VALUE) {
                                slideCount = 0
                                showInsertAd()
                            } else {
                                slideCount++
                            }

                            // At the last position, the end-of-list toast shows on every settle
                            // there, not only the first.
                            if (rlm.findLastCompletelyVisibleItemPosition() == rlm.itemCount - 1) {
                                // 滑动到最后一个
                                ToastUtils.showShort(StringDecoder.decode(""))
                            }

                        }
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            // Reports the current item's play time as soon as a drag begins,
                            // before the page can change.
                            cache.reportPlayTime()
                        }
                    }
                }
            }.also { scrollListener = it })
        } else {
            activity.findViewById<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.detailRecyclerView).clearOnScrollListeners()
        }
    }

    /**
     * Loads an interstitial whose slot id depends on wallpaperType. Video is muted only once the
     * ad has loaded and is unmuted on load failure, show failure or close.
     */
    private fun showInsertAd() {
        val posId = StringDecoder.decode(if (wallpaperType == 0) "" else "")
        val ad = AdSlot3.AdSlotBuilder(
            posId,
            StringDecoder.decode(""),
            AdType.INSERT
        ).withListener(object : AdListener() {

            override fun onAdLoaded(qa: AdSlot3) {
                cache.mute()
                qa.showWithContainer(activity)

            }

            override fun onAdFailed(qa: AdSlot3) {
                cache.unmute()
            }

            override fun onAdShowFailed(qa: AdSlot3) {
                cache.unmute()
            }

            override fun onAdShowed(qa: AdSlot3) {
            }

            override fun onAdClicked(qa: AdSlot3) {
            }

            override fun onAdClosed(qa: AdSlot3) {
                cache.unmute()
            }

        }).build()

        ad.show(activity)
    }

    /**
     * True only for the instance onStart published most recently.
     */
    private fun isActiveInstance() = instanceId == com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper.getCachePath()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallpaperClickState) {
        // Stays -1 when no bound item has the wallpaper id, and is passed to onPositionChanged
        // unchanged.
        var needUpdatePos = -1
        cache.itemMap.entries.firstOrNull { entry ->
            entry.value.wallPaper2.id == event.wallpaperId
        }?.let { pair ->
            needUpdatePos = pair.key
            val wallPaper2 = pair.value.wallPaper2
            // Flags are checked in order and only the first true one applies; each branch adjusts
            // the count by one and sets the matching status.
            if (event.isClickCol) {
                wallPaper2.collectNum++
                wallPaper2.collectStatus = true
                ToastUtils.showShort(StringDecoder.decode(""))
            } else if (event.isClickLike) {
                wallPaper2.likeNum++
                wallPaper2.likeStatus = true
                ToastUtils.showShort(StringDecoder.decode(""))
            } else if (event.isClickCancelCol) {
                wallPaper2.collectNum--
                wallPaper2.collectStatus = false
                ToastUtils.showShort(StringDecoder.decode(""))
            } else if (event.isClickCancelLike) {
                wallPaper2.likeNum--
                wallPaper2.likeStatus = false
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }
        adapter.onPositionChanged(needUpdatePos)
    }

    /**
     * The guide's charge action re-runs the set flow for the currently visible item.
     */
    private fun showChargeAnimGuide() {
        val builder = XPopup.Builder(activity)
            .shadowBgColor(Color.parseColor(StringDecoder.decode("")))

        builder.asCustom(
            GuideSetChargeAnim4VideoCommunityDialog(activity, callback =
            object : GuideSetChargeAnim4VideoCommunityDialog.ChargeCallback {
                override fun onCharge() {
                    refreshCurrentHolder()
                }

                override fun onStateChanged(state: Int) {

                }
            })
        ).show()
    }

    /**
     * Each guard returns early. The guide needs dynamic wallpapers, a positive video wallpaper
     * count, a positive counter, and not already shown. It is also suppressed when the feature
     * flag is on.
     */
    private fun showSetMultiWallpaperGuide() {
        if (wallpaperType != 0) {
            return
        }

        if (com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper.getWallpaperCount(com.dalritro.pipi.wallpaper.base.WallpaperEnumType.VideoWallpaper) <= 0) {
            return
        }

        // This is the counter postInitialReport increments. In onCreate this check runs before
        // this page's own onStart report.
        if (com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper.getCounter() <= 0) {
            return
        }

        if (GuideSetMultiWallpaperDialog.isShown()) {
            return
        }

        if (AppUserState.isFeatureEnabled()) {
            return
        }

        GuideSetMultiWallpaperDialog.show(activity) {
            updateCurrentBean()
        }
    }

    /**
     * Opens the multi-class wallpaper flow for the fully visible item. A position of -1, or no
     * bound entry, finds nothing and does nothing.
     */
    private fun updateCurrentBean() {
        val rlm = adapter.attachedRecyclerView.layoutManager as LinearLayoutManager
        val fc = rlm.findFirstCompletelyVisibleItemPosition()
        val cit = cache.itemMap[fc]
        val item = cit?.wallPaper2

        if (item != null) {
            adapter.openMulticlassWallpaper(item)
        }
    }

    /**
     * Re-runs the adapter's set click on the fully visible item's holder. Nothing happens when
     * either the holder or the wallpaper is missing.
     */
    private fun refreshCurrentHolder() {
        val rlm = adapter.attachedRecyclerView.layoutManager as LinearLayoutManager
        val fc = rlm.findFirstCompletelyVisibleItemPosition()
        val cit = cache.itemMap[fc]
        val holder = cit?.viewHolder2
        val item = cit?.wallPaper2

        if (holder != null && item != null) {
            adapter.onSetClick(holder, item)
        }
    }

    private fun isTopActivity(): Boolean {
        // Both conditions must hold, so a backgrounded or covered detail screen ignores the gated
        // events.
        return isActiveInstance() && activity == com.dalritro.pipi.wallpaper.base.BaseActivity.getTopActivity()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SetWallpaperEvent) {
        if (!isTopActivity()) {
            return
        }
        // Events with shouldSet false are ignored.
        if (event.shouldSet) {
            // 设置完成回调
            val wallPaper = try {
                val rlm = adapter.attachedRecyclerView.layoutManager as LinearLayoutManager
                val p = rlm.findFirstCompletelyVisibleItemPosition()
                if (p in 0 until adapter.data.size) adapter.data[p] else null
            } catch (e: Exception) {
                null
            }

            Tag.log(StringDecoder.decode("") + wallPaper?.toString())
            // Without a fully visible wallpaper there is nothing to record, so the handler stops
            // here.
            wallPaper ?: return

            // A pending detain flag is cleared and turned into a download of this wallpaper
            // instead of the success flow.
            if (com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper.isDetain()) {
                com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper.setDetain(false)
                com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper.downloadWallpaper(activity, wallPaper, 1, null)
            } else {
                // Type 2 is routed to the coupling scene; any other type takes its scene from
                // wallpaperType.
                if (event.type == 2) {
                    com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper.onWallpaperSet(activity, SetSuccessScene.COUPING_WALLPAPER, wallPaper, PageTagUtil.getPageTag(activity))
                } else {
                    com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper.onWallpaperSet(
                        activity,
                        toSetSuccessScene(wallpaperType), wallPaper, PageTagUtil.getPageTag(activity)
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperItem) {
        if (!isTopActivity()) {
            return
        }
        try {
            val wallPaper = event.bean
            val pos = event.pos
            val rlm = adapter.attachedRecyclerView.layoutManager as LinearLayoutManager
            val p = rlm.findFirstCompletelyVisibleItemPosition()
            if (p in 0 until adapter.data.size) {
                val data = adapter.data[p]

                // Prepares the event's own pos, and only when its wallpaper is the one fully
                // visible. Any exception is swallowed.
                if (wallPaper.id == data.id) {
                    Tag.log(StringDecoder.decode("") + wallPaper.designer)
                    cache.checkItemReady(pos)
                }
            }
        } catch (e: Exception) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PageSelectedEvent) {
        if (!isTopActivity()) {
            return
        }
        // Re-prepares the last settled position rather than reading the layout again.
        cache.checkItemReady(currentPosition)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PauseEvent) {
        if (!isTopActivity()) {
            return
        }
        cache.pause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SetCallEvent) {
        if (!isTopActivity()) {
            return
        }
        // Source 1 and source 2 map to specific ad codes; any other source falls to the default.
        val adId = when (event.source) {
            1 -> StringDecoder.decode("")
            2 -> AdTag.AD_22017.adCode
            else -> StringDecoder.decode("")
        }

        // The interstitial is built with the skip-check option and rendered into the
        // flCloseSetCallDialogAd container on this screen.
        val ad = AdSlot3.AdSlotBuilder(adId, StringDecoder.decode(""), AdType.INSERT)
            .withSkipCheck()
            .withContainer(AdContainer().apply {
                setView(activity.findViewById<FrameLayout>(com.dalritro.pipi.wallpaper.R.id.flCloseSetCallDialogAd))
            })
            .build()

        ad.show(activity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChargeAnimGuideEvent) {
        if (!isTopActivity()) {
            return
        }
        val builder = XPopup.Builder(activity)
            .shadowBgColor(Color.parseColor(StringDecoder.decode("")))

        builder.asCustom(
            GuideSetChargeAnimDialog(activity, callback =
            object : GuideSetChargeAnimDialog.ChargeAnimCallback {
                override fun onConfirm() {
                    refreshCurrentHolder()
                }

                override fun onClose(type: Int) {
                    // Closing with type 0 posts SetCallEvent(1), which the SetCallEvent handler
                    // receives and turns into the source-1 ad if this screen is still on top.
                    if (type == 0) {
                        EventBus.getDefault().post(SetCallEvent(1))
                    }
                }
            })
        ).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TextLockGuideEvent) {
        if (!isTopActivity()) {
            return
        }
        val builder = XPopup.Builder(activity)
            .shadowBgColor(Color.parseColor(StringDecoder.decode("")))

        builder.asCustom(
            GuideSetTextLockDialog(activity, callback = object : GuideSetTextLockDialog.TextLockCallback {
                override fun onConfirm() {
                    // Text-lock mode is applied only to Detail4DynamicAdapter; other adapters
                    // ignore the confirm.
                    if (adapter is Detail4DynamicAdapter) {
                        adapter.mode = AdapterMode.TEXT_LOCK
                    }
                }

                override fun onClose(type: Int) {
                    if (type == 0) {
                        // Uses SetCallEvent's default source, which the handler maps through its
                        // else branch unless that default is 1 or 2.
                        EventBus.getDefault().post(SetCallEvent())
                    }
                }
            })
        ).show()
    }

    /**
     * Also true when the presenter is null.
     */
    private fun isNotTextLockScene(): Boolean = presenter?.targetScene != DetailPresenter.TargetScene.SET_TEXT_LOCK

    /**
     * Mirrors createAdapter's split: 1 is static, and every other value is dynamic.
     */
    private fun toSetSuccessScene(wallpaperType: Int): SetSuccessScene {
        return if (wallpaperType == 1) SetSuccessScene.STATIC_WALLPAPER else SetSuccessScene.DYNAMIC_WALLPAPER
    }

    /**
     * 上报当前可见壁纸的埋点
     */
    private fun postInitialReport() {
        // The counter advances on every call, even when the later lookup finds no item.
        com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper.incrementCounter()
        val rv = activity.findViewById<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.detailRecyclerView)
        // Posting defers the position lookup until after a pending layout, such as the one
        // following scrollToPosition. A null RecyclerView skips the report but still counts.
        rv?.post {
            try {
                val rlm = activity.findViewById<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.detailRecyclerView)
                    .layoutManager as LinearLayoutManager
                val p = rlm.findFirstCompletelyVisibleItemPosition()
                if (p in 0 until adapter.data.size) {
                    val bean = adapter.data[p]
                    // COMMON mode sends the full event plus a share report. TEXT_LOCK sends a
                    // shorter event titled by the lock page, and any other mode sends nothing.
                    if (adapter.mode == AdapterMode.COMMON) {
                        EventTracker3.report(
                            StringDecoder.decode(""),
                            EventTracker3.copy(
                                key1 = StringDecoder.decode(""),
                                key2 = StringDecoder.decode(""),
                                key3 = StringDecoder.decode(""),
                                key4 = StringDecoder.decode(""),
                                key5 = DetailPresenter.selectedCategory?.name ?: "",
                                key6 = bean.id.toString(),
                                key8 = PageTagUtil.getPageTag(activity).info,
                                key9 = StringDecoder.decode(if (wallpaperType == 0) "" else "")
                            )
                        )

                        ReportSender3.send(
                            ShareInfo(
                                bean.id.toString(),
                                if (wallpaperType == 0) Code.presetD() else Code.presetG(),
                                EncodedString.constantOne
                            ).apply {
                                // Becomes the string "null" when no category is selected.
                                description = (DetailPresenter.selectedCategory?.id).toString()
                                label = AppUserState.getFirstDayFlag().toString()
                                url = AppUserState.getSex().toString()
                            }
                        )
                    } else if (adapter.mode == AdapterMode.TEXT_LOCK) {
                        EventTracker3.report(
                            StringDecoder.decode(""),
                            EventTracker3.copy(
                                key1 = StringDecoder.decode(""),
                                key2 = StringDecoder.decode(""),
                                key4 = StringDecoder.decode(""),
                                key6 = bean.id.toString(),
                                key8 = TextLockManager.getLockTitleForPage(PageTagUtil.getPageTag(activity).info),
                            )
                        )
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

}

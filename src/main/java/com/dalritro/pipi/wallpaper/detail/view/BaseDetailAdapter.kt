/*
 * Base list adapter for the wallpaper detail pages. It turns each page's share, decorate,
 * download, set, apply, collect and like buttons into multi-step flows. Each flow first logs an
 * EventTracker3 event (download, apply and like also send a ReportSender3 report), then for users
 * who may see ads runs WallPaperModuleHelper.checkVipAndAd, whose success continues directly and
 * whose failure goes through a support-author prompt and a rewarded video ad. Download then passes
 * the storage permission check to WallpaperMediaSaver, set passes the overlay permission check to
 * the charge wallpaper, and apply reaches setWallpaperByMode, with DownloadHelper fetching a
 * missing local file first. Progress is shown in the host activity's clDetailDownloadProgress
 * panel, which these paths look up on every update.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.dialog.PermissionHintDialog
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.core.WallpaperMode
import com.dalritro.pipi.wallpaper.decorate.DecorateDetailActivity
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.MulticlassWallpaperSetHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog
import com.dalritro.pipi.wallpaper.detail.elment.RequestPermissionDialog
import com.dalritro.pipi.wallpaper.detail.elment.SetMultiWallpaperDialog
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.lxj.xpopup.XPopup
import java.io.File
import unnamed.AdContainer
import unnamed.AdSlot3
import unnamed.ActionCallback
import unnamed.AppUserState
import unnamed.Callback5
import unnamed.Code
import unnamed.DecorateManager
import unnamed.EncodedString
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.PageTagUtil
import unnamed.PermissionRequestState
import unnamed.ReportSender3
import unnamed.ShareInfo
import unnamed.StringDecoder
import unnamed.ValueCallback3
import unnamed.WallpaperMediaSaver

/**
 * Abstract because it leaves BaseQuickAdapter's convert to subclasses, which bind the item views
 * and call the shared click handlers defined here.
 */
abstract class BaseDetailAdapter constructor(
    activity: AppCompatActivity ,
    // 0是动态、1是静态
    open var wallpaperType: Int = 0 ,
    var fromPage: String? = "" ,
    layoutRes: Int
) : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(layoutRes) {
    /**
     * Kept as an open var so subclasses can override or replace the host; every dialog, download
     * and findViewById lookup below goes through this activity, so replacing it redirects them
     * all.
     */
    open var activity: AppCompatActivity= activity

    /**
     * Starts as COMMON; setAdapterMode is the open setter subclasses can override to react to a
     * mode change.
     */
    var mode: AdapterMode = AdapterMode.COMMON
    
    /**
     * Set at construction, so the first consumeElapsedTime call measures the time since the
     * adapter was created; afterwards it holds the time of the last call that saw the clock
     * advance.
     */
    var lastActionTime: Long = System.currentTimeMillis()
    /**
     * Resolved once, on first use, from the page tag of the activity at that moment; because lazy
     * caches the value, later changes to activity or its page tag are not reflected in the
     * analytics that use it.
     */
    val fromPageInfo: String by lazy {
        PageTagUtil.getPageTag(this.activity).info
    }

    /**
     * Empty by default; subclasses override it when they need to react to the host resuming.
     */
    open fun onResume() {}

    /**
     * Reads the base adapter's recyclerView, which BaseQuickAdapter only provides once the adapter
     * is attached to a list.
     */
    val attachedRecyclerView: RecyclerView get() = recyclerView

    /**
     * Public alias so outside code can start the decorate flow, including its analytics event.
     */
    fun openDecorate(holder: BaseViewHolder ,item: WallPaperBean) = onDecorateClick(holder ,item)

    /**
     * Runs the full apply flow with isResume left false, so the VIP check is tagged with
     * actionType 0 rather than 7.
     */
    fun showVideoAdAndSetDefault(holder: BaseViewHolder ,item: WallPaperBean) = applyWallpaperWithAd(holder ,item)

    /**
     * Each function forwards to the matching internal step of the given adapter, letting code that
     * only holds an adapter reference resume a flow at the storage check, the overlay check or the
     * final set step.
     */
    companion object {
        fun checkStoragePermissionStatic(adapter: BaseDetailAdapter ,holder: BaseViewHolder ,item: WallPaperBean) = adapter.checkStoragePermission(holder ,item)
        fun checkOverlayPermissionStatic(adapter: BaseDetailAdapter ,holder: BaseViewHolder ,item: WallPaperBean) = adapter.checkOverlayPermission(holder ,item)
        fun setWallpaperByModeStatic(adapter: BaseDetailAdapter ,holder: BaseViewHolder ,item: WallPaperBean) = adapter.setWallpaperByMode(holder ,item)
    }

    /**
     * Null or empty URLs are skipped, so the ImageView keeps whatever it showed before; Glide is
     * bound to the given context rather than the adapter's.
     */
    fun loadImage(context: Context ,imageView: ImageView ,url: String?) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(imageView)
        }
    }

    open fun setAdapterMode(mode: AdapterMode) {
        this.mode = mode
    }

    /**
     * Counts of 10000 and more are shown in units of ten thousand with two fraction digits plus a
     * suffix from StringDecoder, e.g. 12345 becomes 1.2345, printed as 1.23; smaller counts print
     * as plain integers, e.g. 9999.
     */
    fun setDownloadCount(view: TextView ,downloadTime: Int) {
        view.text = if (downloadTime >= 10000) {
            NumberUtils.format(downloadTime / 10000f ,2) + StringDecoder.decode("")
        } else {
            downloadTime.toString()
        }
    }

    /**
     * Same rule as setDownloadCount: 25000 becomes 2.5 printed with two fraction digits plus the
     * suffix, while 500 stays 500.
     */
    fun setLikeCount(view: TextView ,likeTime: Int) {
        view.text = if (likeTime >= 10000) {
            NumberUtils.format(likeTime / 10000f ,2) + StringDecoder.decode("")
        } else {
            likeTime.toString()
        }
    }

    /**
     * Only the first entry of imageGroup is loaded; a null or empty group, or a first entry
     * without a URL, leaves the view unchanged. Glide uses the adapter's own context here.
     */
    fun loadFirstImage(view: ImageView ,item: WallPaperBean) {
        val imageGroup = item.imageGroup
        if (imageGroup != null && !imageGroup.isEmpty()) {
            val url = imageGroup[0]?.img_url
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).into(view)
            }
        }
    }
    
    // 分享壁纸
    fun onItemClick(holder: BaseViewHolder ,item: WallPaperBean) {
        // The share event carries the item id as contentId and is logged before the item and this
        // adapter's wallpaperType are handed to WallPaperModuleHelper.shareWallpaper.
        val eventName = StringDecoder.decode("")
        val eventCon = item.id.toString()
        val eventData = EventTracker3.copy(StringDecoder.decode("") ,StringDecoder.decode("") ,StringDecoder.decode("") ,
            StringDecoder.decode("") ,contentId = eventCon)
        
        EventTracker3.log(eventName, eventData)

        WallPaperModuleHelper.shareWallpaper(
            activity ,
            item ,
            wallpaperType
        )
    }

    /**
     * Decorating has no VIP or ad gate, unlike download and set: after logging the item id and
     * fromPageInfo it opens DecorateDetailActivity straight away.
     */
    fun onDecorateClick(holder: BaseViewHolder ,item: WallPaperBean) {
        val eventName = StringDecoder.decode("")
        val eventData = EventTracker3.copy(StringDecoder.decode("") ,StringDecoder.decode("") ,StringDecoder.decode("") ,
            StringDecoder.decode("") ,contentId = item.id.toString() ,fromPage = fromPageInfo)
        EventTracker3.log(eventName, eventData)
        DecorateDetailActivity.start(activity ,item)
    }

    /**
     * Entry point of the save-to-device flow. The event and the ReportSender3 report are both sent
     * before any gate, so they go out even if the user later cancels the ad or refuses permission.
     */
    fun onDownloadClick(holder: BaseViewHolder ,item: WallPaperBean) {
        val eventName = StringDecoder.decode("")
        // currentCategory() may be null; the safe call then yields null and toString() turns it
        // into the text null rather than failing.
        val envTag = DetailPresenter.currentCategory()?.name.toString()
        val eventCon = item.id.toString()
        val stretching = fromPageInfo
        val categoryId = AppUserState.getSex()
        // pageTagFr picks one of two labels by the adapter's wallpaperType: 0 gets the first,
        // every other value the second.
        val pageTagFr = if (wallpaperType == 0) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
        val classify = EventTracker3.copy(StringDecoder.decode("") ,StringDecoder.decode("") ,StringDecoder.decode("") ,
            StringDecoder.decode("") ,envTag ,eventCon ,categoryId ,stretching ,pageTagFr)
        EventTracker3.log(eventName, classify)

        val vf = ReportSender3
        // The report uses Code.presetD for dynamic and Code.presetG otherwise, with
        // EncodedString.constantFive as the action; apply and like send the same report with
        // constantThree and constantFour.
        val age = ShareInfo(item.id.toString() ,
            if (wallpaperType == 0) Code.presetD() else Code.presetG() , EncodedString.constantFive)
        age.description = DetailPresenter.currentCategory()?.id.toString()
        age.label = AppUserState.getFirstDayFlag().toString()
        age.url = AppUserState.getSex().toString()
        vf.send(age)
        
        // Only users for whom shouldShowVideoAd is true reach the VIP/ad check; everyone else goes
        // straight to the storage permission step.
        if (shouldShowVideoAd()) {
            val helper = WallPaperModuleHelper
            val helper1 = EventHelper()
            // beanType follows the item's own wallpaperType, while the helper labels below follow
            // the adapter's; an item type other than 0 or 1 is tagged BeanType.NONE.
            if(item.wallpaperType==0){
                item.beanType=BeanType.WALLPAPER_DYNAMIC
            }else if(item.wallpaperType==1){
                item.beanType=BeanType.WALLPAPER_STATIC
            }else{
                item.beanType=BeanType.NONE
            }
            helper1.bean = item
            // actionType 1 tags the download flow; onSetClick uses 2, and the apply flow uses 0,
            // or 7 when resumed.
            helper1.actionType = 1
            helper1.beanType = if (wallpaperType == 0) {
                StringDecoder.decode("")

            } else if (wallpaperType == 1) {
                StringDecoder.decode("")

            } else ""
            helper1.fromPage = if (wallpaperType == 0) {
                StringDecoder.decode("")

            } else if (wallpaperType == 1) {
                StringDecoder.decode("")

            } else ""

            // onSuccess continues to the permission check without an ad; onFailure routes through
            // the support-author prompt and video ad first.
            helper.checkVipAndAd(activity, helper1, object : Callback5<Int, Int> {
                override fun onSuccess(value: Int) {
                    checkStoragePermission(holder ,item)
                }

                override fun onFailure(value: Int) {
                    showVideoAdThenDownload(holder ,item)
                }
            })
        } else {
            checkStoragePermission(holder ,item)
        }
    }

    /**
     * Both named permissions must be granted to skip the request. Otherwise a hint dialog is shown
     * before the system request, and each callback dismisses it first; on denial the user is shown
     * RequestPermissionDialog and no download starts.
     */
    internal fun checkStoragePermission(holder: BaseViewHolder ,item: WallPaperBean) {
        if (PermissionUtils.isGranted(StringDecoder.decode("") ,StringDecoder.decode(""))) {
            executeDownload(item ,holder)
        } else {
            PermissionHintDialog.show(context ,StringDecoder.decode(""))
            val permission = PermissionUtils.permission(StringDecoder.decode("") ,StringDecoder.decode(""))
            permission.callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    PermissionHintDialog.dismiss()
                    executeDownload(item ,holder)
                }
                override fun onDenied() {
                    PermissionHintDialog.dismiss()
                    XPopup.Builder(activity)
                            .asCustom(RequestPermissionDialog(activity)).show()
                }
            })
            // The request starts only after the callback is attached, so the callback is in place
            // when the result arrives.
            permission.request()
        }
    }

    /**
     * holder is optional because saving does not touch the item view. A wallpaperType other than 0
     * or 1 matches no branch, so nothing is saved and no progress panel appears.
     */
    fun executeDownload(item: WallPaperBean ,holder: BaseViewHolder? = null) {
        val callBack = object : WallpaperMediaSaver.SaveCallback {
            override fun onComplete() {
                // Completion and error are posted to the main thread through OnCompleteAction and
                // OnErrorAction, each given this adapter.
                postToMain(OnCompleteAction(this@BaseDetailAdapter ,item))
            }

            // The panel text is written directly in this callback, e.g. progress 3 of total 4
            // shows 75%.
            override fun onProgress(progress: Int ,total: Int) {
                val value = formatProgress(progress, total)
                val con = activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
                con.findViewById<TextView>(R.id.tvDownloadProgress).text = value
            }

            override fun onError() {
                postToMain(OnErrorAction(this@BaseDetailAdapter))
            }
        }
        when (wallpaperType) {
            0 -> {
                downloadDynamicWallpaper(holder ,item ,callBack)
            }

            1 -> {
                downloadStaticWallpaper(holder ,item ,callBack)
            }
        }
    }

    /**
     * hintType 1 is used by the save-to-device paths and 0 by downloadWallpaper before setting;
     * any other value leaves the hint blank. The percent text is cleared first so a value from an
     * earlier download is not shown.
     */
    private fun showDownloadProgress(hintType: Int = 0) {
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress).visibility = View.VISIBLE
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress).findViewById<TextView>(R.id.tvDownloadProgress).text = ""
        val text = when (hintType) {
            0 -> StringDecoder.decode("")
            1 -> StringDecoder.decode("")
            else -> ""
        }
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress).findViewById<TextView>(R.id.tvDownLoadProgressHint).text = text
    }

    /**
     * Hides the panel and blanks both texts, so the next showDownloadProgress starts from a clean
     * panel.
     */
    fun hideDownloadProgress() {
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress).visibility = View.GONE
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress).findViewById<TextView>(R.id.tvDownloadProgress).text = ""
        activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress).findViewById<TextView>(R.id.tvDownLoadProgressHint).text = ""
    }

    /**
     * The progress panel is shown before the existence check, so the already-saved branch must
     * hide it again; that branch posts the toast and the hide to the main thread. Otherwise
     * WallpaperMediaSaver.saveWallpaper does the work and reports through callBack.
     */
    private fun downloadDynamicWallpaper(holder: BaseViewHolder? ,item: WallPaperBean ,callBack: WallpaperMediaSaver.SaveCallback) {
        // The media name is the item id followed by a suffix from StringDecoder; hasMedia receives
        // type 0 here and 1 in the static variant, matching wallpaperType.
        val mediaName = "${item.id}${StringDecoder.decode("")}"
        showDownloadProgress(1)
        if (WallpaperMediaSaver.hasMedia(activity ,mediaName ,0)) {
            postToMain {
                ToastUtils.showShort(StringDecoder.decode(""))
                hideDownloadProgress()
            }
        } else {
            WallpaperMediaSaver.saveWallpaper(activity ,item ,callBack)
        }
    }

    /**
     * Same shape as downloadDynamicWallpaper, but the existence check uses media type 1 and saving
     * goes through downloadImage.
     */
    private fun downloadStaticWallpaper(holder: BaseViewHolder? ,item: WallPaperBean ,callBack: WallpaperMediaSaver.SaveCallback) {
        val mediaName = "${item.id}${StringDecoder.decode("")}"
        showDownloadProgress(1)
        if (WallpaperMediaSaver.hasMedia(activity ,mediaName ,1)) {
            postToMain {
                ToastUtils.showShort(StringDecoder.decode(""))
                hideDownloadProgress()
            }
        } else {
            WallpaperMediaSaver.downloadImage(activity ,item ,callBack)
        }
    }

    /**
     * Fallback when checkVipAndAd fails on download. Unlocking goes straight to the storage check;
     * onAction records the event, builds a rewarded MOTIVATIONAL slot with the skip check, shows
     * it in the holder's flDetailVideoAd frame and hands the result to StorageAdListener.
     */
    private fun showVideoAdThenDownload(holder: BaseViewHolder ,item: WallPaperBean) {
        val helper = WallPaperModuleHelper
        val helper1 = EventHelper()
        helper1.bean = item
        helper1.actionType = 1
        // Resolves to DYNAMIC_DETAIL for 0, STATIC_DETAIL for 1 and empty text for any other
        // value.
        helper1.fromPage = if (wallpaperType == 0) {
            PageTag.DYNAMIC_DETAIL.des
        } else if (wallpaperType != 1) {
            ""
        } else {
            PageTag.STATIC_DETAIL.des
        }
        helper.showSupportAuthor(activity, helper1, object : ActionCallback {
            override fun onUnlocked() = checkStoragePermission(holder ,item)
            override fun onAction() {
                AppUserState.recordEvent(StringDecoder.decode(""), 1)
                // The ad unit is chosen by wallpaperType: 0 picks the first id, any other value
                // the second.
                val videoUnitId = StringDecoder.decode(if (wallpaperType == 0) "" else "")
                val decode = AdSlot3.AdSlotBuilder(videoUnitId, StringDecoder.decode(""), AdType.MOTIVATIONAL).withSkipCheck()
                val adContainer = AdContainer()
                adContainer.bindView(holder.itemView.findViewById<FrameLayout>(R.id.flDetailVideoAd))
                decode.withContainer(adContainer).withListener(StorageAdListener(this@BaseDetailAdapter ,holder ,item)).build().show(activity)
            }
        })
    }

    /**
     * Entry point of the charge-wallpaper flow: after logging it applies the stricter
     * shouldShowAdOnSet gate, and every branch ends in checkOverlayPermission, which leads to
     * setChargeWallpaper. No ReportSender3 report is sent here.
     */
    fun onSetClick(holder: BaseViewHolder ,item: WallPaperBean) {
        val eventName = StringDecoder.decode("")
        val envTag = item.id.toString()
        val categoryName = DetailPresenter.currentCategory()?.name.toString()
        val categoryId = fromPageInfo
        val present = AppUserState.getSex()
        val eventData = EventTracker3.copy(StringDecoder.decode("") ,StringDecoder.decode("") ,StringDecoder.decode("") ,
            StringDecoder.decode("") ,categoryName ,envTag ,present ,categoryId)
        EventTracker3.log(eventName, eventData)
        if (shouldShowAdOnSet()) {
            val helper = WallPaperModuleHelper
            val helper1 = EventHelper()
            if(item.wallpaperType==0){
                item.beanType=BeanType.WALLPAPER_DYNAMIC
            }else if(item.wallpaperType==1){
                item.beanType=BeanType.WALLPAPER_STATIC
            }else{
                item.beanType=BeanType.NONE
            }

            helper1.bean = item
            helper1.actionType = 2
            helper1.beanType = if (wallpaperType == 0) {
                StringDecoder.decode("")

            } else if (wallpaperType == 1) {
                StringDecoder.decode("")

            } else ""
            helper1.fromPage = if (wallpaperType == 0) {
                StringDecoder.decode("")

            } else if (wallpaperType == 1) {
                StringDecoder.decode("")

            } else ""
            // Success goes straight to the overlay check; failure detours through
            // showVideoAdThenApply.
            helper.checkVipAndAd(activity, helper1, object : Callback5<Int, Int> {
                override fun onSuccess(value: Int) {
                    checkOverlayPermission(holder ,item)
                }
                override fun onFailure(value: Int) {
                    showVideoAdThenApply(holder ,item)
                }
            })
        } else {
            checkOverlayPermission(holder ,item)
        }
    }

    /**
     * Drawing over other apps is a runtime permission from API 23, so older devices go directly to
     * setChargeWallpaper. Without the permission a dialog explains it; only when the user taps
     * open is the request marked in PermissionRequestState and the overlay request made, with
     * DrawOverlayCallback receiving this adapter and item.
     */
    internal fun checkOverlayPermission(holder: BaseViewHolder ,item: WallPaperBean) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (PermissionUtils.isGrantedDrawOverlays()) {
                setChargeWallpaper(item)
            } else {
                XPopup.Builder(activity).asCustom(
                        RequestFloatPermissionDialog(activity, object : RequestFloatPermissionDialog.RequestFloatPermissionCallback {
                            override fun onOpen() {
                                PermissionRequestState.markRequesting()
                                PermissionUtils.requestDrawOverlays(DrawOverlayCallback(this@BaseDetailAdapter ,item))
                            }
                        })
                ).show()
            }
        } else {
            setChargeWallpaper(item)
        }
    }

    /**
     * Entry point of the apply flow, open so subclasses can wrap it. It logs the click with the
     * time since the previous consumeElapsedTime call as duration, sends a ReportSender3 report,
     * then decides whether the VIP/ad check is needed. isResume only changes the actionType tag, 7
     * instead of 0, and is passed on to the ad fallback.
     */
    open fun applyWallpaperWithAd(holder: BaseViewHolder ,item: WallPaperBean ,isResume: Boolean = false) {
        val eventName = StringDecoder.decode("")
        val env = DetailPresenter.currentCategory()?.name.toString()
        val envTag = item.id.toString()
        val categoryName = fromPageInfo
        val categoryId = AppUserState.getSex()
        val present = if(wallpaperType==0){
            StringDecoder.decode("")
        }else{
            StringDecoder.decode("")
        }
        // Calling it here moves lastActionTime forward, so a second apply logs only the gap since
        // this one.
        val categoryId_e = consumeElapsedTime()
        val eventData = EventTracker3.copy(StringDecoder.decode("") ,StringDecoder.decode("") ,StringDecoder.decode("") ,
            StringDecoder.decode("") ,env ,envTag ,categoryId ,categoryName ,present ,duration = categoryId_e)
        EventTracker3.log(eventName, eventData)
        val vf = ReportSender3
        val age = ShareInfo(item.id.toString() ,
            if (wallpaperType == 0) Code.presetD() else Code.presetG() , EncodedString.constantThree)
        age.description = DetailPresenter.currentCategory()?.id.toString()
        age.label = AppUserState.getFirstDayFlag().toString()
        age.url = AppUserState.getSex().toString()
        vf.send(age)

        // The ad gate is skipped when the host is a DetailActivity whose int extras contain 0;
        // null extras or any other activity keep the gate.
        val skipAdOnApply = activity is DetailActivity && (activity as DetailActivity).getIntExtras()?.contains(0) == true

        if (shouldShowVideoAd() && !skipAdOnApply) {
            val helper = WallPaperModuleHelper
            val helper1 = EventHelper()
            if(item.wallpaperType==0){
                item.beanType=BeanType.WALLPAPER_DYNAMIC
            }else if(item.wallpaperType==1){
                item.beanType=BeanType.WALLPAPER_STATIC
            }else{
                item.beanType=BeanType.NONE
            }
            helper1.bean = item
            helper1.actionType = if (isResume) 7 else 0
            helper1.beanType = if (wallpaperType == 0) {
                StringDecoder.decode("")

            } else if (wallpaperType == 1) {
                StringDecoder.decode("")

            } else ""
            helper1.fromPage = if (wallpaperType == 0) {
                StringDecoder.decode("")

            } else if (wallpaperType == 1) {
                StringDecoder.decode("")

            } else ""
            helper.checkVipAndAd(activity, helper1, object : Callback5<Int, Int> {
                override fun onSuccess(value: Int) {
                    setWallpaperByMode(holder ,item)
                }
                override fun onFailure(value: Int) {
                    showVideoAdThenSet(holder ,item ,isResume)
                }
            })
        } else {
            setWallpaperByMode(holder ,item)
        }
    }

    /**
     * True only when AdManager allows ads, the user holds none of the three VIP kinds, and either
     * A/B test 288 matches or the VIP guide has not been shown. E.g. a non-VIP user who has
     * already seen the guide gets the ad path only inside test 288.
     */
    private fun shouldShowVideoAd(): Boolean {
        val mgr = AdManager
        val state = AppUserState
        return  mgr.canShowAd() && !state.hasMonthlyVip() && !state.hasYearlyVip() && !state.hasLifetimeVip() && (state.matchesAbTest(288) || !WallPaperModuleHelper.isVipGuideShown())
    }

    /**
     * For dynamic wallpapers the controller's mode decides: SINGLE sets this wallpaper alone;
     * MULTICLASS asks in SetMultiWallpaperDialog, where choice 1 sets it alone and any other
     * choice adds it to the multiclass set; any other mode does nothing. Static wallpapers go to
     * showSetupStaticWallpaper, and other wallpaperType values do nothing.
     */
    internal fun setWallpaperByMode(holder: BaseViewHolder ,item: WallPaperBean) {
        when (wallpaperType) {
            0 -> {
                when (VideoWallpaperService.CONTROLLER.getMode()) {
                    WallpaperMode.SINGLE -> {
                        setLocalOrDownload(item)
                    }

                    WallpaperMode.MULTICLASS -> {
                        val setMultiDia = SetMultiWallpaperDialog(context) { _ ,it ->
                            if (it == 1) {
                                setLocalOrDownload(item)
                            } else {
                                MulticlassWallpaperSetHelper.addWallpaper(activity ,item)
                            }
                        }
                        XPopup.Builder(context).asCustom(setMultiDia).show()
                    }

                    else -> {

                    }
                }
            }

            1 -> {
                WallPaperModuleHelper.showSetupStaticWallpaper(activity ,item)
            }
        }
    }

    /**
     * Opens MulticlassWallpaperAct with only this item.
     */
    fun openMulticlassWallpaper(item: WallPaperBean) {
        MulticlassWallpaperAct.startSingleWallpaper(activity ,item)
    }

    /**
     * Sets immediately when the file already exists at getWallpaperLocalPath; otherwise downloads
     * with action 0, which makes the same setWallpaperDetail call once the file arrives.
     */
    private fun setLocalOrDownload(item: WallPaperBean) {
        val helper = WallPaperModuleHelper
        if (File(helper.getWallpaperLocalPath(activity ,item)).exists()) {
            helper.setWallpaperDetail(item, activity, 1, false)
        } else {
            downloadWallpaper(item, 0)
        }
    }

    /**
     * Same local-or-download choice as setLocalOrDownload, ending in ChargeManager.applyWallPaper
     * and the CHARGE_ANIM success scene; the download path uses action 1, which runs these two
     * calls when it finishes.
     */
    fun setChargeWallpaper(item: WallPaperBean) {
        val helper = WallPaperModuleHelper
        val path = helper.getWallpaperLocalPath(activity ,item)
        if (File(path).exists()) {
            ChargeManager.applyWallPaper(activity ,item)
            helper.onWallpaperSet(activity ,SetSuccessScene.CHARGE_ANIM ,item ,PageTagUtil.getPageTag(activity))
        } else {
            downloadWallpaper(item ,1)
        }
    }

    /**
     * action selects what happens after the file arrives: 0 sets it as the wallpaper, 1 applies it
     * as the charge wallpaper, 2 saves and binds it through DecorateManager, and any other value
     * does nothing.
     */
    private fun downloadWallpaper(item: WallPaperBean ,action: Int) {
        showDownloadProgress(0)
        DownloadHelper.download(activity ,item, object : ValueCallback3<WallPaperBean> {
            override fun onReset() {
                hideDownloadProgress()
            }

            override fun onProgress(progress: Int ,position: Int) {
                val value = formatProgress(progress, position)
                val con = activity.findViewById<ConstraintLayout>(R.id.clDetailDownloadProgress)
                con.findViewById<TextView>(R.id.tvDownloadProgress).text = value
            }

            // The result is applied only if the downloaded item is still the first fully visible
            // page, the activity is not destroyed and the file exists, so scrolling away during a
            // download drops it. The cast requires a LinearLayoutManager; with no fully visible
            // item the position is -1, getOrNull returns null and nothing happens.
            override fun onItem(data: WallPaperBean) {
                hideDownloadProgress()
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                val currentItem = this@BaseDetailAdapter.data.getOrNull(position)
                if (data.id == currentItem?.id) {
                    var canSet = true
                    if (activity.isDestroyed) {
                        canSet = false
                    }
                    if (canSet) {
                        val helper = WallPaperModuleHelper
                        val file = helper.getWallpaperLocalPath(activity ,data)
                        if (File(file).exists()) {
                            when(action){
                                0->{
                                    helper.setWallpaperDetail(data, activity, 1, false)
                                }
                                1->{
                                    ChargeManager.applyWallPaper(activity ,data)
                                    helper.onWallpaperSet(activity ,SetSuccessScene.CHARGE_ANIM ,data ,PageTagUtil.getPageTag(activity))
                                }
                                2->{
                                    DecorateManager.saveAndBind(activity ,data)
                                    helper.onWallpaperSet(activity ,SetSuccessScene.DECORATE_WALLPAPER ,data ,PageTagUtil.getPageTag(activity))
                                }
                                else->{
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Ad fallback of the charge flow: unlocking continues to checkOverlayPermission, and the
     * rewarded ad uses one unit id regardless of wallpaperType and completes through
     * OverlayAdListener.
     */
    private fun showVideoAdThenApply(holder: BaseViewHolder ,item: WallPaperBean) {
        val helper = WallPaperModuleHelper
        val helper1 = EventHelper()
        helper1.bean = item
        helper1.actionType = 2
        helper1.fromPage = if (wallpaperType == 0) {
            PageTag.DYNAMIC_DETAIL.des
        } else if (wallpaperType != 1) {
            ""
        } else {
            PageTag.STATIC_DETAIL.des
        }
        helper.showSupportAuthor(activity, helper1, object : ActionCallback {
            override fun onUnlocked() = checkOverlayPermission(holder ,item)
            override fun onAction() {
                AppUserState.recordEvent(StringDecoder.decode(""), 1)
                val decode = AdSlot3.AdSlotBuilder(StringDecoder.decode(""), StringDecoder.decode(""), AdType.MOTIVATIONAL).withSkipCheck()
                val adContainer = AdContainer()
                adContainer.bindView(holder.itemView.findViewById<FrameLayout>(R.id.flDetailVideoAd))
                decode.withContainer(adContainer).withListener(OverlayAdListener(this@BaseDetailAdapter ,holder ,item))
                        .build().show(activity)
            }
        })
    }

    /**
     * Ad fallback of the apply flow: unlocking calls setWallpaperByMode directly, and the rewarded
     * ad picks its unit by wallpaperType and completes through CategoryAdListener. isResume keeps
     * the 7 or 0 tag consistent with applyWallpaperWithAd.
     */
    private fun showVideoAdThenSet(holder: BaseViewHolder ,item: WallPaperBean ,isResume: Boolean) {
        val helper = WallPaperModuleHelper
        val helper1 = EventHelper()
        helper1.bean = item
        helper1.actionType = if (isResume) 7 else 0
        helper1.fromPage = if (wallpaperType == 0) {
            PageTag.DYNAMIC_DETAIL.des
        } else if (wallpaperType != 1) {
            ""
        } else {
            PageTag.STATIC_DETAIL.des
        }
        helper.showSupportAuthor(activity, helper1, object : ActionCallback {
            override fun onUnlocked() = setWallpaperByMode(holder ,item)
            override fun onAction() {
                AppUserState.recordEvent(StringDecoder.decode(""), 1)
                val videoUnitId = StringDecoder.decode(if (wallpaperType == 0) "" else "")
                val decode = AdSlot3.AdSlotBuilder(videoUnitId ,StringDecoder.decode("") ,AdType.MOTIVATIONAL)
                        .withSkipCheck()
                val adContainer = AdContainer()
                adContainer.bindView(holder.itemView.findViewById<FrameLayout>(R.id.flDetailVideoAd))
                decode.withContainer(adContainer).withListener(CategoryAdListener(this@BaseDetailAdapter ,holder ,item))
                    .build().show(activity)
            }
        })
    }

    /**
     * Divides in floating point, rounds the ratio to two fraction digits with NumberUtils, then
     * scales it to a whole percent, e.g. 3 of 4 gives 0.75 and then 75%. Any exception while
     * formatting or parsing the rounded text yields an empty label instead of failing the
     * callback.
     */
    private fun formatProgress(progress: Int ,total: Int): String {
        val per = progress / total.toFloat()
        return try {
            val result = NumberUtils.format(per ,2)
            "${(result.toFloat() * 100).toInt()}%"
        } catch (ignored: Exception) {
            ""
        }
    }

    /**
     * Stricter than shouldShowVideoAd: there is no A/B test exemption, so once the VIP guide has
     * been shown this returns false and the set flow skips ads.
     */
    private fun shouldShowAdOnSet(): Boolean {
        val adManager = AdManager
        val appUserState = AppUserState
        val canShowAdOnSet = !appUserState.hasMonthlyVip() && !appUserState.hasYearlyVip() && !appUserState.hasLifetimeVip() && !WallPaperModuleHelper.isVipGuideShown()
        return adManager.canShowAd() && canShowAdOnSet
    }

    /**
     * Logs the click, then requires a cached user; without one, a login dialog that back or
     * outside touch cannot dismiss is shown. Otherwise an item whose collectStatus is true goes to
     * requestLike and any other to requestCollect, both with first argument 0; onLikeClick makes
     * the same choice with 1.
     */
    fun onCollectClick(item: WallPaperBean) {
        val eventName = StringDecoder.decode("")
        val presentTypeStr = DetailPresenter.currentCategory()?.name.toString()
        val env = item.id.toString()
        val stretching = fromPageInfo
        val eventData = EventTracker3.copy(StringDecoder.decode("") ,StringDecoder.decode("") ,StringDecoder.decode("") ,
            StringDecoder.decode("") ,presentTypeStr ,env ,fromPage = stretching ,
            contentType = StringDecoder.decode(if (wallpaperType == 0) "" else ""))

        EventTracker3.log(eventName, eventData)
        if (!AppUserState.hasCachedUser()) {
            XPopup.Builder(activity)
                    .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(LoginDialog(activity)).show()
        } else if (item.collectStatus) {
            WallPaperModuleHelper.requestLike(0 ,item.id)
        } else {
            WallPaperModuleHelper.requestCollect(0 ,item.id)
        }
    }

    /**
     * Empty by default; subclasses override it to react when the shown position changes.
     */
    open fun onPositionChanged(position: Int) {}

    fun setCollectIcon(view: ImageView ,isFavorite: Boolean) {
        view.setImageResource(if (isFavorite) R.mipmap.ic_collect_yes else R.mipmap.ic_collect_no)
    }

    // 红心
    fun onLikeClick(item: WallPaperBean) {
        // Unlike onCollectClick, this sends a ReportSender3 report with constantFour, and it does
        // so before the login check, so the report goes out even for users who then see the login
        // dialog. The request choice mirrors onCollectClick, keyed on likeStatus with 1 as the
        // first argument.
        val eventName = StringDecoder.decode("")
        val presentTypeStr = DetailPresenter.currentCategory()?.name.toString()
        val categoryId = item.id.toString()
        val present = fromPageInfo
        val eventData = EventTracker3.copy(StringDecoder.decode("") ,StringDecoder.decode("") ,StringDecoder.decode("") ,
            StringDecoder.decode("") ,presentTypeStr ,categoryId ,fromPage = present)

        EventTracker3.log(eventName, eventData)
        val vf = ReportSender3
        val age = ShareInfo(item.id.toString() ,
            if (wallpaperType == 0) Code.presetD() else Code.presetG() , EncodedString.constantFour)
        age.description = DetailPresenter.currentCategory()?.id.toString()
        age.label = AppUserState.getFirstDayFlag().toString()
        age.url = AppUserState.getSex().toString()
        vf.send(age)
        if (!AppUserState.hasCachedUser()) {
            XPopup.Builder(activity)
                    .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(LoginDialog(activity )).show()
        } else if (item.likeStatus) {
            WallPaperModuleHelper.requestLike(1 ,item.id)
        } else {
            WallPaperModuleHelper.requestCollect(1 ,item.id)
        }
    }

    fun setLikeIcon(view: ImageView ,isLike: Boolean) {
        view.setImageResource(if (isLike) {
            R.mipmap.ic_like_yes
        } else {
            R.mipmap.ic_like_no
        })
    }

    // 返回距上次操作的毫秒数，并记录本次时间；时间未前进时返回 -1
    fun consumeElapsedTime() :Long{
        // Example: with lastActionTime 1000 and a clock of 1600 the result is 600 and 1600 is
        // stored; a second call in the same millisecond gets 0, which becomes -1 and leaves the
        // stored time alone.
        val nS = System.currentTimeMillis()
        var l = nS - lastActionTime

        if (l > 0) {
            lastActionTime = nS
        }else{
            l=-1
        }
        return l
    }

    /**
     * The view starts INVISIBLE and becomes VISIBLE only after the tag text parses; a null tag
     * leaves it hidden. Two StringDecoder substrings are removed, the rest is split on a third,
     * and each piece loses its first and last character, e.g. a five-character piece xabcx becomes
     * abc.
     */
    fun showTags(tagView: RecyclerView ,tag: String?) {
        tagView.visibility = View.INVISIBLE
        tag?.let {
            val lStr = it.replace(StringDecoder.decode("") ,"")
            val rStr = lStr.replace(StringDecoder.decode("") ,"")

            try {
                val split = rStr.split(StringDecoder.decode(""))
                val list = mutableListOf<String>()
                // A piece shorter than two characters makes substring throw; the catch below then
                // leaves the view hidden with no adapter set. Kotlin's split returns at least one
                // piece, so the size check passes whenever parsing succeeds.
                split.forEach { value ->
                    val substring = value.substring(1 ,value.length - 1)
                    list.add(substring)
                }
                if (list.size > 0) {
                    tagView.visibility = View.VISIBLE
                    // A new TagAdapter and FlexboxLayoutManager are created on each call, laying
                    // tags out in wrapping rows from the start edge.
                    val tagAdapter = TagAdapter()
                    val manager = FlexboxLayoutManager(activity)
                    manager.flexDirection = FlexDirection.ROW
                    manager.flexWrap = FlexWrap.WRAP
                    manager.justifyContent = JustifyContent.FLEX_START
                    tagView.layoutManager = manager
                    tagView.adapter = tagAdapter
                    tagAdapter.setList(list)
                }
            } catch (e: Exception) {
            }

        }
    }
}

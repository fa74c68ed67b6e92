/*
 * Shows a centered popup after a download, with an optional hint line and a flow ad. It logs an
 * event each time it is shown and another when the user confirms or closes it. belongType picks
 * both the logged belong value and the ad page. hintInfo must be set through withHintInfo before
 * the content is created, because only onCreate reads it.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdContainer
import unnamed.AdSlot3
import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.StringDecoder

/**
 * @Description 下载成功的提示弹窗
 */
class DownloadSuccessHintDialog constructor(
    /**
     * @Description 上下文对象
     */
    var myContext: Activity,
    /**
     * @Description 所属类型
     */
    var belongType: Int = 0,
    /**
     * @Description 当前壁纸对象
     */
    var wallPaperBean: WallPaperBean? = null,
) : BaseCenterPopupView(myContext) {
    /**
     * @Description 提示的信息
     */
    var hintInfo = ""
    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_download_success_hint
    }

    /**
     * Only takes effect if called before onCreate; later calls do not update the shown text.
     */
    fun withHintInfo(hintInfo:String):DownloadSuccessHintDialog {
        this.hintInfo = hintInfo
        return this
    }


    override fun onShow() {
        super.onShow()
        // Runs on every show. A missing category name or wallpaper id is logged as an empty
        // string.
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                categoryName = DetailPresenter.getCurrentCategory()?.name ?: "",
                itemId = (wallPaperBean?.id ?: "").toString(),
                sex = AppUserState.getSex(),
                belong = when(belongType){
                    // Only belongType 0 and 1 map to a value; any other type logs an empty belong.
                    0 -> StringDecoder.decode("")
                    1 -> StringDecoder.decode("")
                    else -> ""
                }
        ))
    }

    override fun onCreate() {
        super.onCreate()
        // Sits outside the try, so the counter is decremented even if later setup throws.
        WallPaperModuleHelper.decrementCounter()
        // Any exception below is caught and ignored, so the steps after a failing one are skipped
        // without notice.
        try {
            // An empty hint removes the view with GONE, so it takes no space in the layout.
            if (TextUtils.isEmpty(hintInfo)){
                popupImplView.findViewById<TextView>(R.id.tvDownloadHintInfo).visibility = View.GONE
            }else{
                popupImplView.findViewById<TextView>(R.id.tvDownloadHintInfo).visibility = View.VISIBLE
                popupImplView.findViewById<TextView>(R.id.tvDownloadHintInfo).text = hintInfo
            }

            // Confirm and close each log their own event, then dismiss.
            popupImplView.findViewById<TextView>(R.id.tvDownloadSure).setOnClickListener { view ->
                EventTracker3.logEvent(
                    StringDecoder.decode(""),
                    EventTracker3.buildEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                    ))
                DownloadSuccessHintDialog@this.dismiss()
            }
            popupImplView.findViewById<ImageView>(R.id.imgDownloadClose)
                .setOnClickListener { view ->
                    EventTracker3.logEvent(
                        StringDecoder.decode(""),
                        EventTracker3.buildEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                    ))
                    DownloadSuccessHintDialog@this.dismiss()
                }
            //展示广告
            var page = StringDecoder.decode(if (belongType == 0) "" else "")
            val adType = AdType.FLOW
            val position = StringDecoder.decode("")
            val builder = AdSlot3.AdSlotBuilder(page, position, adType).withSkipCheck()
            // The ad is rendered into flDownloadAd inside this popup and shown against myContext.
            builder.withContainer(AdContainer().also { adContainer ->
                adContainer.bindView(popupImplView.findViewById<FrameLayout>(R.id.flDownloadAd))
            }).build().show(myContext)
        }catch (e:Exception){

        }

    }
}

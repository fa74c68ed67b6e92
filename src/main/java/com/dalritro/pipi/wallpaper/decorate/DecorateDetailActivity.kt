/*
 * Shows a looping video preview of one wallpaper and lets the user save it as a chat-app
 * decoration with a chosen transparency. The bean and a preview flag come from the intent, and the
 * ExoPlayer is built after the texture view is laid out. Tapping set runs this chain: a debounce
 * and checkbox check, then an optional VIP and reward-ad gate, then saving the DecorateManager
 * switches, then the overlay and accessibility permission checks, then a local-file check. If the
 * file is missing it is downloaded first; after a successful bind the page finishes.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.TextureView
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import java.io.File

import unnamed.ActionCallback
import unnamed.AdContainer
import unnamed.AdListener
import unnamed.AdSlot3
import unnamed.AppUserState
import unnamed.Callback5
import unnamed.ResultCallback3
import unnamed.DecorateManager
import unnamed.EventTracker3
import com.google.android.exoplayer2.MediaItem
import unnamed.PageTagUtil
import unnamed.StringDecoder
import unnamed.ValueCallback3
import com.google.android.exoplayer2.ExoPlayer

/**
 * 装扮详情/预览
 */
class DecorateDetailActivity : BaseActivity() {

    /**
     * Set only by readIntentExtras and stays null if the extra is missing or is not a
     * WallPaperBean; every use goes through ?. so a null bean skips playback and setting.
     */
    private var wallPaper: WallPaperBean? = null
    /**
     * When true, onSetClick skips the VIP and ad gate and goes straight to
     * setDecorateWithPermission.
     */
    private var fromPreview: Boolean = false

    /**
     * Starts at 100 so an untouched slider saves full strength; the setter is exposed to Java
     * under the name assignProgress.
     */
    @set:JvmName("assignProgress")
    var progress: Int = 100
    /**
     * Null until the runnable posted in postInitPlayer runs, so the lifecycle calls use ?. and do
     * nothing before then.
     */
    private var player: ExoPlayer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_decorate_detail
    }

    override fun initListeners() {
        findViewById<LinearLayout>(R.id.llBackTitle)?.setOnClickListener {
            EventTracker3.logEvent(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            finish()
        }

        // The slider's value drives both the percentage label and the preview's alpha; the same
        // value is later persisted as DecorateManager.alphaPercent.
        findViewById<DragProgressBar>(R.id.dragProgress).setProgressCallBack(object :
            DragProgressBar.ProgressListener {
            override fun onProgressChanged(progress: Int) {
                // Kept in the field so setDecorateWithPermission can read the last value without
                // querying the slider.
                this@DecorateDetailActivity.progress = progress
                val s = (progress).toString() + "%"
                runOnUiThread {
                    findViewById<TextView>(R.id.tvAlphaNum).text = s
                    // Maps 0..100 onto alpha 0.1..0.5, e.g. progress 50 gives 0.1 + 0.4 * 0.5 =
                    // 0.3; the preview never becomes fully invisible or fully opaque.
                    findViewById<TextureView>(R.id.playerView).alpha =
                        0.1f + 0.4f * (progress * 1f / 100)
                }
            }

        })

        findViewById<TextView>(R.id.tvSet).setOnClickListener {
            onSetClick()
        }

        findViewById<ImageView>(R.id.imgSwitchDetail).setOnClickListener {
            //去引导去开启开关
            EventTracker3.logEvent(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            startActivity(Intent(this@DecorateDetailActivity, AppSwitchActivity::class.java))
        }

        // Only swaps the mockup background behind the preview; checked ids other than the two
        // handled leave the image unchanged.
        findViewById<RadioGroup>(R.id.rgDecorate).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbWx -> {//微信
                    findViewById<ImageView>(R.id.imgPreView).setImageResource(
                        R.mipmap.bg_decorate_pre_wx
                    )
                }

                R.id.rbQq -> {//qq
                    findViewById<ImageView>(R.id.imgPreView).setImageResource(
                        R.mipmap.bg_decorate_pre_qq
                    )
                }

            }
        }
    }

    private fun onSetClick() {
        // Ignores repeat taps on the set button within 1000 ms of the last accepted one.
        if (!DebouncingUtils.isValid(findViewById<TextView>(R.id.tvSet), 1000)) {
            return
        }
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.copy(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )

        // At least one of the two checkboxes must be ticked, otherwise only a toast is shown and
        // nothing is saved.
        if (findViewById<CheckBox>(R.id.cbWxChoose).isChecked || findViewById<CheckBox>(R.id.cbQqChoose).isChecked) {
            // 动态壁纸设置广告处理
            if (shouldShowAd() && !fromPreview) {
                // 统一使用 checkVipAndAd 方法处理 VIP 和广告逻辑
                WallPaperModuleHelper.checkVipAndAd(
                    this, EventHelper().apply {
                        // apply mutates the shared wallPaper object itself, so its beanType stays
                        // WALLPAPER_DYNAMIC for all later calls on this page.
                        bean = wallPaper?.apply { beanType = BeanType.WALLPAPER_DYNAMIC }
                        actionType = 5
                        beanType = StringDecoder.decode("")
                        fromPage = StringDecoder.decode("")
                    }, object : Callback5<Int, Int> {
                        // onSuccess means no ad is required and setting continues; onFailure means
                        // the user must go through the reward-ad prompt first.
                        override fun onSuccess(data: Int) {
                            // 不需要显示广告，继续设置
                            setDecorateWithPermission()
                        }

                        override fun onFailure(data: Int) {
                            // 需要显示广告的情况
                            showRewardAd()
                        }
                    })
            } else {
                // 不需要检测会员或从预览来，直接设置壁纸
                setDecorateWithPermission()
            }
        } else {

            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and then releases the player so its codecs and surface binding are freed once the
        // page is gone.
        player?.stop()
        player?.release()
    }

    override fun onStart() {
        super.onStart()
        // Resumes playback when the page becomes visible again after onStop paused it.
        player?.play()
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.copy(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                objectType = StringDecoder.decode("")
            )
        )
    }

    override fun onStop() {
        super.onStop()
        player?.pause()
    }

    /**
     * Reads the preview flag and the bean that start() wrote; the key strings must match the ones
     * used there.
     */
    override fun readIntentExtras() {
        super.readIntentExtras()
        fromPreview = intent.getBooleanExtra(StringDecoder.decode(""), false)
        try {
            // A missing extra makes the non-null cast throw; the catch leaves wallPaper null
            // instead of crashing the page.
            wallPaper = intent?.getSerializableExtra(StringDecoder.decode("")) as WallPaperBean
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        super.initData()
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")
        // The player is created later, from a runnable posted to the texture view, rather than
        // here.
        postInitPlayer()
    }

    private fun postInitPlayer() {
        // Posting to the view defers creation until the view has been attached and laid out, so
        // the texture view is ready to receive frames.
        findViewById<TextureView>(R.id.playerView)?.post(Runnable {
            player = ExoPlayer.Builder(this@DecorateDetailActivity).build()
            player?.repeatMode = Player.REPEAT_MODE_ONE
            // With playWhenReady set, playback starts on its own once media is loaded, even if
            // onStart ran while player was still null.
            player?.setPlayWhenReady(true)
            player?.prepare()
            val textureView = findViewById<TextureView>(R.id.playerView)
            player?.setVideoTextureView(textureView)
            wallPaper?.apply {
                // 优先使用本地缓存，其次使用 videoUrl，最后使用 downloadUrl
                val wallpaperFile = File(
                    WallPaperModuleHelper.getWallpaperFilePath(this@DecorateDetailActivity, this)
                )
                // The source is chosen in this order: the cached local file if it exists, else
                // videoUrl if it is non-empty, else downloadUrl.
                var uri: Uri? = if (wallpaperFile.exists()) {
                    Uri.fromFile(wallpaperFile)
                } else {
                    if (!TextUtils.isEmpty(this.videoUrl)) Uri.parse(this.videoUrl)
                    else Uri.parse(this.downloadUrl)
                }
                val mediaItem: MediaItem? = MediaItem.fromUri(uri!!)
                player?.setMediaItem(mediaItem!!)
            }
        })
    }


    /**
     * 执行设置装扮视图（检测权限后调用）
     * @param bean 壁纸bean
     */
    private fun performSetDecorateView(bean: WallPaperBean) {
        // 1. 检查文件是否存在
        val filePath = WallPaperModuleHelper.getWallpaperLocalPath(this, bean)
        // Binding needs the file on disk; when it exists, saveAndBind runs first and
        // onWallpaperSet then finishes the page through its callback.
        if (File(filePath).exists()) {
            // 保存壁纸信息并绑定到装扮
            DecorateManager.saveAndBind(this, bean)
            // 设置成功后关闭页面
            WallPaperModuleHelper.onWallpaperSet(
                this, SetSuccessScene.DECORATE_WALLPAPER, bean, pageTag()
            )
            {
                finish()
            }

        } else {
            // 文件不存在，先下载
            downloadWallPaper(bean)
        }

    }

    /**
     * 保存开关状态，检测权限后设置装扮
     */
    private fun setDecorateWithPermission() {
        // 保存开关状态和透明度
        DecorateManager.apply {
            // The first checkbox feeds isPauseFlagged and the second feeds isDecorateEnabled;
            // these switch values are saved before the permission check, even if permission is
            // later denied.
            isPauseFlagged = findViewById<CheckBox>(R.id.cbWxChoose).isChecked
            isDecorateEnabled = findViewById<CheckBox>(R.id.cbQqChoose).isChecked
            alphaPercent = this@DecorateDetailActivity.progress

            // Continues only if the overlay permission is already granted and accessibility is
            // enabled (on API 23 and up); any other case goes through requestPermission.
            wallPaper?.let { bean ->
                // 检测权限：浮窗权限、无障碍服务权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && PermissionUtils.isGrantedDrawOverlays() && isAccessibilityEnabled(this@DecorateDetailActivity)
                ) {
                    // 权限都已授予，继续执行设置逻辑
                    performSetDecorateView(bean)
                } else {
                    // 请求权限
                    requestPermission(this@DecorateDetailActivity, object : ResultCallback3<Int> {
                        override fun call(code: Int) {
                            when (code) {
                                // Result code 1 means every permission was granted; any other code
                                // is treated as a refusal and only a toast is shown.
                                1 -> {
                                    // 权限都已授予，继续执行设置逻辑
                                    performSetDecorateView(bean)
                                }

                                else -> {
                                    // 权限被拒绝，提示用户
                                    ToastUtils.showShort(StringDecoder.decode(""))
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    // 检查是否应该显示广告：广告可用、非会员，且命中 A/B 配置或未展示过会员引导
    private fun shouldShowAd(): Boolean {
        // Shows an ad only when ads are available, the user holds none of the three VIP tiers, and
        // either A/B group 288 matches or the VIP guide has not been shown yet.
        if (AdManager.canShowAd()) {
            if (!AppUserState.hasMonthlyVip() && !AppUserState.hasYearlyVip() && !AppUserState.hasLifetimeVip()
                && (AppUserState.matchesAbTest(288) || !WallPaperModuleHelper.isVipGuideShown())
            ) {
                return true
            }
        }
        return false
    }

    // 显示激励广告
    private fun showRewardAd() {
        // 先显示提示弹窗，确认后再显示广告
        WallPaperModuleHelper.showSupportAuthor(this, EventHelper().apply {
            bean = wallPaper
            actionType = 5
            fromPage = StringDecoder.decode("")
        }, object : ActionCallback {
            // When the support dialog reports the item as unlocked, setting continues without any
            // ad.
            override fun onUnlocked() = setDecorateWithPermission()
            override fun onAction() {
                // Records the action before building the ad; withSkipCheck and the container bound
                // to flDetailDecorateAd set up the rewarded slot.
                AppUserState.recordAction(StringDecoder.decode(""), 1)
                // 直接显示激励视频广告
                val ad = AdSlot3.AdSlotBuilder(
                    StringDecoder.decode(""), StringDecoder.decode(""), AdType.MOTIVATIONAL
                ).withSkipCheck()
                    .withContainer(AdContainer().apply { bindView(findViewById<FrameLayout>(R.id.flDetailDecorateAd)) })
                    .withListener(object : AdListener() {
                        override fun onAdShowed(adSlot: AdSlot3) {
                            super.onAdShowed(adSlot)
                            EventTracker3.logEvent(
                                StringDecoder.decode(""),
                                EventTracker3.copy(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    objectType = StringDecoder.decode(""),
                                    objectName = StringDecoder.decode("")
                                )
                            )
                        }

                        // Closing the ad early only clears the cached user state and does not
                        // continue setting; only onAdFinished or onAdFailed continues.
                        override fun onAdClosed(adSlot: AdSlot3) {
                            // 广告关闭后重置用户状态缓存
                            AppUserState.resetCachedUser()
                        }

                        override fun onAdFinished(adSlot: AdSlot3) {
                            // 重置用户状态并继续设置
                            AppUserState.resetCachedUser()
                            setDecorateWithPermission()
                        }

                        // If the ad fails to load or show, the failure is logged and setting still
                        // goes ahead, so a broken ad never blocks the user.
                        override fun onAdFailed(adSlot: AdSlot3) {
                            // 广告失败，直接设置壁纸
                            EventTracker3.logEvent(
                                StringDecoder.decode(""),
                                EventTracker3.copy(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                )
                            )
                            setDecorateWithPermission()
                        }
                    }).build()
                // The slot is shown immediately; all of the following steps happen inside the
                // listener callbacks above.
                ad.show(this@DecorateDetailActivity)
            }
        })
    }

    /**
     * 下载壁纸（如果本地不存在）
     */
    private fun downloadWallPaper(bean: WallPaperBean) {
        // Type 0 selects the first hint text and clears the percentage until the first onProgress
        // arrives.
        showDownloadProgress(0)
        val callback = object : ValueCallback3<WallPaperBean> {
            override fun onProgress(curr: Int, total: Int) {
                // Only the percentage label is updated here; the panel's visibility was already
                // set by showDownloadProgress.
                val percent = formatPercent(curr, total)
                findViewById<ConstraintLayout>(R.id.clDecorateDetailDownloadProgress).also {
                    it.findViewById<TextView>(R.id.tvDownloadProgress).text = percent
                }
            }

            override fun onReset() {
                resetDownloadProgress()
            }

            // The panel is hidden first; if the page was destroyed or the file still does not
            // exist afterwards, nothing else happens.
            override fun onItem(msg: WallPaperBean) {
                resetDownloadProgress()

                if (!isDestroyed) {
                    // 1. 检查文件是否存在
                    val filePath = WallPaperModuleHelper.getWallpaperLocalPath(this@DecorateDetailActivity, bean)
                    // The captured bean is re-checked against the local path rather than the msg
                    // returned, so the bind uses the same path performSetDecorateView checks.
                    if (File(filePath).exists()) {
                        // 保存壁纸信息并绑定到装扮
                        DecorateManager.saveAndBind(this@DecorateDetailActivity, bean)

                        // 设置成功后关闭页面
                        WallPaperModuleHelper.onWallpaperSet(
                            this@DecorateDetailActivity,
                            SetSuccessScene.DECORATE_WALLPAPER,
                            bean,
                            pageTag(),
                        ) {
                            finish()
                        }

                    }
                }
            }

        }
        // Progress, reset and completion all arrive through this callback; this method returns
        // before the download finishes.
        DownloadHelper.startDownload(this, bean, callback)
    }

    /**
     * tyep 0 and 1 each select a hint string; any other value leaves the hint empty.
     */
    private fun showDownloadProgress(tyep: Int = 0) {
        findViewById<ConstraintLayout>(R.id.clDecorateDetailDownloadProgress).visibility =
            View.VISIBLE
        findViewById<ConstraintLayout>(R.id.clDecorateDetailDownloadProgress).findViewById<TextView>(
            R.id.tvDownloadProgress
        ).text = ""
        findViewById<ConstraintLayout>(R.id.clDecorateDetailDownloadProgress).findViewById<TextView>(
            R.id.tvDownLoadProgressHint
        ).text = when (tyep) {
            0 -> StringDecoder.decode("")
            1 -> StringDecoder.decode("")
            else -> {
                ""
            }
        }
    }

    /**
     * Hides the panel and clears both texts so the next download starts from a blank state.
     */
    private fun resetDownloadProgress() {
        findViewById<ConstraintLayout>(R.id.clDecorateDetailDownloadProgress).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.clDecorateDetailDownloadProgress).findViewById<TextView>(
            R.id.tvDownloadProgress
        ).text = ""
        findViewById<ConstraintLayout>(R.id.clDecorateDetailDownloadProgress).findViewById<TextView>(
            R.id.tvDownLoadProgressHint
        ).text = ""
    }

    /**
     * Rounds the ratio to two decimals, then scales it to a whole percentage, e.g. cur 1 and total
     * 2 give 0.5, "0.50", 50.0, and the result "50%".
     */
    private fun formatPercent(cur: Int, total: Int): String {
        val div = cur.toFloat() / total
        var res = ""
        // If formatting or parsing throws, the exception is swallowed and an empty string is
        // returned, which blanks the label.
        try {
            val format = NumberUtils.format(div, 2)
            val f = format.toFloat() * 100
            res = f.toInt().toString() + "%"
        } catch (e: Exception) {
        }
        return res
    }


    companion object {
        /**
         * Writes the preview flag, the serializable bean and the page tag into the intent before
         * starting the page; readIntentExtras must read the same keys back.
         */
        fun start(
            context: Context,
            bean: WallPaperBean,
            fromPreview: Boolean = false,
            pageTag: PageTag = PageTag.UNKNOWN
        ) {
            Intent(context, DecorateDetailActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), fromPreview)
                putExtra(StringDecoder.decode(""), bean)
                PageTagUtil.putPageTag(this, pageTag)
                context.startActivity(this)
            }
        }
    }
}

/*
 * Shows the detail page for one theme. The id passed to start is read back in initData and sent to
 * ThemePresenter, and the loaded ThemeBean fills the header preview, background picker, counts,
 * author and carousel. Installing first checks ad availability, VIP state, a stored per-theme
 * installed flag and the external-launch flag, may show an unlock ad, and then opens
 * ThemeSetDialog. That dialog's callback applies previewBean as a static or video wallpaper.
 * Success arrives directly, through onActivityResult or through EventBus events, and each path
 * ends in updateSetDialog.
 */
package com.dalritro.pipi.wallpaper.theme

import android.animation.Animator
import android.content.BroadcastReceiver
import android.content.Context
import android.os.Build
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.theme.guide.ThemeDetailsHintDialog
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.dalritro.pipi.wallpaper.theme.v.ThemeBgView
import com.dalritro.pipi.wallpaper.theme.v.ThemeDetailHeaderView
import com.lxj.xpopup.XPopup
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionCallback
import unnamed.AdContainer
import unnamed.AdListener
import unnamed.AdSlot3
import unnamed.AppState
import unnamed.AppUserState
import unnamed.CachePathProvider
import unnamed.Callback5
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.PageNavigator
import unnamed.PageTagUtil
import unnamed.DataCallback
import unnamed.ResultCallback3
import unnamed.ThemeDetailView
import unnamed.ThemePresenter
import unnamed.ThemeSetSuccessEvent
import unnamed.ThemeTutorialManager
import unnamed.TypeCode
import unnamed.ValueCallback3
import unnamed.WallpaperSetResultEvent
import unnamed.StringDecoder

/**
 * 主题中心详情页面
 */
class ThemeDetailAct : BaseActivity(), ThemeDetailView {

    companion object {
        /**
         * Builds the launch intent: the theme id goes under fromPageKey, isPush under a separate
         * boolean extra that initData reads into fromExternal, and the page tag goes through
         * PageTagUtil.
         */
        fun start(context: Context, id: String, isPush: Boolean = false, pageTag: PageTag = PageTag.UNKNOWN) {
            val intent = Intent(context, ThemeDetailAct::class.java)
            intent.putExtra(fromPageKey, id)
            intent.putExtra(StringDecoder.decode(""), isPush)
            PageTagUtil.putPageTag(intent, pageTag)
            context.startActivity(intent)
        }

        /**
         * Extra name for the ThemeBean that onPreViewClick hands to ThemePreViewAct.
         */
        var themeBeanKey: String = StringDecoder.decode("")
        /**
         * Extra name for the theme id. start writes it and initData reads it into fromPage.
         */
        var fromPageKey: String = StringDecoder.decode("")
    }

    /**
     * Wallpaper currently shown in the header. The preview button, onSetDialog and
     * onActivityResult all read it, and it stays null until onThemeLoaded or the background picker
     * sets one.
     */
    private var previewBean: ThemeWallpaperBean? = null
    /**
     * True when the page was opened with the isPush flag. onInstallClick then skips the ad gate
     * and goes straight to the set dialog.
     */
    var fromExternal = false

    private var headerView: ThemeDetailHeaderView? = null
    private var themeBean: ThemeBean? = null
    /**
     * Created lazily by getSetDialog and reused afterwards, so updateSetDialog can only update it
     * after the install tip has been shown once.
     */
    private var setDialog: ThemeSetDialog? = null

    /**
     * Registered in registerWidgetReceiver and unregistered in onDestroy. Any matching broadcast
     * shows a toast and records a tracking event with the current fromPage.
     */
    private val addWidgetReceiver = AddWidgetBroadcastReceiver()
    inner class AddWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {
            ToastUtils.showShort(StringDecoder.decode(""))
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    fromPage = fromPage.toString()
                )
            )
        }
    }

    /**
     * Lazy, so the presenter is created and attached to this view only when loadThemeDetail first
     * needs it.
     */
    private val themePresenter by lazy { ThemePresenter().attachView(this) }

    /**
     * Holds the theme id taken from the launch intent, not a page name. It is both the request key
     * and the fromPage value in tracking events.
     */
    private var fromPage: String? = ""

    private var carouselAdapter = ThemeDetailHeaderListAdapter()

    /**
     * Status changes from the presenter are ignored on this page.
     */
    override fun onStatusChanged(status: Int) {
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so returning to this page from the preview or an ad records
        // another view event.
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                actionResult = StringDecoder.decode(""),
                fromPage = fromPage ?: "",
                pageInfo = pageTag().info
            )
        )
    }

    /**
     * Depends on initData having filled fromPage. If the id is null or empty, no request is sent
     * and the page stays unfilled.
     */
    override fun loadThemeDetail() {
        super.loadThemeDetail()
        if (!TextUtils.isEmpty(fromPage)) {
            themePresenter.requestThemeDetail(fromPage!!)
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        // Links each control to its handler. Every handler except close records a tracking event
        // before doing its work.
        findViewById<ImageView>(R.id.imgClose)
            .setOnClickListener(this::onCloseClick)
        findViewById<TextView>(R.id.tvPreView)
            .setOnClickListener(this::onPreViewClick)
        findViewById<TextView>(R.id.tvInstallTheme)
            .setOnClickListener(this::onInstallClick)
        findViewById<TextView>(R.id.tvIconNum)
            .setOnClickListener(this::onIconNumClick)
        findViewById<TextView>(R.id.tvImgNum)
            .setOnClickListener(this::onImgNumClick)
        findViewById<TextView>(R.id.tvDownloadResource)
            .setOnClickListener(this::onDownloadResourceClick)
        findViewById<TextView>(R.id.tvGuide)
            .setOnClickListener(this::onGuideClick)
    }

    override fun initData() {
        super.initData()
        // Each registration made here is undone in onDestroy, so adding one here needs a matching
        // release there.
        EventBus.getDefault().register(this)
        ShortcutsManager.register(this)
        registerWidgetReceiver()

        // Read after the registrations, and only from this intent. A later onNewIntent would not
        // change it.
        fromPage = intent.getStringExtra(fromPageKey)
        fromExternal = intent.getBooleanExtra(StringDecoder.decode(""), false)
    }

    /**
     * Called by the presenter with the loaded theme. It stores the theme so that every click
     * handler, which all guard on themeBean, becomes active.
     */
    override fun onThemeLoaded(theme: ThemeBean) {

        this.themeBean = theme
        val list = theme.wps
        if (!list.isNullOrEmpty()) {
            // The first wallpaper is forced to type 1, which onSetDialog treats as static. It
            // becomes the initial preview.
            list[0].wpType = 1
            showPreview(list[0])
        }

        // headerView is created only after showPreview above. showPreview defers its header call
        // with post, so that call finds headerView already set.
        headerView = ThemeDetailHeaderView(
            this,
            findViewById<View>(R.id.includePreView),
            theme
        )

        // The background view is not kept in a field. Its callback is how a user pick replaces
        // previewBean.
        ThemeBgView(
            this,
            findViewById<View>(R.id.cluBg),
            theme,
            object : ResultCallback3<ThemeWallpaperBean> {
                override fun call(bean: ThemeWallpaperBean) {
                    showPreview(bean)
                }
            }
        )

        // When apps is null, a decoded fallback string stands in for the count instead of a
        // number.
        val iconNumStr =
            "${StringDecoder.decode("")}${theme.apps?.size ?: StringDecoder.decode("")}${StringDecoder.decode("")}"
        findViewById<TextView>(R.id.tvIconNum)?.text = iconNumStr
        // The image count adds widgets and wallpapers, treating a null list as 0. For example, 3
        // widgets and 5 wallpapers show 8.
        val imgNumStr =
            "${StringDecoder.decode("")}${(theme.widgets?.size ?: 0) + (theme.wps?.size ?: 0)}${StringDecoder.decode("")}"
        findViewById<TextView>(R.id.tvImgNum)?.text = imgNumStr
        bindAuthor()
        bindCarousels()

        findViewById<TextView>(R.id.tvThemeName)?.text = theme.themeTitle ?: StringDecoder.decode("")

        // The VIP tag only ever turns visible here and is never hidden again on this page.
        if (theme.vipFeatures == 1) {
            findViewById<ImageView>(R.id.imgVipTag)?.visibility = View.VISIBLE
        }
    }

    private fun onGuideClick(v: View) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                fromPage = fromPage.toString()
            )
        )

        // Opens the theme guide with the flag set to true.
        PageNavigator.startThemeGuide(this, true)
    }

    private fun onImgNumClick(v: View) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                fromPage = fromPage.toString()
            )
        )

        // Passes 1 as the extra argument. The icon-count and download-resource clicks open the
        // same dialog without it.
        themeBean?.let {
            XPopup.Builder(this)
                .asCustom(ThemeDownloadDialog(this, it, 1))
                .show()
        }
    }

    private fun onIconNumClick(v: View) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                fromPage = fromPage.toString()
            )
        )

        themeBean?.let {
            XPopup.Builder(this)
                .asCustom(ThemeDownloadDialog(this, it))
                .show()
        }
    }

    /**
     * 加载详情页指引
     */
    private fun loadTutorial() {
        // Does nothing unless ThemeTutorialManager reports that the tutorial is still needed. The
        // dialog cannot be dismissed by tapping outside it.
        if (ThemeTutorialManager.needShowTutorial()) {
            XPopup.Builder(this).dismissOnTouchOutside(false)
                .asCustom(
                    ThemeDetailsHintDialog(this) {
                        // When the hint dialog completes, the end animation is shown, played once,
                        // and hidden again in onAnimationEnd.
                        findViewById<LottieAnimationView>(R.id.guideEndAnimation).visibility =
                            View.VISIBLE
                        // A new listener is added each time this callback runs, because listeners
                        // are added rather than replaced.
                        findViewById<LottieAnimationView>(R.id.guideEndAnimation)
                            .addAnimatorListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator?) {
                                }

                                override fun onAnimationEnd(p0: Animator?) {
                                    findViewById<LottieAnimationView>(R.id.guideEndAnimation).visibility =
                                        View.GONE
                                }

                                override fun onAnimationCancel(p0: Animator?) {
                                }

                                override fun onAnimationRepeat(p0: Animator?) {

                                }

                            })
                        findViewById<LottieAnimationView>(R.id.guideEndAnimation)
                            .playAnimation()
                    }
                )
                .show()
        }
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    private fun onPreViewClick(v: View) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                fromPage = fromPage.toString()
            )
        )

        // Needs both a loaded theme and a chosen preview wallpaper. Otherwise the click only
        // records the tracking event.
        if (themeBean != null && previewBean != null) {
            val intent = Intent(this, ThemePreViewAct::class.java)

            intent.putExtra(themeBeanKey, themeBean)
            intent.putExtra(StringDecoder.decode(""), previewBean)
            startActivity(intent)
        }
    }

    /**
     * Entry to the install flow. Every path that gets through ends in showInstallTipDelayed, which
     * opens the set dialog.
     */
    private fun onInstallClick(v: View) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                fromPage = fromPage.toString(),
                pageInfo = pageTag().info
            )
        )

        themeBean?.let { theme ->
            if (!AdManager.canShowAd() || AppUserState.isVip() || isInstalled() || fromExternal) {
                showInstallTipDelayed()
                return
            }

            // For VIP themes, WallPaperModuleHelper decides. On success the dialog opens after 300
            // ms; on failure the unlock ad is offered only if the user may still watch ads,
            // otherwise nothing happens.
            if (theme.vipFeatures == 1) {
                WallPaperModuleHelper.checkVipAndAd(
                    this,
                    EventHelper().also {
                        // Marks the theme itself as a THEME bean before it is attached to the
                        // helper event.
                        theme.beanType = BeanType.THEME
                        it.bean = theme
                        it.actionType = 9
                        it.beanType = StringDecoder.decode("")
                        it.fromPage = StringDecoder.decode("")
                    },
                    object : Callback5<Int, Int> {
                        override fun onFailure(result: Int) {
                            if (AppUserState.canWatchAd()) {
                                unlockThemeWithAd()
                            }
                        }

                        override fun onSuccess(result: Int) {
                            showInstallTipDelayed(300)
                        }
                    }
                )
            } else {
                // Non-VIP themes that were not skipped above always go through the unlock-ad flow.
                unlockThemeWithAd()
            }
        }
    }

    private fun onDownloadResourceClick(v: View) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                fromPage = fromPage.toString()
            )
        )

        themeBean?.let {
            XPopup.Builder(this)
                .asCustom(ThemeDownloadDialog(this, it))
                .show()
        }
    }

    // 解锁主题完整流程
    private fun unlockThemeWithAd() {
        // The helper either reports the theme as already unlocked (onUnlocked) or asks for an ad
        // to be shown (onAction).
        WallPaperModuleHelper.showSupportAuthor(
            this,
            EventHelper().also {
                it.bean = themeBean
                it.actionType = 9
                it.fromPage = StringDecoder.decode("")
            },
            object : ActionCallback {
                override fun onUnlocked() = showInstallTipDelayed(300)
                override fun onAction() {
                    // The progress view covers the ad load. onAdFailed and onAdLoaded remove it.
                    AppUserState.showProgress(StringDecoder.decode(""), 1)

                    // Rewarded slot with the skip-check option, shown on this activity. Only
                    // onAdClosed stores the installed flag; the failure paths open the dialog
                    // without storing it.
                    AdSlot3.AdSlotBuilder(AdTag.AD_44019)
                        .withSkipCheck()
                        .withContainer(AdContainer())
                        .withListener(object : AdListener() {
                            override fun onAdFailed(qa: AdSlot3) {
                                AppUserState.removeProgressView()
                                showInstallTipDelayed(300)
                            }

                            override fun onAdLoaded(qa: AdSlot3) {
                                AppUserState.removeProgressView()
                            }

                            override fun onAdClosed(qa: AdSlot3) {
                                EventTracker3.track(
                                    StringDecoder.decode(""),
                                    EventTracker3.buildParams(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                    )
                                )
                                // Storing the flag before opening the dialog makes later install
                                // clicks skip the ad through isInstalled.
                                markInstalled()
                                showInstallTipDelayed(300)
                            }

                            override fun onAdShowed(qa: AdSlot3) {
                                EventTracker3.track(
                                    StringDecoder.decode(""),
                                    EventTracker3.buildParams(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        actionResult = StringDecoder.decode(""),
                                        contentId = StringDecoder.decode("")
                                    )
                                )
                            }

                            override fun onAdShowFailed(qa: AdSlot3) {
                                showInstallTipDelayed(300)
                            }
                        })
                        .build()
                        .show(this@ThemeDetailAct)
                }
            }
        )
    }

    /**
     * 显示安装对话框
     */
    private fun showInstallTipDelayed(delay: Long = 0) {
        // Posting on the install button runs the dialog on the UI thread after the delay. If the
        // button is missing or themeBean is null by then, nothing opens.
        val v = findViewById<TextView>(R.id.tvInstallTheme)
        v?.postDelayed(
            {
                themeBean?.let {
                    XPopup.Builder(this)
                        .dismissOnBackPressed(true)
                        .asCustom(getSetDialog(it))
                        .show()
                }
            },
            delay
        )
    }

    /**
     * previewBean is updated at once, but the header update is posted so that it runs after the
     * preview container is laid out and after headerView exists.
     */
    private fun showPreview(bean: ThemeWallpaperBean) {
        previewBean = bean
        findViewById<View>(R.id.includePreView)?.let {
            it.post {
                headerView?.showWallpaper(bean)
            }
        }
    }

    /**
     * 非会员使用会员主题时弹出开通会员弹窗
     */
    private fun checkVip(bean: ThemeBean): Boolean {
        // Returns false and opens the open-VIP dialog only for a VIP theme when the user is not
        // VIP. Otherwise it returns true.
        var result = true
        if (bean.vipFeatures == 1 && !AppUserState.isVip()) {
            XPopup.Builder(this)
                .asCustom(OpenVip4ThemeDialog(this, bean))
                .show()
            result = false
        }
        return result
    }

    private fun registerWidgetReceiver() {
        // 注册广播
        val intentFilter = IntentFilter()
        intentFilter.addAction(StringDecoder.decode(""))
        // From API 33 on, the receiver is registered as not exported, so other apps cannot send it
        // this action. Older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(addWidgetReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(addWidgetReceiver, intentFilter)
    }

    override fun initAds() {
        super.initAds()
        loadBannerAd()
    }

    private fun loadBannerAd() {
        // The banner goes into the imgAd frame. It is loaded once from initAds.
        AdSlot3.AdSlotBuilder(AdTag.AD_33023)
            .withSkipCheck()
            .withContainer(AdContainer().also { it.setContainerView(findViewById<FrameLayout>(R.id.imgAd)) })
            .build()
            .show(this)
    }

    private fun bindAuthor() {
        // Does nothing when the theme has no author. The avatar loads only when headUrl is
        // non-null, but the name is set in any case, even to null.
        themeBean?.author?.let {
            it.headUrl?.let {
                Glide
                    .with(this)
                    .load(it)
                    .into(findViewById<CircleImageView>(R.id.imgAuthor))
            }
            findViewById<TextView>(R.id.tvAuthorName).text = it.name
        }
    }

    /**
     * Both success events run on the main thread and end the same way as onSetSuccess, minus its
     * toast text: a toast, a tracking event and a dialog update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ThemeSetSuccessEvent) {
        ToastUtils.showShort(StringDecoder.decode(""))
        trackFromPage()
        updateSetDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallpaperSetResultEvent) {
        // Failed wallpaper results are ignored here.
        if (event.isSuccess()) {
            ToastUtils.showShort(StringDecoder.decode(""))
            trackFromPage()
            updateSetDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TypeCode) {
        // Only records a tracking event. Any exception thrown while building or sending it is
        // swallowed.
        try {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    fromPage = fromPage.toString()
                )
            )
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Codes 100 and 200 come back from the wallpaper-setting screens. Each is counted only
        // when the current preview matches the type that flow sets: type 0 for 100 and type 1 for
        // 200.
        when (requestCode) {
            100 -> {
                if (previewBean?.wpType == 0) {
                    onSetSuccess()
                }
            }
            200 -> {
                // For code 200, success is taken from whether a static wallpaper is actually set,
                // not from resultCode.
                if (WallPaperModuleHelper.isStaticWallpaperSet(this)) {
                    if (previewBean?.wpType == 1) {
                        ToastUtils.showShort(StringDecoder.decode(""))
                        trackFromPage()
                        updateSetDialog()
                    }
                }
            }
        }
    }

    /**
     * 获取设置对话框
     */
    private fun getSetDialog(bean: ThemeBean): ThemeSetDialog {
        // The dialog is bound to the bean given on first use. Later calls return it unchanged even
        // if a different bean is passed.
        if (setDialog == null) {
            setDialog = ThemeSetDialog(
                this,
                bean,
                object : DataCallback<Int> {
                    override fun call(t: Int) {
                        // Only result 100 from the dialog starts applying the wallpaper. Other
                        // values are ignored.
                        if (t == 100) {
                            onSetDialog()
                        }
                    }
                }
            )
        }

        return setDialog!!
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases everything initData and onThemeLoaded set up. unregisterReceiver pairs with
        // registerWidgetReceiver and would throw if the receiver had never been registered.
        EventBus.getDefault().unregister(this)
        headerView?.release2()

        ShortcutsManager.unregister(this)
        unregisterReceiver(addWidgetReceiver)
    }

    /**
     * 更新设置对话框的安装状态
     */
    private fun updateSetDialog() {
        // Has no effect if the set dialog has not been created yet.
        setDialog?.updateSetWallpaperState(true)
    }

    /**
     * 标记主题的安装状态
     */
    private fun markInstalled() {
        // The stored key is a decoded prefix plus the theme id, for example the prefix followed by
        // 42 for id 42. isInstalled must build the same key to read the flag back.
        val key = StringDecoder.decode("")
        AppState.getSpUtils()
            .put(key + themeBean?.id, true)
    }

    /**
     * 读取主题的安装状态
     */
    private fun isInstalled(): Boolean {
        val key = StringDecoder.decode("")
        // Defaults to false, so themes never unlocked through the ad take the ad path on install.
        return AppState.getSpUtils()
            .getBoolean(key + themeBean?.id, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_theme_detail
    }

    override fun isImmersive(): Boolean {
        return false
    }

    fun trackFromPage() {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                fromPage = fromPage.toString()
            )
        )
    }

    /**
     * 轮播图
     */
    private fun bindCarousels() {
        themeBean?.let {
            val carousels = it.carousels
            // Replaces the adapter contents with the theme's carousel list.
            carouselAdapter.setList(carousels)
        }
    }

    /**
     * 设置对话框回调，wpType = 1 是静态壁纸，wpType = 0 是视频壁纸
     */
    private fun onSetDialog() {
        // Does nothing when no preview is selected. Types other than 0 and 1 are also ignored.
        previewBean?.let {
            if (it.wpType == 1) {
                applyStaticWallpaper(it)
            } else if (it.wpType == 0) {
                applyLiveWallpaper(it)
            }
        }
    }

    /**
     * 设置静态壁纸
     */
    private fun applyStaticWallpaper(bean: ThemeWallpaperBean) {
        // Custom wallpapers already have a local path in wpUrl and are set directly. Others are
        // downloaded first. Both paths use request code 200, which onActivityResult checks.
        if (bean.isCustom) {
            val wallpaperBean = WallPaperBean()
            wallpaperBean.id = bean.wpId
            wallpaperBean.localPathBean = LocalPathBean(bean.wpUrl, 1)
            WallPaperModuleHelper.setStaticWallpaper(wallpaperBean, this, 200)
        } else {
            AppUserState.showProgress(StringDecoder.decode(""), activity = this)
            // The cache file is keyed by theme id and wallpaper id, so the same wallpaper of the
            // same theme reuses one path. A null theme id falls back to a decoded default.
            val cachePath = CachePathProvider.getImagePath(
                this,
                themeBean?.id?.toString() ?: StringDecoder.decode(""), bean.wpId.toString()
            )

            DownloadHelper.download(bean.wpUrl, cachePath, object : ValueCallback3<String> {
                override fun onItem(path: String) {
                    AppUserState.removeProgressView(this@ThemeDetailAct)
                    val wallpaperBean = WallPaperBean()
                    wallpaperBean.id = bean.wpId
                    wallpaperBean.localPathBean = LocalPathBean(path)
                    WallPaperModuleHelper.setStaticWallpaper(wallpaperBean, this@ThemeDetailAct, 200)
                }

                // On a download reset the progress view is removed and no wallpaper is set.
                override fun onReset() {
                    AppUserState.removeProgressView(this@ThemeDetailAct)
                }

                override fun onProgress(progress: Int, total: Int) {
                }
            })
        }
    }

    /**
     * 设置视频壁纸
     */
    private fun applyLiveWallpaper(bean: ThemeWallpaperBean) {
        // Custom videos are set straight from wpUrl with the extra argument 1. The returned
        // boolean chooses between onSetSuccess and a failure toast.
        if (bean.isCustom) {
            val wallpaperBean = WallPaperBean()
            wallpaperBean.localPathBean = LocalPathBean(bean.wpUrl, 1)

            if (WallPaperModuleHelper.setVideoWallpaper(
                    this,
                    wallpaperBean.localPathBean?.path ?: "",
                    1
                )
            ) {
                onSetSuccess()
            } else {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        } else {
            // Unlike the static path, no progress view is shown before this download, although
            // both callbacks remove one.
            val cachePath = CachePathProvider.getVideoPath(
                this,
                themeBean?.id?.toString() ?: StringDecoder.decode(""), bean.wpId.toString()
            )

            val myCallback = object : ValueCallback3<String> {
                override fun onReset() {
                    AppUserState.removeProgressView(this@ThemeDetailAct)
                    ToastUtils.showShort(StringDecoder.decode(""))
                }

                override fun onItem(path: String) {
                    AppUserState.removeProgressView(this@ThemeDetailAct)
                    // The download result is checked on disk before use. A missing file gives a
                    // toast instead of an attempt to set it.
                    if (File(path).exists()) {
                        val wallpaperBean = WallPaperBean()
                        wallpaperBean.localPathBean = LocalPathBean(path)

                        if (WallPaperModuleHelper.setVideoWallpaper(
                                this@ThemeDetailAct,
                                wallpaperBean.localPathBean?.path ?: ""
                            )
                        ) {
                            onSetSuccess()
                        } else {
                            ToastUtils.showShort(StringDecoder.decode(""))
                        }
                    } else {
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                }

                override fun onProgress(progress: Int, total: Int) {

                }
            }

            DownloadHelper.download(bean.wpUrl, cachePath, myCallback)
        }
    }

    /**
     * Shared ending for direct video success and request code 100: a toast, a tracking event and
     * marking the set dialog as done.
     */
    private fun onSetSuccess() {
        val tip = StringDecoder.decode("")
        ToastUtils.showShort(tip)

        trackFromPage()

        updateSetDialog()
    }

}

/*
 * Shows the detail page for one widget and lets the user add it to the home screen, optionally
 * also setting its background as the wallpaper. loadData shows a loading view and starts the load
 * through widgetPresenter. showWidgetInfo then stores widgetInfo, which the click handlers,
 * trackers and wallpaper download all read, and which stays null until then. showWidgetData, a
 * WidgetView callback, either removes a widget by id or sends a pin request guarded by a
 * five-second timeout. An ActionEvent from EventBus ends a pending pin and closes the page;
 * otherwise pinOverTimeRunnable restores the button and shows the guide dialog.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.utils.WidgetDetailLocationHelper
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.custom.detail.SuperWidgetDetailView
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import com.dalritro.pipi.wallpaper.widget_new.dialog.SuperWidgetGuideDialog
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import unnamed.ActionEvent
import unnamed.AppUserState
import unnamed.CachePathProvider
import unnamed.ConfigEntity
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.ValueCallback3
import unnamed.WidgetController
import unnamed.WidgetHelper
import unnamed.WidgetPinEvent
import unnamed.WidgetPresenter
import unnamed.WidgetView
import unnamed.WidgetViewFactory

/**
 * Acts as the WidgetView for widgetPresenter and as the selected listener for WidgetController, so
 * both report results back into this activity.
 */
class SuperWidgetDetailAct : BaseWidgetActivity(), WidgetView {

    /**
     * Created on first access, in loadData, and bound to this activity by attach.
     */
    private val widgetPresenter: WidgetPresenter by lazy { WidgetPresenter().attach(this) }

    /**
     * Registers this activity as its selected listener; it receives apply taps and the selection
     * loads requested through showPage.
     */
    private val myWidgetPresenter: WidgetController by lazy {
        WidgetController().apply { setSelectedListener(this@SuperWidgetDetailAct) }
    }

    /**
     * Null until showWidgetInfo runs; every reader handles null by returning early or by using an
     * empty code instead.
     */
    private var widgetInfo: WidgetInfoBean? = null
    /**
     * Created by WidgetViewFactory in showWidgetInfo; if the factory returns null, nothing is
     * added to the container and no location is requested.
     */
    private var detailView: SuperWidgetDetailView? = null
    /**
     * Bound to the main looper so the delayed timeout runnable can touch views.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    // Runs when no pin confirmation event arrives within the delay
    private val pinOverTimeRunnable: Runnable by lazy {
        // Takes the apply button out of its loading state and falls back to the manual guide
        // dialog; onMessageEvent and onDestroy remove it, so it runs only when no confirmation
        // came within 5000 ms and the page still exists.
        Runnable {
            findViewById<AddWidgetButton>(R.id.abApply).showButton()
            showGuideDialog()
        }
    }
    private val locationHelper: WidgetDetailLocationHelper by lazy { WidgetDetailLocationHelper(this) }

    override fun getLayoutResId() = R.layout.activity_super_widget_detail

    companion object {

        /**
         * Does nothing when detailView is null.
         */
        private fun applyLocation(act: SuperWidgetDetailAct, bean: LocationBean) = act.detailView?.loadWeather(bean)
        private fun onEmptyResult(integer: Int?) = Unit

        /**
         * Logs a tracking event with the loaded widget code, or an empty code before loading, then
         * closes the page.
         */
        private fun onCloseClicked(act: SuperWidgetDetailAct, view: View) {
            EventTracker3.logEvent(
                eventName = StringDecoder.decode(""),
                event = EventTracker3.createEvent(
                    module = StringDecoder.decode(""),
                    page = StringDecoder.decode(""),
                    position = StringDecoder.decode(""),
                    content = StringDecoder.decode(""),
                    widgetName = act.widgetInfo?.widgetCode ?: "",
                    pic = StringDecoder.decode("")
                )
            )
            act.finish()
        }

        /**
         * Returns before logging if the widget has not loaded yet; otherwise logs the VIP state
         * and source label, then passes the bean to WidgetController with no view.
         */
        private fun onApplyClicked(act: SuperWidgetDetailAct, view: View) {
            val bean = act.widgetInfo ?: return
            EventTracker3.logEvent(
                eventName = StringDecoder.decode(""),
                event = EventTracker3.createEvent(
                    module = StringDecoder.decode(""),
                    page = StringDecoder.decode(""),
                    position = StringDecoder.decode(""),
                    content = StringDecoder.decode(""),
                    state = act.vipText,
                    widgetIndex = act.widgetType,
                    pic = StringDecoder.decode(""),
                    widgetCode = bean.widgetCode ?: ""
                )
            )
            act.myWidgetPresenter.handleWidgetClick(act, null, bean, 2)
        }

        /**
         * Like the other launchers, puts the widget code and a fixed extra into a new Intent and
         * starts this activity from the given context; this one also passes a list position.
         */
        fun startWithPosition(context: Context, position: Int, code: String) {
            Intent(context, SuperWidgetDetailAct::class.java).apply {
                putExtra(StringDecoder.decode(""), code)
                putExtra(StringDecoder.decode(""), position)
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                context.startActivity(this)
            }
        }

        fun startWithCode(context: Context, code: String) {
            Intent(context, SuperWidgetDetailAct::class.java).apply {
                putExtra(StringDecoder.decode(""), code)
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                context.startActivity(this)
            }
        }

        fun startWithCodeAndTitle(context: Context, code: String, title: String) {
            Intent(context, SuperWidgetDetailAct::class.java).apply {
                putExtra(StringDecoder.decode(""), title)
                putExtra(StringDecoder.decode(""), code)
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                context.startActivity(this)
            }
        }

        fun startWithType(context: Context, type: String) {
            Intent(context, SuperWidgetDetailAct::class.java).apply {
                putExtra(StringDecoder.decode(""), type)
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                context.startActivity(this)
            }
        }
    }

    /**
     * Converts the loaded bean into the record WidgetController expects and asks it to load that
     * selection; ignored before showWidgetInfo has run.
     */
    override fun showPage(page: Int) {
        val bean = widgetInfo ?: return
        val myAppWidgetPo = bean.toMyAppWidgetPo()
        myWidgetPresenter.loadSelectedWidget(myAppWidgetPo)
    }

    override fun initViews() {
        super.initViews()
        // If widgetInfo is not loaded yet, vipText yields an empty string here and the code comes
        // from getCategory() instead.
        EventTracker3.logEvent(
            eventName = StringDecoder.decode(""),
            event = EventTracker3.createEvent(
                module = StringDecoder.decode(""),
                page = StringDecoder.decode(""),
                position = StringDecoder.decode(""),
                content = StringDecoder.decode(""),
                state = vipText,
                widgetIndex = widgetType,
                widgetCode = getCategory()
            )
        )

        val firstSetState = if (WidgetHelper.isPinWidgetSupported) {
            ""
        } else {
            ""
        }
        EventTracker3.logEvent(
            eventName = StringDecoder.decode(""),
            event = EventTracker3.createEvent(
                module = StringDecoder.decode(""),
                page = StringDecoder.decode(""),
                position = "",
                content = StringDecoder.decode(""),
                state = StringDecoder.decode(firstSetState),
            )
        )

        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onCloseClicked(this, it)
        }
        // Taps within 800 ms of the last accepted tap are dropped, so a quick double tap cannot
        // start two add requests.
        ClickUtils.applySingleDebouncing(findViewById<AddWidgetButton>(R.id.abApply), 800L) {
            onApplyClicked(this, it)
        }
    }

    override fun initData() {
        super.initData()
        // Pairs with the unregister call in onDestroy; onMessageEvent receives ActionEvent only
        // while registered.
        EventBus.getDefault().register(this)
    }

    override fun loadData() {
        super.loadData()
        // Stays visible until either showWidgetInfo or onLoadFailed hides it.
        findViewById<View>(R.id.loadingView).visibility = View.VISIBLE
        widgetPresenter.load(getCategory())
    }

    override fun showWidgetInfo(bean: WidgetInfoBean) {
        findViewById<View>(R.id.loadingView).visibility = View.GONE
        this.widgetInfo = bean
        // A null background URL is passed to Glide as an empty string.
        Glide.with(this).load(bean.widgetBackgroundUrl ?: "").into(findViewById<ImageView>(R.id.bg))

        detailView = WidgetViewFactory.createDetailView(this, bean)
        detailView?.let {
            findViewById<FrameLayout>(R.id.widgetContainer).addView(it)
            observeLocation()
        }

        // The apply button's VIP marker is set from the loaded bean.
        bindVipIcon(bean, findViewById<AddWidgetButton>(R.id.abApply))
    }

    /**
     * Only the two location-aware widget types request a location. The result goes to
     * detailView.loadWeather, and the second callback's value is dropped. For any other code,
     * including null, nothing is requested.
     */
    private fun observeLocation() {
        val code = widgetInfo?.widgetCode
        if (code == WidgetType.Super_Smart_Purple_46.code
            || code == WidgetType.Super_Simple_MoonNight_46.code) {
            locationHelper.requestLocation({ applyLocation(this, it) }, { onEmptyResult(it) })
        }
    }

    override fun showWidgetData(lp: ConfigEntity) {
        // Removal path: when the launch source matches and the intent carries a nonzero widget id,
        // the widget is removed and a WidgetPinEvent with that id is posted, then the page closes.
        // With id 0 this branch does nothing.
        if (getSource() == StringDecoder.decode("")) {
            val widgetId = intent.getIntExtra(StringDecoder.decode(""), 0)
            if (widgetId != 0) {
                NewAppWidgetManager.removeWidget(this, lp, widgetId)
                ToastUtils.showShort(StringDecoder.decode(""))
                EventBus.getDefault().post(WidgetPinEvent(widgetId))
                finish()
            }
        } else {
            EventTracker3.logEvent(
                eventName = StringDecoder.decode(""),
                event = EventTracker3.createEvent(
                    module = StringDecoder.decode(""),
                    page = StringDecoder.decode(""),
                    content = StringDecoder.decode(""),
                    state = StringDecoder.decode(""),
                    widgetName = vipText,
                    widgetIndex = widgetType,
                    widgetCode = widgetInfo?.widgetCode ?: ""
                )
            )

            // Pin path: the button shows loading, the pin request is sent and a 5000 ms timeout is
            // armed, which onMessageEvent cancels if confirmation arrives first. Devices without
            // pin support get the guide dialog at once.
            if (WidgetHelper.isPinWidgetSupported) {
                findViewById<AddWidgetButton>(R.id.abApply).showLoading()
                NewAppWidgetManager.requestPinAppWidget(this, lp)
                mainHandler.postDelayed(pinOverTimeRunnable, 5000)
            } else {
                showGuideDialog()
            }
        }

        // Runs after either branch, even after finish() in the removal branch, since finish() does
        // not return from the method. The checkbox decides the logged state and whether the
        // background is downloaded.
        val finalSetState = if (findViewById<CheckBox>(R.id.cbWallpaper).isChecked) {
            StringDecoder.decode("")
        } else {
            ""
        }
        EventTracker3.logEvent(
            eventName = StringDecoder.decode(""),
            event = EventTracker3.createEvent(
                module = StringDecoder.decode(""),
                page = StringDecoder.decode(""),
                position = StringDecoder.decode(""),
                content = StringDecoder.decode(""),
                state = finalSetState,
                widgetIndex = widgetType,
                widgetCode = widgetInfo?.widgetCode ?: ""
            )
        )

        if (findViewById<CheckBox>(R.id.cbWallpaper).isChecked) {
            downloadAndSetWallpaper()
        }
    }

    /**
     * Called directly when pinning is unsupported and from the pin timeout. Logs with the widget
     * code, which is empty before loading, then opens SuperWidgetGuideDialog through XPopup with
     * the current source label and code.
     */
    private fun showGuideDialog() {
        val code = widgetInfo?.widgetCode ?: ""
        EventTracker3.logEvent(
            eventName = StringDecoder.decode(""),
            event = EventTracker3.createEvent(
                module = StringDecoder.decode(""),
                page = StringDecoder.decode(""),
                position = StringDecoder.decode(""),
                content = StringDecoder.decode(""),
                widgetIndex = widgetType,
                widgetCode = code
            )
        )
        XPopup.Builder(this)
            .asCustom(SuperWidgetGuideDialog(this, widgetType, code))
            .show()
    }

    /**
     * The failure code is not used; the loading view is hidden and a toast is shown.
     */
    override fun onLoadFailed(code: Int) {
        findViewById<View>(R.id.loadingView).visibility = View.GONE
        ToastUtils.showShort(StringDecoder.decode(""))
    }

    /**
     * Branch order matters: any VIP status wins over the bean's vipStatus, and status 0 is split
     * further on NewAppWidgetManager.isReady(). A null widgetInfo or a status other than 0, 1 or 2
     * gives an empty string.
     */
    private val vipText: String
        get() {
            val bean = widgetInfo ?: return ""

            val lockState = when {
                AppUserState.isAnyVip() -> StringDecoder.decode("")
                bean.vipStatus == 2 -> StringDecoder.decode("")
                bean.vipStatus == 0 -> {
                    if (!NewAppWidgetManager.isReady()) StringDecoder.decode("")
                    else StringDecoder.decode("")
                }
                bean.vipStatus == 1 -> StringDecoder.decode("")
                else -> ""
            }

            return lockState
        }

    /**
     * Maps getSource() to a label used in tracking and in the guide dialog. Branches are tested in
     * order, so the first match wins; the fourth appends the widget title, and an unknown source
     * gives an empty string.
     */
    val widgetType: String
        get() = when (getSource()) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("") + getWidgetTitle()
            else -> ""
        }

    /**
     * Downloads the background URL to a cache path built from the widget code, then sets the
     * wallpaper from that file if it exists; without a loaded widget it returns before
     * downloading.
     */
    private fun downloadAndSetWallpaper() {
        val bean = widgetInfo ?: return
        val path = CachePathProvider.buildCachePath(this, bean.widgetCode ?: "")
        DownloadHelper.download(bean.widgetBackgroundUrl, path, object : ValueCallback3<String> {
            override fun onItem(result: String) {
                // onItem and onReset both remove the progress view first, so it is gone whichever
                // callback runs.
                AppUserState.removeProgressView(this@SuperWidgetDetailAct)
                if (File(result).exists()) {
                    val local = WallPaperBean().also { it.localPathBean = LocalPathBean(result) }
                    // The path is read back through the WallPaperBean's localPathBean; a null path
                    // there becomes an empty string.
                    val success = WallPaperModuleHelper.setWallpaperFromFile(this@SuperWidgetDetailAct, local.localPathBean?.path ?: "")
                    if (success) ToastUtils.showShort(StringDecoder.decode(""))
                    else ToastUtils.showShort(StringDecoder.decode(""))
                } else {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            }

            override fun onReset() {
                AppUserState.removeProgressView(this@SuperWidgetDetailAct)
                ToastUtils.showShort(StringDecoder.decode(""))
            }

            // Progress updates are ignored; only completion and reset change the UI.
            override fun onProgress(current: Int, total: Int) {}
        })
    }

    /**
     * EventBus delivers this on the main thread, so views can be touched here. Any ActionEvent
     * counts as pin confirmation: the timeout is cancelled, the button restored, a toast shown and
     * the page closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ActionEvent) {
        EventTracker3.logEvent(
            eventName = StringDecoder.decode(""),
            event = EventTracker3.createEvent(
                module = StringDecoder.decode(""),
                page = StringDecoder.decode(""),
                position = StringDecoder.decode(""),
                content = StringDecoder.decode(""),
                widgetIndex = widgetType,
                widgetCode = widgetInfo?.widgetCode ?: ""
            )
        )
        // Cancelling first stops the timeout from later showing the guide dialog over a closing
        // page.
        mainHandler.removeCallbacks(pinOverTimeRunnable)
        findViewById<AddWidgetButton>(R.id.abApply).showButton()
        ToastUtils.showShort(StringDecoder.decode(""))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending timeout so it cannot run after destruction, and unregisters the
        // EventBus registration made in initData.
        mainHandler.removeCallbacks(pinOverTimeRunnable)
        EventBus.getDefault().unregister(this)
    }

}

/*
 * Shows a horizontally snapping gallery of widget previews, lets the user edit the centered one,
 * and then either saves it or asks the launcher to pin it. parseIntent turns the launch extras
 * into fields, and dispatchIntent asks the WidgetController for data: by id in add mode, or by
 * code in unlock mode. The controller has this activity registered as its listener, and the
 * WidgetListView overrides below fill the list, apply a chosen action or pin the widget. The
 * centered item, tracked in selectedIndex, drives the config panel, title, tips, button icons and
 * the companion's static UnlockInfo, which onDestroy clears. A pin request starts a five-second
 * timeout that an ActionEvent cancels, so the activity must stay registered on EventBus from
 * onPageStart to onDestroy.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.custom.GalleryLayoutManager
import com.dalritro.pipi.wallpaper.base.dialog.CustomDialog
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.adapter.IndexAdapter
import com.dalritro.pipi.wallpaper.widget_new.adapter.WidgetDetailListAdapter
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetProviderScene
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetDetailConfigLayout
import com.dalritro.pipi.wallpaper.widget_new.widget_view.QuickStartBarEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.QuickStartGridProvider

import com.lxj.xpopup.XPopup
import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActionEvent
import unnamed.AppUserState
import unnamed.BaseEditProvider
import unnamed.ConfigEntity
import unnamed.EffectPreviewEvent
import unnamed.EventTracker3
import unnamed.PageNavigator
import unnamed.ResultCallback3
import unnamed.StringDecoder
import unnamed.WeatherData
import unnamed.WidgetController
import unnamed.WidgetHelper
import unnamed.WidgetInfo
import unnamed.WidgetListView
import unnamed.WidgetViewFactory
import unnamed.DesktopAudioWidgetManager

/**
 * Implements WidgetListView so the controller built in presenter can hand results back to this
 * screen.
 */
class WidgetDetailAct : BaseActivity(), WidgetListView {

    /**
     * A single adapter instance serves every load. showWidgetList and showWidgetDetail replace its
     * contents with widgetList, and onNewIntent empties it before reloading, so old previews do
     * not stay visible while new ones arrive.
     */
    private val listAdapter by lazy {
        WidgetDetailListAdapter()
    }
    /**
     * Stays null until a list has been shown and is recreated on each load, sized to widgetList.
     * For that reason selectCenteredWidget reaches it through a safe call.
     */
    private var indexAdapter: IndexAdapter? = null
    /**
     * Set only in parseIntent. If the mode extra is missing it stays empty, dispatchIntent then
     * matches neither mode and nothing is loaded.
     */
    private var mode = ""
    /**
     * The fields below are all refilled by parseIntent on every intent. A value of -1, an empty
     * string or false means the extra was absent.
     */
    private var targetWidgetCode = ""
    private var widgetTitle = ""
    private var widgetId = -1
    private var widgetType = -1
    private var unlockHint = ""
    private var fromRemote = false
    /**
     * Position of the bound preview in widgetList, or -1 when none is bound. Each reader checks it
     * against 0 until widgetList.size before indexing.
     */
    private var selectedIndex: Int = -1
    /**
     * Holds the edit providers in the same order as the gallery positions, so a RecyclerView
     * position can index this list directly.
     */
    var widgetList = ArrayList<BaseEditProvider>()
    /**
     * Created on first use. That first use also registers this activity as the controller's
     * listener.
     */
    private val presenter by lazy {
        WidgetController().apply {
            setWidgetDetailListener(this@WidgetDetailAct)
        }
    }
    /**
     * Used only to post and remove pinTimeoutRunnable.
     */
    private val mainHandler: Handler by lazy { Handler() }
    /**
     * Lazy, so the instance posted in updateWidget is the same one that removeCallbacks matches in
     * onMessageEvent and onDestroy. When the five seconds run out it restores the pin button,
     * posts a WidgetInfo event only when mode equals one decoded value, and closes the screen.
     */
    private val pinTimeoutRunnable: Runnable by lazy {
        Runnable {
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).showButton()
            if (mode == StringDecoder.decode("")) {
                postWidgetUpdateEvent()
            }
            finish()
        }
    }

    /**
     * Describes the widget currently shown and how it would be unlocked. The activity is held
     * weakly, so the static holder does not keep a destroyed screen in memory.
     */
    data class UnlockInfo(
        var currentWidgetCode: String = "",
        var unlockWay: String = "",
        var weakAct: WeakReference<WidgetDetailAct>? = null
    )

    companion object {
        /**
         * Static and shared by every instance. Each call to prepareUnlockInfo replaces it, and
         * onDestroy sets it back to null.
         */
        private var unlockInfo: UnlockInfo? = null

        fun updateUnlockInfo(unlockInfo: UnlockInfo?) {
            Companion.unlockInfo = unlockInfo
        }

        fun fetchUnlockInfo(): UnlockInfo? = unlockInfo

        /**
         * The mode values that parseIntent, dispatchIntent and the callbacks compare against the
         * mode field, plus the key used to read that field.
         */
        @JvmField
        val MODE_UNLOCK = StringDecoder.decode("")
        @JvmField
        val MODE_ADD_WIDGET = StringDecoder.decode("")
        @JvmField
        val EXTRA_MODE = StringDecoder.decode("")

        /**
         * Puts a mode string and two codes into the intent. A null widgetCode on info is stored as
         * an empty string.
         */
        fun startFromWidgetInfo(context: Context, widgetCode: String, info: WidgetInfoBean) {
            val intent = Intent(context, WidgetDetailAct::class.java).apply {
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                putExtra(StringDecoder.decode(""), info.widgetCode ?: "")
                putExtra(StringDecoder.decode(""), widgetCode)
            }
            context.startActivity(intent)
        }

        /**
         * Puts a mode string and the entity's id into the intent.
         */
        fun startFromAppWidget(context: Context, myAppWidgetPo: ConfigEntity) {
            val intent = Intent(context, WidgetDetailAct::class.java).apply {
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                putExtra(StringDecoder.decode(""), myAppWidgetPo.id)
            }
            context.startActivity(intent)
        }

        /**
         * Returns the intent without starting it. FLAG_ACTIVITY_NEW_TASK lets the caller start it
         * from a context that is not an activity. intentFlags is stored as an int extra, not
         * applied as Intent flags.
         */
        fun createFlaggedIntent(
            context: Context,
            intentFlags: Int,
            myAppWidgetPo: ConfigEntity
        ): Intent {
            val intent = Intent(context, WidgetDetailAct::class.java).apply {
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                putExtra(StringDecoder.decode(""), myAppWidgetPo.id)
                putExtra(StringDecoder.decode(""), intentFlags)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }

        /**
         * Puts a mode string, the widget code and the caller's extra string into the intent.
         */
        fun startWithCodeAndExtra(context: Context, widgetCode: String, extra: String) {
            val intent = Intent(context, WidgetDetailAct::class.java).apply {
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                putExtra(StringDecoder.decode(""), widgetCode)
                putExtra(StringDecoder.decode(""), extra)
            }
            context.startActivity(intent)
        }

        /**
         * Puts a mode string, the data string and a boolean extra set to true into the intent.
         */
        fun startWithUnlock(context: Context, data: String) {
            val intent = Intent(context, WidgetDetailAct::class.java).apply {
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                putExtra(StringDecoder.decode(""), data)
                putExtra(StringDecoder.decode(""), true)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_widget_detail_new
    }

    /**
     * The close button also routes here, so both exits go through the unsaved-changes check. With
     * no pending changes the default back behavior runs.
     */
    override fun onBackPressed() {
        if (findViewById<WidgetDetailConfigLayout>(R.id.configContainer).isChanged()) {
            val showingCodeTitle = resolveDisplayText()
            val currentWidgetCode = fetchUnlockInfo()?.currentWidgetCode ?: ""
            EventTracker3.logEvent(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    widgetInfo = showingCodeTitle,
                    widgetUnlockCode = currentWidgetCode
                )
            )
            XPopup.Builder(this).asCustom(
                CustomDialog(
                    this,
                    StringDecoder.decode(""),
                    "",
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    object : ResultCallback3<Int> {
                        // A result of 0 only logs and leaves the screen open. A result of 1 logs
                        // and finishes. Any other value is ignored.
                        override fun call(data: Int) {
                            when (data) {
                                0 -> {
                                    // The title and code are read again when the user answers, so
                                    // the log matches the selection at that moment.
                                    val showingCodeTitle = resolveDisplayText()
                                    val currentWidgetCode = fetchUnlockInfo()?.currentWidgetCode ?: ""
                                    EventTracker3.logEvent(
                                        StringDecoder.decode(""),
                                        EventTracker3.buildEvent(
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            widgetInfo = showingCodeTitle,
                                            widgetUnlockCode = currentWidgetCode
                                        )
                                    )
                                }

                                1 -> {
                                    val showingCodeTitle = resolveDisplayText()
                                    val currentWidgetCode = fetchUnlockInfo()?.currentWidgetCode ?: ""
                                    EventTracker3.logEvent(
                                        StringDecoder.decode(""),
                                        EventTracker3.buildEvent(
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            widgetInfo = showingCodeTitle,
                                            widgetUnlockCode = currentWidgetCode
                                        )
                                    )
                                    finish()
                                }
                            }
                        }
                    }
                )).show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Removing the pending timeout stops a queued finish() from running after destruction.
     * Unregistering ends the ActionEvent and EffectPreviewEvent deliveries.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearUnlockInfo()
        mainHandler.removeCallbacks(pinTimeoutRunnable)
        EventBus.getDefault().unregister(this)
    }

    private fun clearUnlockInfo() {
        updateUnlockInfo(null)
    }

    /**
     * Runs on the main thread because it plays the effect on a view in this layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEffectPreview(effectPreviewEvent: EffectPreviewEvent) {
        DesktopAudioWidgetManager.playEffectOnView(
            this,
            findViewById(R.id.effectsPreview),
            effectPreviewEvent.effectName
        )
    }

    /**
     * Any ActionEvent counts as the end of a pending pin request: it cancels the timeout, restores
     * the button and logs the event. Only unlock mode closes the screen; add mode stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(actionEvent: ActionEvent) {
        mainHandler.removeCallbacks(pinTimeoutRunnable)
        findViewById<AddWidgetButton>(R.id.abAddToDesktop).showButton()
        val showingCodeTitle = resolveDisplayText()
        val currentWidgetCode = fetchUnlockInfo()?.currentWidgetCode ?: ""
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                widgetInfo = showingCodeTitle,
                widgetUnlockCode = currentWidgetCode
            )
        )
        if (mode == MODE_UNLOCK) {
            finish()
        }
    }

    /**
     * Reuses this instance for a new launch. A null intent is ignored and the current state is
     * kept. Otherwise the list is cleared and the parse-then-dispatch order from initData is
     * repeated.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        listAdapter.setList(ArrayList())
        parseIntent(intent)
        dispatchIntent(intent)
    }

    /**
     * Missing string extras become empty strings, and missing ints become -1.
     */
    private fun parseIntent(intent: Intent) {
        mode = intent.getStringExtra(EXTRA_MODE) ?: ""
        targetWidgetCode = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        widgetId = intent.getIntExtra(StringDecoder.decode(""), -1)
        widgetType = intent.getIntExtra(StringDecoder.decode(""), -1)
        widgetTitle = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        unlockHint = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        fromRemote = intent.getBooleanExtra(StringDecoder.decode(""), false)
        // Resetting to -1 makes the next centered item bind even when it sits at the same position
        // as before, because selectCenteredWidget skips a position that equals selectedIndex.
        selectedIndex = -1
        // The pin button is only shown outside add mode when pinning is supported
        if (mode == MODE_ADD_WIDGET || !WidgetHelper.isPinWidgetSupported) {
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).visibility = View.GONE
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget)
                .setBackgroundResource(R.drawable.bg_common_button_c24)
        } else {
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).visibility = View.VISIBLE
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget)
                .setBackgroundResource(R.drawable.bg_black_c24)
        }
        // The save button's label depends only on whether the screen is in add mode.
        findViewById<AddWidgetButton>(R.id.abSaveToMyWidget).apply {
            if (mode == MODE_ADD_WIDGET) {
                setText(StringDecoder.decode(""))
            } else {
                setText(StringDecoder.decode(""))
            }
        }
    }

    /**
     * A load starts only for add mode with a widgetId other than -1, or unlock mode with a
     * non-empty code. In every other case no progress view is shown and the list stays empty.
     */
    private fun dispatchIntent(intent: Intent) {
        if (mode == MODE_ADD_WIDGET) {
            if (widgetId != -1) {
                unlockByIndex(widgetId)
            }
        } else if (mode == MODE_UNLOCK) {
            if (targetWidgetCode.isNotEmpty()) {
                unlockWidgetByCode(targetWidgetCode)
            }
        }
    }

    /**
     * Does nothing when the selection is out of range, so the previous UnlockInfo stays. Otherwise
     * the unlock way comes from a table. A VIP user, or a widget with vipStatus 2, gets one fixed
     * value. A non-VIP user gets a value by vipStatus: 0 gives one of two values depending on
     * NewAppWidgetManager.isReady(), 1 gives a third, and any other status gives "". Example: a
     * non-VIP user with vipStatus 1 takes the branch for status 1.
     */
    private fun prepareUnlockInfo() {
        if (selectedIndex in 0 until widgetList.size) {
            val curEditProvider = widgetList[selectedIndex]
            val newUnlockInfo = UnlockInfo().apply {
                weakAct = WeakReference(this@WidgetDetailAct)
            }
            val vipStatus = curEditProvider.configEntity.vipStatus
            newUnlockInfo.unlockWay = if (!AppUserState.isAnyVip() && vipStatus != 2) {
                when (vipStatus) {
                    0 -> if (!NewAppWidgetManager.isReady()) {
                        StringDecoder.decode("")
                    } else {
                        StringDecoder.decode("")
                    }

                    1 -> StringDecoder.decode("")
                    else -> ""
                }
            } else {
                StringDecoder.decode("")
            }
            newUnlockInfo.currentWidgetCode = curEditProvider.configEntity.code
            updateUnlockInfo(newUnlockInfo)
        }
    }

    /**
     * Logs nothing when no UnlockInfo exists. Otherwise it logs the centered widget and its
     * immediate neighbors, and the neighbors reuse the centered unlock way. Example: with three
     * items and selectedIndex 0, only index 1 is logged as a neighbor; with selectedIndex 2, only
     * index 1 again, as the left neighbor.
     */
    private fun reportUnlockState() {
        val info = fetchUnlockInfo() ?: return
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                unlockID = info.unlockWay,
                widgetInfo = resolveDisplayText(),
                widgetUnlockCode = info.currentWidgetCode
            )
        )
        if (selectedIndex > 0) {
            val leftProvider = widgetList[selectedIndex - 1]
            EventTracker3.logEvent(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    info.unlockWay,
                    widgetInfo = resolveDisplayText(leftProvider.configEntity.code),
                    widgetUnlockCode = leftProvider.configEntity.code
                )
            )
        }
        if (selectedIndex < widgetList.size - 1) {
            val rightProvider = widgetList[selectedIndex + 1]
            EventTracker3.logEvent(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    info.unlockWay,
                    widgetInfo = resolveDisplayText(rightProvider.configEntity.code),
                    widgetUnlockCode = rightProvider.configEntity.code
                )
            )
        }
    }

    /**
     * The progress view shown here is removed in showWidgetList, showWidgetDetail or onLoadFailed.
     */
    private fun unlockWidgetByCode(widgetCode: String) {
        AppUserState.showProgress(activity = this)
        presenter.loadWidgetDetail(widgetCode)
    }

    private fun unlockByIndex(index: Int) {
        AppUserState.showProgress(activity = this)
        presenter.loadWidgetById(index)
    }

    /**
     * Moves the settings panel to the provider that has just been centered.
     */
    private fun bindWidgetConfig(editProvider: BaseEditProvider) {
        findViewById<WidgetDetailConfigLayout>(R.id.configContainer).attachProvider(editProvider)
    }

    /**
     * PagerSnapHelper settles each fling on one item, so the scroll listener's idle state lands on
     * a single preview. selectCenteredWidget casts this layout manager to LinearLayoutManager.
     */
    override fun initRecyclerView() {
        super.initRecyclerView()
        findViewById<RecyclerView>(R.id.rcvList).layoutManager =
            GalleryLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rcvList))
        findViewById<RecyclerView>(R.id.rcvList).adapter = listAdapter
    }

    override fun setupListeners() {
        super.setupListeners()
        // Goes through onBackPressed so closing also prompts when there are unsaved changes.
        findViewById<ImageView>(R.id.close).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvGuide).setOnClickListener {
            PageNavigator.openGuide(this)
        }
        // Debounced to one click per 800 ms so the controller gets a single request. This button
        // passes fect 0 and the desktop button passes fect 1. Clicks are ignored while nothing is
        // selected.
        ClickUtils.applySingleDebouncing(findViewById<AddWidgetButton>(R.id.abSaveToMyWidget), 800L) {
            if (selectedIndex !in 0 until widgetList.size) {
                return@applySingleDebouncing
            }
            val curEditProvider = widgetList[selectedIndex]
            EventTracker3.logEvent(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    unlockID = fetchUnlockInfo()?.unlockWay ?: "",
                    widgetInfo = resolveDisplayText(),
                    widgetUnlockCode = curEditProvider.configEntity.code
                )
            )
            presenter.handleWidgetClick(this, curEditProvider.configEntity, fect = 0)
        }
        ClickUtils.applySingleDebouncing(findViewById<AddWidgetButton>(R.id.abAddToDesktop), 800L) {
            if (selectedIndex !in 0 until widgetList.size) {
                return@applySingleDebouncing
            }
            val curEditProvider = widgetList[selectedIndex]
            EventTracker3.logEvent(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    unlockID = fetchUnlockInfo()?.unlockWay ?: "",
                    widgetInfo = resolveDisplayText(),
                    widgetUnlockCode = curEditProvider.configEntity.code
                )
            )
            presenter.handleWidgetClick(this, curEditProvider.configEntity, fect = 1)
        }
        findViewById<RecyclerView>(R.id.rcvList).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Selection waits until scrolling stops, after snapping has finished, so items
                // passed over mid-fling are never bound.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    selectCenteredWidget()
                }
            }
        })
    }

    /** 居中的预览得到设置面板；已居中的目标没有滚动，也就没有停止事件，由 [scrollToWidget] 直接调用 */
    private fun selectCenteredWidget() {
        // Uses the first fully visible item as the centered preview. The value -1, returned when
        // no item is fully visible, binds nothing.
        val centeredPos = (findViewById<RecyclerView>(R.id.rcvList).layoutManager as LinearLayoutManager)
            .findFirstCompletelyVisibleItemPosition()
        if (centeredPos == -1) {
            return
        }
        if (selectedIndex == centeredPos) {
            return
        }
        // Keeps the index dots in step with the gallery before the panel is rebound.
        indexAdapter?.setSelectedPosition(centeredPos)
        val quickStartDetailProvider =
            listAdapter.data[centeredPos]
        bindWidgetConfig(quickStartDetailProvider)
        findViewById<TextView>(R.id.tvTitle).text =
            quickStartDetailProvider.configEntity.name
        val displayTips = quickStartDetailProvider.tips
        if (displayTips.isEmpty()) {
            findViewById<TextView>(R.id.tvTips).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvTips).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTips).text = displayTips
        }
        // Must be assigned before prepareUnlockInfo and reportUnlockState, because both read
        // selectedIndex.
        selectedIndex = centeredPos
        prepareUnlockInfo()
        reportUnlockState()
        updateAddButtons(quickStartDetailProvider.configEntity)
    }

    /**
     * Because of the guard in selectCenteredWidget, a direct call here and a later idle event for
     * the same position bind the panel only once.
     */
    private fun scrollToWidget(pos: Int) {
        val list = findViewById<RecyclerView>(R.id.rcvList)
        list.smoothScrollToPosition(pos)
        if ((list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == pos) {
            selectCenteredWidget()
        }
    }

    /**
     * Chooses the icon for both action buttons. Example: when the manager is ready, vipStatus is 0
     * and the user is not VIP, the play icon shows. With vipStatus 1 and no natural style the VIP
     * icon shows, even for a VIP user. A non-VIP user with vipStatus 0 and the manager not ready
     * falls through, and the icons are hidden.
     */
    private fun updateAddButtons(myAppWidgetPo: ConfigEntity) {
        if (NewAppWidgetManager.isReady() && myAppWidgetPo.vipStatus == 0 && !AppUserState.isAnyVip()) {
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).apply {
                setIconVisible(View.VISIBLE)
                setIcon(R.mipmap.icon_play_widget_detail)
            }
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget).apply {
                setIconVisible(View.VISIBLE)
                setIcon(R.mipmap.icon_play_widget_detail)
            }
        } else if (myAppWidgetPo.vipStatus == 1 && !AppUserState.shouldUseNaturalStyle()) {
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).apply {
                setIconVisible(View.VISIBLE)
                setIcon(R.mipmap.icon_vip_widget_detail)
            }
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget).apply {
                setIconVisible(View.VISIBLE)
                setIcon(R.mipmap.icon_vip_widget_detail)
            }
        } else {
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).apply {
                setIconVisible(View.GONE)
            }
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget).apply {
                setIconVisible(View.GONE)
            }
        }
    }

    override fun onPageStart() {
        super.onPageStart()
        // Registration happens here and is removed only in onDestroy. The logged event carries one
        // of two values chosen by pin support.
        EventBus.getDefault().register(this)
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                "",
                StringDecoder.decode(""),
                StringDecoder.decode(if (WidgetHelper.isPinWidgetSupported) "" else "")
            )
        )
    }

    override fun initData() {
        super.initData()
        // On first launch, uses the same parse-then-dispatch order as onNewIntent.
        val intent = intent ?: return
        parseIntent(intent)
        dispatchIntent(intent)
    }

    /**
     * Providers that the factory cannot build are skipped, so widgetList can be shorter than data.
     * Positions, the index dots and selection all follow widgetList, not data.
     */
    override fun showWidgetList(data: List<WidgetInfoBean>) {
        AppUserState.removeProgressView(this)
        widgetList.clear()
        data.forEach {
            val provider =
                WidgetViewFactory.createEditProvider(it.toMyAppWidgetPo()) ?: return@forEach
            provider.scene = WidgetProviderScene.WIDGET_DETAIL
            widgetList.add(provider)
        }
        listAdapter.setList(widgetList)
        indexAdapter = IndexAdapter.create(this, findViewById(R.id.rcvIndexList), widgetList.size)
        // Posted so the scroll runs after the new items have been laid out. Example: with codes a,
        // b, c and target b, pos becomes 1. When no code matches, pos stays 0.
        findViewById<RecyclerView>(R.id.rcvList).post {
            var pos = 0
            for (index in widgetList.indices) {
                val quickStartDetailProvider = widgetList[index]
                if (quickStartDetailProvider.configEntity.code == targetWidgetCode) {
                    pos = index
                    break
                }
            }
            scrollToWidget(pos)
        }
    }

    /**
     * Runs the chosen action on the currently selected provider and does nothing without a
     * selection. Position 0 saves in either mode, through a different controller call for each.
     * Position 1 acts only in unlock mode and also shows loading on the pin button. Any other
     * position is ignored.
     */
    override fun showPage(position: Int) {
        if (selectedIndex !in 0 until widgetList.size) {
            return
        }
        val curEditProvider = widgetList[selectedIndex]

        when (position) {
            0 -> {
                if (mode == MODE_ADD_WIDGET) {
                    // Only the two quick-start provider types save their icons before the config
                    // is sent.
                    if (curEditProvider is QuickStartBarEditProvider) {
                        curEditProvider.saveIconOnSaveMyWidget()
                    }
                    if (curEditProvider is QuickStartGridProvider) {
                        curEditProvider.saveIconOnSaveMyWidget()
                    }
                    presenter.updateWidget(curEditProvider.buildConfig())
                    // Marks the panel's edits as submitted once the controller call has been made.
                    findViewById<WidgetDetailConfigLayout>(R.id.configContainer).submitConfig()
                } else if (mode == MODE_UNLOCK) {
                    if (curEditProvider is QuickStartBarEditProvider) {
                        curEditProvider.saveIconOnSaveMyWidget()
                    }
                    if (curEditProvider is QuickStartGridProvider) {
                        curEditProvider.saveIconOnSaveMyWidget()
                    }
                    presenter.loadWidgetWithPosition(curEditProvider.buildConfig(), 0)
                    findViewById<WidgetDetailConfigLayout>(R.id.configContainer).submitConfig()
                }
            }

            1 -> {
                if (mode == MODE_UNLOCK) {
                    val myAppWidgetPo = curEditProvider.buildConfig()
                    if (curEditProvider is QuickStartBarEditProvider) {
                        curEditProvider.saveIconOnSaveMyWidget()
                    }
                    if (curEditProvider is QuickStartGridProvider) {
                        curEditProvider.saveIconOnSaveMyWidget()
                    }
                    presenter.loadWidgetWithPosition(myAppWidgetPo, 1)
                    findViewById<AddWidgetButton>(R.id.abAddToDesktop).showLoading()
                    findViewById<WidgetDetailConfigLayout>(R.id.configContainer).submitConfig()
                }
            }
        }
    }

    /**
     * Acts only in add mode, where the list holds just this one widget; a provider the factory
     * cannot build leaves it empty. The linked home-screen widget is then refreshed with this
     * style code.
     */
    override fun showWidgetDetail(myAppWidgetPo: ConfigEntity) {
        AppUserState.removeProgressView(this)
        if (mode == MODE_ADD_WIDGET) {
            widgetList.clear()
            WidgetViewFactory.createEditProvider(myAppWidgetPo)?.also {
                it.scene = WidgetProviderScene.WIDGET_DETAIL
                widgetList.add(it)
            }
            listAdapter.setList(widgetList)
            indexAdapter = IndexAdapter.create(this, findViewById(R.id.rcvIndexList), widgetList.size)
            findViewById<RecyclerView>(R.id.rcvList)?.post {
                scrollToWidget(0)
            }
            updateAppWidget(myAppWidgetPo.code)
        }
    }

    /**
     * Requires add mode and both an app-widget type and an id from the intent; otherwise no
     * home-screen widget is touched.
     */
    private fun updateAppWidget(curStyle: String) {
        if (mode == MODE_ADD_WIDGET && widgetType != -1 && widgetId != -1) {
            NewAppWidgetManager.updateIfSupported(
                this,
                curStyle,
                widgetType,
                widgetId
            )
        }
    }

    // responseCode：0=使用，1=pin到桌面
    override fun updateWidget(myAppWidgetPo: ConfigEntity, responseCode: Int) {
        // For response 0 the screen always finishes after logging and a toast. Example: add mode
        // always posts WeatherData, while unlock mode posts it only when unlockHint is non-empty.
        if (responseCode == 0) {
            val unlockWay = fetchUnlockInfo()?.unlockWay ?: ""
            EventTracker3.logEvent(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    "",
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    unlockWay,
                    widgetInfo = resolveDisplayText(),
                    widgetUnlockCode = myAppWidgetPo.code
                )
            )
            ToastUtils.showShort(StringDecoder.decode(""))
            // Without pin support, unlock mode also announces the widget on EventBus before
            // closing.
            if (!WidgetHelper.isPinWidgetSupported && mode == MODE_UNLOCK) {
                postWidgetUpdateEvent()
            }
            if (mode == MODE_ADD_WIDGET) {
                EventBus.getDefault().post(WeatherData(myAppWidgetPo.category))
            } else if (mode == MODE_UNLOCK) {
                if (unlockHint.isNotEmpty()) {
                    EventBus.getDefault().post(WeatherData(myAppWidgetPo.category))
                }
            }
            finish()
        } else {
            val unlockWay = fetchUnlockInfo()?.unlockWay ?: ""
            EventTracker3.logEvent(
                StringDecoder.decode(""),
                EventTracker3.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    "",
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    unlockWay,
                    widgetInfo = resolveDisplayText(),
                    widgetUnlockCode = myAppWidgetPo.code
                )
            )
            ToastUtils.showShort(StringDecoder.decode(""))
            // Clearing the changed flag stops a back press during the pin wait from raising the
            // unsaved-changes dialog.
            findViewById<WidgetDetailConfigLayout>(R.id.configContainer).setChange(false)
            NewAppWidgetManager.requestPinAppWidget(this, myAppWidgetPo)
            // The screen stays open for up to 5000 ms waiting for an ActionEvent. If none arrives,
            // pinTimeoutRunnable closes it.
            mainHandler.postDelayed(pinTimeoutRunnable, 5000)
            if (mode == MODE_UNLOCK) {
                if (unlockHint.isNotEmpty()) {
                    EventBus.getDefault().post(WeatherData(myAppWidgetPo.category))
                }
            }
        }
    }

    /**
     * Sends the current display text together with the stored widget code, or an empty code when
     * no UnlockInfo exists.
     */
    private fun postWidgetUpdateEvent() {
        EventBus.getDefault().post(WidgetInfo(resolveDisplayText(), fetchUnlockInfo()?.currentWidgetCode ?: ""))
    }

    /**
     * Only removes the progress view. The code is ignored and the list keeps whatever it last
     * held.
     */
    override fun onLoadFailed(code: Int) {
        AppUserState.removeProgressView(this)
    }

    /**
     * Returns "" when nothing is selected or the mode is neither known value. An empty widgetCode
     * falls back to the selected provider's code. In unlock mode the checks run in order: a code
     * other than the target yields a prefix plus targetWidgetCode, then a non-empty unlockHint,
     * then fromRemote, and finally a prefix plus widgetTitle. Example: with target b, a call for
     * neighbor c returns the prefix plus b. Add mode picks between two fixed strings, depending on
     * whether widgetType was supplied.
     */
    fun resolveDisplayText(widgetCode: String = ""): String {
        val selectedIndex: Int = selectedIndex
        if (selectedIndex !in 0 until widgetList.size) {
            return ""
        }
        val curEditProvider = widgetList[selectedIndex]
        val widgetCode = widgetCode.ifEmpty {
            curEditProvider.configEntity.code
        }
        if (mode == MODE_UNLOCK) {
            if (widgetCode != targetWidgetCode) {
                return StringDecoder.decode("") + targetWidgetCode
            }
            if (unlockHint.isNotEmpty()) {
                return StringDecoder.decode("") + unlockHint
            }
            if (fromRemote) {
                return StringDecoder.decode("")
            }
            return StringDecoder.decode("") + widgetTitle
        } else if (mode == MODE_ADD_WIDGET) {
            if (widgetType != -1) {
                return StringDecoder.decode("")
            }
            return StringDecoder.decode("")
        }
        return ""
    }

}

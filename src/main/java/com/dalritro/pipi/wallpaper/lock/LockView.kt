/*
 * Runs a panel where the user types lock text, draws a line over it twice, may have to pass a
 * reward-ad gate and a password-protection dialog, and then has TextLockManager apply the lock for
 * the current wallpaper. The constructor only inflates the layout; resetting, filling the app-icon
 * row and installing every listener happen in a posted block. Progress through one round is held
 * in needAfterDraw, pwdVerified and adWatched together with the TextLockerView mode, which moves
 * from INPUT_TEXT to DRAW_LINE to CLOSE. reset returns all of them to the start, and most clicks
 * and lock-state changes also send a tracking event carrying the wallpaper id.
 */
package com.dalritro.pipi.wallpaper.lock

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.adapter.AppIconAdapter
import com.dalritro.pipi.wallpaper.lock.dialog.PwdProtectDialog
import com.dalritro.pipi.wallpaper.lock.dialog.TextLockSelectAppDialog
import com.dalritro.pipi.wallpaper.lock.parameter.TextLockParameterActivity
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewState
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.ActionCallback
import unnamed.AdListener
import unnamed.AdSlot3
import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.LockRefreshEvent
import unnamed.PageNavigator
import unnamed.StringDecoder

class LockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Holds views found through findCachedView, keyed by resource id; the other methods here call
     * findViewById directly and do not read it.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private var activity: Activity? = null
    private var wallPaperBean: WallPaperBean? = null
    private var pageId: String? = null
    /**
     * Set once the password-protection dialog has completed, so a later attempt in the same round
     * skips the dialog; reset clears it.
     */
    private var pwdVerified = false
    /**
     * Becomes true when the second line has been drawn; from then on handleSetClick goes to the
     * password and apply step instead of switching to draw mode again.
     */
    private var needAfterDraw = false


    /**
     * Re-reads stored state into the views: the selected app icons, the voice checkbox from
     * isPendingLock, and the locker's own state. reset calls this at the end of every reset.
     */
    fun refresh() {
        updateAppIcons()
        findViewById<CheckBox>(R.id.cbTextLockVoice).isChecked =
            TextLockManager.isPendingLock()
        findViewById<TextLockerView>(R.id.textLockView).resetLockState()
    }

    init {
        // Clickable so that taps on empty parts of the panel are consumed here rather than
        // reaching views behind it.
        isClickable = true
        LayoutInflater.from(context).inflate(R.layout.layout_text_lock_view, this)
        // The posted block runs from the view's message queue after construction, so until it runs
        // no click or state listener is installed.
        post {
            reset()
            doNothing()
            setupRecyclerView()
            initEvent()
        }

    }

    private fun initEvent() {
        setOnClickListener {
            Tag.log(StringDecoder.decode(""))
        }
        // Tapping the hint animation hides it again; showLottie is what makes it visible.
        findViewById<LottieAnimationView>(R.id.lav).setOnClickListener {
            findViewById<LottieAnimationView>(R.id.lav).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.imgTextLockGuide).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.createParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    contentId = wallPaperBean?.id.toString()
                )
            )
            PageNavigator.showSetting(context)
        }

        findViewById<ImageView>(R.id.imgTextLockSet).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.createParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    contentId = wallPaperBean?.id.toString(),
                    source = TextLockManager.getLockTitleForPage(pageId)
                )
            )
            TextLockParameterActivity.start(context)
        }

        findViewById<TextView>(R.id.tvSet).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.createParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    contentId = wallPaperBean?.id.toString(),
                    source = TextLockManager.getLockTitleForPage(pageId)
                )
            )
            // isUnlocked is true only when the host is a DetailActivity whose unlock types contain
            // 1. For example, types [1, 3] give true and skip the ad gate, while a null list or
            // any other host gives false.
            var isUnlocked = false
            // The lock can only be set with at least one selected app; a null or empty list ends
            // in the toast instead.
            if (TextLockManager.getSelectedApps() != null && TextLockManager.getSelectedApps()?.isEmpty() != true) {
                if (activity is DetailActivity) {
                    val types = (activity as DetailActivity).getUnlockTypes()
                    if (types != null) {
                        isUnlocked = types.contains(1)
                    }
                }
                // A reward ad has to be watched once before the lock can be set
                if (!AppUserState.isVip() && AdManager.canShowAd() && !isUnlocked) {
                    // adWatched stays true until reset, so further clicks in the same round do not
                    // show the ad again.
                    if (adWatched) {
                        handleSetClick()
                    } else {
                        // The unlock dialog comes first; its action leads to the reward ad and
                        // only then to handleSetClick, while its onUnlocked path calls
                        // handleSetClick directly.
                        showUnlockDialog {
                            showRewardAd {
                                handleSetClick()
                            }
                        }
                    }
                } else {
                    handleSetClick()
                }
            } else {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }


        findViewById<TextLockerView>(R.id.textLockView).setLockViewStateChangeListener {
            when (it) {
                // The second line is done: the locker switches to CLOSE, Set becomes clickable
                // again and the password and apply step starts. needAfterDraw is set so a later
                // Set click resumes at that step.
                LockViewState.FINISH_DRAW_LINE_FOR_SECOND -> {
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.createParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            contentId = wallPaperBean?.id.toString()
                        )
                    )
                    findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("")
                    needAfterDraw = true
                    findViewById<TextLockerView>(R.id.textLockView).switchMode(LockViewMode.CLOSE)

                    enableSetButton()
                    execAfter4DrawLineFinish()
                }

                LockViewState.FINISH_DRAW_LINE_FOR_FIRST -> {
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.createParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            contentId = wallPaperBean?.id.toString()
                        )
                    )
                    findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("")
                }

                LockViewState.ERROR_DRAW_LINE_FOR_SECOND -> {
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.createParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            contentId = wallPaperBean?.id.toString()
                        )
                    )
                    findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("")
                }

                LockViewState.CELL_TEXT_CHANGE -> {
                    // Broadcasts the text change on the default EventBus for any subscriber.
                    EventBus.getDefault().post(LockRefreshEvent())
                }

                LockViewState.CLICK_TEXT_CELL -> {
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.createParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            contentId = wallPaperBean?.id.toString(),
                            source = TextLockManager.getLockTitleForPage(pageId)
                        )
                    )
                }
                else -> {}
            }
        }

        findViewById<TextView>(R.id.tvAddApp).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.createParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    contentId = wallPaperBean?.id.toString(),
                    source = TextLockManager.getLockTitleForPage(pageId)
                )
            )
            popSelectDialog()
        }

        findViewById<CheckBox>(R.id.cbTextLockVoice).setOnCheckedChangeListener { _, isChecked ->
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.createParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    contentId = wallPaperBean?.id.toString(),
                    source = TextLockManager.getLockTitleForPage(pageId)
                )
            )
            if (!isChecked) {
                // The checkbox switches the stored enable state in TextLockManager on each change.
                TextLockManager.disableTextLock()
            } else {
                TextLockManager.enableTextLock()
            }
        }

        findViewById<CheckBox>(R.id.cbTextLockHome).setOnCheckedChangeListener { _, _ ->
        }
    }

    /**
     * Lazy, so refresh, which reset calls before setupRecyclerView, can already fill the adapter
     * before it is attached to the list.
     */
    private val appIconAdapter by lazy { AppIconAdapter() }

    private fun setupRecyclerView() {
        // Icons are laid out in a single horizontal row.
        findViewById<RecyclerView>(R.id.rcvListApp).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rcvListApp).adapter = appIconAdapter
    }


    private fun updateAppIcons() {
        // A null selection leaves the adapter and tv1 as they are.
        val list = TextLockManager.getSelectedApps() ?: return
        // The row is capped at three icons. With 5 apps the first three are shown and tv1 becomes
        // visible; with 3 apps all three are shown and tv1 is INVISIBLE, so it keeps its space in
        // the layout.
        if (list.size > 3) {
            val newList = list.slice(0..2) // 将返回前3个元素的子列表
            appIconAdapter.setNewData(ArrayList(newList))
            findViewById<TextView>(R.id.tv1).visibility = View.VISIBLE
        } else {
            appIconAdapter.setNewData(list)
            findViewById<TextView>(R.id.tv1).visibility = View.INVISIBLE
        }

    }


    private fun setTextLock() {
        // When TextLockManager reports completion, reset puts the panel back at text input for a
        // new round.
        TextLockManager.setTextLock(activity, wallPaperBean) {
            reset()
        }
    }

    private fun popSelectDialog() {
        // The dialog stores the chosen apps and then broadcasts LockRefreshEvent.
        XPopup.Builder(context).asCustom(
            TextLockSelectAppDialog(context, PageTag.DYNAMIC_DETAIL) { list ->
                TextLockManager.setSelectedApps(list)
                EventBus.getDefault().post(LockRefreshEvent())
            }
        ).show()
    }

    /**
     * call runs only from the dialog's callback, so closing the dialog any other way leaves the
     * round where it was.
     */
    private fun popSetPwdProtectDialog(call: () -> Unit) {
        XPopup.Builder(context).asCustom(
            PwdProtectDialog(context) {
                call()
            }
        ).show()
    }

    /**
     * Without an activity this returns and nothing happens on the Set click. onUnlocked goes
     * straight to handleSetClick and bypasses call, while onAction runs call, which here is the
     * reward ad.
     */
    private fun showUnlockDialog(call: () -> Unit) {
        val currentActivity = activity ?: return
        WallPaperModuleHelper.showAdUnlockDialog(currentActivity, EventHelper().apply {
            bean = wallPaperBean
            actionType = 11
            fromPage = StringDecoder.decode("")
        }, object : ActionCallback {
            override fun onUnlocked() = handleSetClick()
            override fun onAction() {
                call()
            }
        })
    }

    /**
     * Also needs an activity. A loading indicator is shown until the load result arrives, and
     * withAutoShow shows the ad as soon as it loads.
     */
    private fun showRewardAd(call: () -> Unit) {
        val currentActivity = activity ?: return
        AppUserState.showLoading(StringDecoder.decode(""), 1)
        AdSlot3.AdSlotBuilder(AdTag.AD_44024).withAutoShow()
            .withListener(object : AdListener() {
                override fun onAdLoaded(adLoader: AdSlot3) {
                    AppUserState.hideLoading()
                }

                // A failed load still lets the user continue, but adWatched stays false, so the
                // next attempt in this round goes through the dialog and ad again.
                override fun onAdFailed(adLoader: AdSlot3) {
                    AppUserState.hideLoading()
                    call()
                }

                // Only closing the ad marks it as watched before continuing.
                override fun onAdClosed(adLoader: AdSlot3) {
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.createParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                    adWatched = true
                    call()
                }

                override fun onAdShowed(adLoader: AdSlot3) {
                    super.onAdShowed(adLoader)
                    EventTracker3.track(
                        StringDecoder.decode(""),
                        EventTracker3.createParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            action = StringDecoder.decode(""),
                            state = StringDecoder.decode(""),
                            contentId = StringDecoder.decode("")
                        )
                    )
                }
            }).build().load(currentActivity)
    }

    /**
     * The password dialog appears at most once per round; after it confirms, the lock is applied,
     * and later calls apply it directly.
     */
    private fun execAfter4DrawLineFinish() {
        if (!pwdVerified) {
            popSetPwdProtectDialog {
                pwdVerified = true
                setTextLock()
            }
        } else {
            setTextLock()
        }
    }

    private var adWatched = false

    /**
     * Restores the active style and clickability of Set; setDrawLineMode does the opposite.
     */
    private fun enableSetButton() {
        findViewById<TextView>(R.id.tvSet).setBackgroundResource(R.drawable.bg_common_button_c24)
        findViewById<TextView>(R.id.tvSet).isClickable = true
    }

    /**
     * If a text lock is already enabled, the lock is applied again at once. Otherwise a click in
     * INPUT_TEXT mode switches to drawing, and a click after the second line was drawn goes to the
     * password and apply step. Any other mode before drawing is finished only prints.
     */
    private fun handleSetClick() {
        if (TextLockManager.isTextLockEnabled()) {
            setTextLock()
            return
        }
        if (!needAfterDraw) {
            if (findViewById<TextLockerView>(R.id.textLockView).curMode == LockViewMode.INPUT_TEXT) {
                showLottie()
                setDrawLineMode()
            } else {
                println(StringDecoder.decode(""))
            }
        } else {
            execAfter4DrawLineFinish()
        }
    }


    /**
     * Set stays disabled while drawing; only the second finished line, through enableSetButton, or
     * reset makes it clickable again.
     */
    fun setDrawLineMode() {
        findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("")
        findViewById<TextLockerView>(R.id.textLockView).switchMode(LockViewMode.DRAW_LINE)
        findViewById<TextView>(R.id.tvSet).setBackgroundResource(R.drawable.bg_c4c4c4_c24)
        findViewById<TextView>(R.id.tvSet).isClickable = false
    }

    /**
     * Starts a new round: clearing the three flags means the ad, the password dialog and the
     * drawing are all required again.
     */
    fun reset() {
        pwdVerified = false
        needAfterDraw = false
        adWatched = false

        findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("")
        findViewById<TextLockerView>(R.id.textLockView).switchMode(LockViewMode.INPUT_TEXT)
        enableSetButton()
        refresh()
    }

    private fun showLottie() {
        // The flag is stored through TextLockManager and set right away, so the animation is shown
        // only while that flag is still unset.
        if (!TextLockManager.isPermissionFlagSet()) {
            findViewById<LottieAnimationView>(R.id.lav).visibility = View.VISIBLE
            TextLockManager.setPermissionFlag()
        }
    }

    private fun doNothing() {

    }

    fun clearCachedViews() {
        viewCache.clear()
    }

    /**
     * Only views that were found are cached, so a missing id is searched again on every call.
     * clearCachedViews must be called if views are replaced, or the old views would be returned.
     */
    fun findCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }

    /**
     * The setters return this so they can be chained; the stored values are read later by clicks,
     * tracking and the ad flow.
     */
    fun setActivity(activity: Activity?): LockView = apply { this.activity = activity }
    fun setPageId(pageId: String?): LockView = apply { this.pageId = pageId }
    fun setWallPaperBean(wallPaperBean: WallPaperBean?): LockView =
        apply { this.wallPaperBean = wallPaperBean }

    /**
     * On ACTION_DOWN in DRAW_LINE or CLOSE mode, this asks the parents not to intercept, so a
     * scrolling parent cannot take over the drag while a line is drawn. In INPUT_TEXT mode parents
     * may intercept as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (findViewById<TextLockerView>(R.id.textLockView).curMode == LockViewMode.DRAW_LINE || findViewById<TextLockerView>(
                        R.id.textLockView
                    ).curMode == LockViewMode.CLOSE
                ) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


}

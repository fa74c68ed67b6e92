/*
 * Shows a centered popup once a SetSuccessScene finishes: it reports tracking events and offers a
 * voice switch, a confirm button, a close button, a multiclass entry and a feed ad. The
 * constructor stores the scene, the close callback and the item. onCreate then reports an exposure
 * event, sets the switch from the stored state of each scene, wires the views to the companion
 * click handlers and loads the ad. Each handler reports a per-scene click event and then
 * dismisses, saves the switch choice and posts EventBus events, or opens the multiclass screen.
 * closeState decides whether onDismiss calls the callback at once or leaves it to the multiclass
 * screen's destroy callback.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity
import org.greenrobot.eventbus.EventBus
import unnamed.AdContainer
import unnamed.AdSlot3
import unnamed.AppUserState
import unnamed.ChangeFlag
import unnamed.ChargeStateEvent
import unnamed.Code
import unnamed.EncodedString
import unnamed.EventTracker3
import unnamed.ExecItem
import unnamed.PageTagUtil
import unnamed.ReportSender3
import unnamed.ShareInfo
import unnamed.StringDecoder

/**
 * The constructor arguments are copied into mutable properties so the companion handlers, which
 * get the dialog passed in, can read and change them after creation.
 */
@SuppressLint("ViewConstructor")
class SettingSuccessfulDialog(
    context: Activity,
    scene: SetSuccessScene,
    callback: CloseCallback? = null,
    wa: ExecItem? = null
) : BaseCenterPopupView(context) {

    /**
     * Drives every branch in this class: exposure and click tracking, which switch source is read,
     * which ad id is used and which click handlers persist anything.
     */
    var sceneType: SetSuccessScene = scene
    /**
     * Optional; when null, both dismissal paths skip notification through the safe call.
     */
    var callback: CloseCallback? = callback
    /**
     * 0 means onDismiss notifies callback right away. onMulticlassClick sets 1 first, so the
     * dismiss skips the callback and the multiclass screen's destroy callback fires it later.
     */
    var closeState: Int = 0
    /**
     * Kept as an Activity, not just a context, because the page tag lookup, the ad show call and
     * the multiclass launch all take it.
     */
    var activity: Activity = context
    /**
     * Nullable item whose execId goes into tracking with "" as fallback; onMulticlassClick acts
     * only when it is a WallPaperBean.
     */
    var bean : ExecItem? = wa

    /**
     * Implemented by the caller to learn when the dialog is finished, either right after dismissal
     * or after the multiclass screen is destroyed.
     */
    interface CloseCallback{
        fun close()
    }

    /**
     * The layout must contain every id looked up by findViewById in onCreate and
     * updateVoiceSwitch.
     */
    override fun getImplLayoutId() = R.layout.layout_dialog_setting_callback

    /**
     * Calls super first, then reports exposure, then does the view and ad setup that reads the
     * layout.
     */
    override fun onCreate() {
        super.onCreate()
        // CHARGE_ANIM, TEXT_LOCK and MULTICLASS_WALLPAPER each report a plain exposure event;
        // every other scene falls to else, which adds more parameters and also sends a ShareInfo
        // report.
        when (sceneType) {
            SetSuccessScene.CHARGE_ANIM -> {
                // keyItem falls back to "" when bean or its execId is null, so the params never
                // get a null key.
                EventTracker3.report(StringDecoder.decode(""), EventTracker3.buildParams(
                        pageName = StringDecoder.decode(""),
                        eventName = StringDecoder.decode(""),
                        businessName = StringDecoder.decode(""),
                        keyItem = bean?.execId ?: "",
                        type = StringDecoder.decode(""),
                    )
                )
            }
            SetSuccessScene.TEXT_LOCK -> {
                // Unlike the charge branch, this one attaches the page tag of the hosting
                // activity.
                EventTracker3.report(StringDecoder.decode(""), EventTracker3.buildParams(
                        pageName = StringDecoder.decode(""),
                        eventName = StringDecoder.decode(""),
                        businessName = StringDecoder.decode(""),
                        keyItem = bean?.execId?: "",
                        pageTag = PageTagUtil.getPageTag(activity).info,
                    )
                )
            }
            SetSuccessScene.MULTICLASS_WALLPAPER -> {
                // This branch sends no keyItem or page tag, only the three names.
                EventTracker3.report(StringDecoder.decode(""), EventTracker3.buildParams(
                        pageName = StringDecoder.decode(""),
                        eventName = StringDecoder.decode(""),
                        businessName = StringDecoder.decode(""),
                    )
                )
            }
            else -> {
                // Adds the user sex, the current DetailPresenter category name (or "") and the
                // scene info as type, so one event covers all remaining scenes.
                EventTracker3.report(StringDecoder.decode(""), EventTracker3.buildParams(
                        pageName = StringDecoder.decode(""),
                        eventName = StringDecoder.decode(""),
                        businessName = StringDecoder.decode(""),
                        keyItem = bean?.execId ?: "",
                        userSex = AppUserState.getSex(),
                        playPlatform = DetailPresenter.currentCategory()?.name ?: "",
                        pageTag = PageTagUtil.getPageTag(activity).info,
                        type = sceneType.info,
                    )
                )
                // A second report, sent only for the else scenes, carrying the item id, a provider
                // chosen by scene code and per-scene category data.
                ReportSender3.send(
                    ShareInfo(
                        title = bean?.execId ?: "",
                        provider = when (sceneType.code) {
                            // Maps the numeric scene code to a preset: code 0 gives presetD, 3
                            // gives presetE and 8 gives presetC; a code such as 2 or 5 matches
                            // none and gets Code.empty().
                            0 -> Code.presetD()
                            1 -> Code.presetG()
                            3 -> Code.presetE()
                            7 -> Code.presetB()
                            8 -> Code.presetC()
                            else -> {Code.empty()}
                        },
                        loader = EncodedString.constantTwo
                    ).also {
                        // Each wallpaper family reads its category from its own source: dynamic
                        // and static use DetailPresenter's id as a string, gravity uses
                        // LandingPreviewActivity's code and magic uses MagicPreviewActicity's
                        // code. Any missing category or other scene yields "".
                        it.description = when (sceneType) {
                            SetSuccessScene.DYNAMIC_WALLPAPER,SetSuccessScene.STATIC_WALLPAPER-> {
                                (DetailPresenter.currentCategory()?.id ?: "").toString()
                            }
                            SetSuccessScene.GRAVITY_WALLPAPER -> {
                                LandingPreviewActivity.currentCategory()?.code ?: ""
                            }
                            SetSuccessScene.MAGIC_WALLPAPER -> {
                                MagicPreviewActicity.currentCategory()?.code ?: ""
                            }
                            else -> ""
                        }
                        // The first-day flag and the user sex are stringified into label and url.
                        it.label = AppUserState.getFirstDayFlag().toString()
                        it.url = AppUserState.getSex().toString()
                    }
                )
            }
        }
        // 界面与广告初始化出错时静默忽略
        try {
            // All steps run in order inside one try, so an exception in the scene-specific setup,
            // such as Color.parseColor rejecting a string, skips the listener wiring and ad
            // loading that follow.
            when (sceneType) {
                SetSuccessScene.CHARGE_ANIM -> {
                    // Shows the voice switch row and sets its initial look from ChargeManager's
                    // stored voice state.
                    findViewById<ConstraintLayout>(R.id.llSetCallVoiceSwitch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvVoiceHint).text = StringDecoder.decode("")
                    updateVoiceSwitch(ChargeManager.isVoiceEnabled())
                    findViewById<TextView>(R.id.tvHint).apply {
                        visibility = View.VISIBLE
                        // Builds a three-part styled hint, each part with its own foreground
                        // color, and create() sets the result on this TextView.
                        SpanUtils.with(this)
                            .append(StringDecoder.decode(""))
                            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                            .append(StringDecoder.decode(""))
                            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                            .append(StringDecoder.decode(""))
                            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                            .create()
                    }
                }
                SetSuccessScene.TEXT_LOCK -> {
                    findViewById<ConstraintLayout>(R.id.llSetCallVoiceSwitch).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvVoiceHint).text = StringDecoder.decode("")
                    // The text lock switch starts from TextLockManager's pending-lock flag.
                    updateVoiceSwitch(TextLockManager.isPendingLock())

                }
                SetSuccessScene.STATIC_WALLPAPER -> {
                    findViewById<ConstraintLayout>(R.id.llSetCallVoiceSwitch).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tvVoiceHint).text = StringDecoder.decode("")
                    // The static wallpaper switch also reads TextLockManager.isPendingLock(), the
                    // same source as the text lock scene.
                    updateVoiceSwitch(TextLockManager.isPendingLock())
                }
                SetSuccessScene.DYNAMIC_WALLPAPER -> {
                    findViewById<ConstraintLayout>(R.id.llSetCallVoiceSwitch).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.tvVoiceHint).text = StringDecoder.decode("")
                    // Inverted: the switch shows as open when the guide should not be shown, which
                    // matches the open/close handlers passing false/true to setGuideShown.
                    updateVoiceSwitch(!WallPaperModuleHelper.shouldShowGuide())
                    // Only the dynamic wallpaper scene reveals the clMulti section.
                    findViewById<ConstraintLayout>(R.id.clMulti).visibility = View.VISIBLE
                }
                else -> {
                    // Any scene not listed hides the switch row entirely.
                    findViewById<ConstraintLayout>(R.id.llSetCallVoiceSwitch).visibility = View.GONE
                }
            }
            // Each listener passes this dialog to a companion handler, so the handlers work on the
            // dialog's fields without capturing them.
            with(findViewById<TextView>(R.id.tvSetCallSure)) {
                setOnClickListener { onSureClick(this@SettingSuccessfulDialog,it)}
            }
            with(findViewById<FrameLayout>(R.id.flOpenVoice)){
                setOnClickListener {  onOpenVoiceClick(this@SettingSuccessfulDialog,it) }
            }
            with(findViewById<FrameLayout>(R.id.flCloseVoice)){
                setOnClickListener {onCloseVoiceClick(this@SettingSuccessfulDialog,it)  }
            }
            with(findViewById<ImageView>(R.id.imgSettingClose)){
                setOnClickListener {onCloseClick(this@SettingSuccessfulDialog,it)  }
            }
            with(findViewById<TextView>(R.id.tvSetMulticlass)){
                setOnClickListener {onMulticlassClick(this@SettingSuccessfulDialog,it)  }
            }
            // The ad id depends on the scene. TEXT_LOCK and MULTICLASS_WALLPAPER use fixed AdTag
            // codes, while CHARGE_ANIM, DYNAMIC_WALLPAPER and WALLPAPER_3D share one id and every
            // other scene uses another.
            AdSlot3.AdSlotBuilder(
                adId = when (sceneType) {
                    SetSuccessScene.CHARGE_ANIM,
                    SetSuccessScene.DYNAMIC_WALLPAPER,
                    SetSuccessScene.WALLPAPER_3D -> StringDecoder.decode("")
                    SetSuccessScene.TEXT_LOCK -> AdTag.AD_33032.adCode
                    SetSuccessScene.MULTICLASS_WALLPAPER -> AdTag.AD_33034.adCode
                    else -> StringDecoder.decode("")
                },
                adDes = StringDecoder.decode(""),
                adType = AdType.FLOW,
            ).withSkipCheck()
                .withContainer(
                    AdContainer().apply {
                        // The ad renders into flAd, which therefore has to exist in the layout.
                        bind(
                            findViewById(R.id.flAd))
                    }
                )
                .build()
                .show(activity)
        } catch (e: Exception) {
        }
    }

    /**
     * 更新语音开关状态
     * @param isOpen 是否开启
     */
    private fun updateVoiceSwitch(isOpen: Boolean) {
        // Styles the two halves as a pair. When open, tv22, img22 and flOpenVoice get the
        // highlight color, the green icon and the _28d4cf background, while tv21, img21 and
        // flCloseVoice get the plain set. When closed, the two sides swap.
        if (isOpen) {
            findViewById<TextView>(R.id.tv21).setTextColor(ContextCompat.getColor(context, R.color.black))
            findViewById<TextView>(R.id.tv22).setTextColor(ContextCompat.getColor(context, R.color.bg_common_button))
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_voice_close)
            findViewById<ImageView>(R.id.img22).setImageResource(R.mipmap.ic_voice_open_green)
            findViewById<FrameLayout>(R.id.flOpenVoice).setBackgroundResource(R.drawable.bg_white_c12_s1_28d4cf)
            findViewById<FrameLayout>(R.id.flCloseVoice).setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
        } else {
            findViewById<TextView>(R.id.tv21).setTextColor(ContextCompat.getColor(context, R.color.bg_common_button))
            findViewById<TextView>(R.id.tv22).setTextColor(ContextCompat.getColor(context, R.color.black))
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_voice_close_green)
            findViewById<ImageView>(R.id.img22).setImageResource(R.mipmap.ic_voice_open)
            findViewById<FrameLayout>(R.id.flOpenVoice).setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
            findViewById<FrameLayout>(R.id.flCloseVoice).setBackgroundResource(R.drawable.bg_white_c12_s1_28d4cf)
        }
    }

    /**
     * The click handlers live here as private functions and take the dialog as a parameter; the
     * listeners set in onCreate can call them because a class may use its companion's private
     * members.
     */
    companion object {
        /**
        点击确定按钮埋点
         **/
        private fun onSureClick(settingDialog: SettingSuccessfulDialog,view: View) {
            // Reports a per-scene confirm event; only the else branch adds the scene info as type.
            when (settingDialog.sceneType) {
                SetSuccessScene.CHARGE_ANIM -> {
                    EventTracker3.report(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            pageName = StringDecoder.decode(""),
                            eventName = StringDecoder.decode(""),
                            actionName = StringDecoder.decode(""),
                            businessName = StringDecoder.decode(""),
                        )
                    )
                }
                SetSuccessScene.TEXT_LOCK -> {
                    EventTracker3.report(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            pageName = StringDecoder.decode(""),
                            eventName = StringDecoder.decode(""),
                            actionName = StringDecoder.decode(""),
                            businessName = StringDecoder.decode(""),
                        )
                    )
                }
                SetSuccessScene.MULTICLASS_WALLPAPER -> {
                    EventTracker3.report(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            pageName = StringDecoder.decode(""),
                            eventName = StringDecoder.decode(""),
                            actionName = StringDecoder.decode(""),
                            businessName = StringDecoder.decode(""),
                        )
                    )
                }
                else -> {
                    EventTracker3.report(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            pageName = StringDecoder.decode(""),
                            eventName = StringDecoder.decode(""),
                            actionName = StringDecoder.decode(""),
                            businessName = StringDecoder.decode(""),
                            type = settingDialog.sceneType.info,
                        )
                    )
                }
            }
            // Dismissal goes through the overridden onDismiss, so the callback fires when
            // closeState is still 0.
            settingDialog.onDismiss()
        }

        /**
        点击开启语音埋点
         **/
        private fun onOpenVoiceClick(settingDialog: SettingSuccessfulDialog,view: View) {
            // The look changes first and then the choice is persisted per scene; scenes not
            // listed, STATIC_WALLPAPER among them, get only the visual update.
            settingDialog.updateVoiceSwitch(true)
            when (settingDialog.sceneType) {
                SetSuccessScene.CHARGE_ANIM -> {
                    EventTracker3.report(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            pageName = StringDecoder.decode(""),
                            eventName = StringDecoder.decode(""),
                            actionName = StringDecoder.decode(""),
                            businessName = StringDecoder.decode("")
                        )
                    )
                    // Enables charge voice and then posts ChargeStateEvent(true) so subscribers
                    // learn of the change.
                    ChargeManager.enableVoice()
                    EventBus.getDefault().post(ChargeStateEvent(true))
                }
                SetSuccessScene.TEXT_LOCK-> {
                    EventTracker3.report(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            pageName = StringDecoder.decode(""),
                            eventName = StringDecoder.decode(""),
                            actionName = StringDecoder.decode(""),
                            businessName = StringDecoder.decode("")
                        )
                    )
                    // Sets the pending-lock flag that onCreate reads to set up the text lock
                    // switch.
                    TextLockManager.markPendingLock()
                }
                SetSuccessScene.DYNAMIC_WALLPAPER -> {
                    EventTracker3.report(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            pageName = StringDecoder.decode(""),
                            eventName = StringDecoder.decode(""),
                            actionName = StringDecoder.decode(""),
                            businessName = StringDecoder.decode("")
                        )
                    )
                    // Passing false here pairs with the inverted initial read in onCreate;
                    // ChangeFlag is then posted so subscribers react.
                    WallPaperModuleHelper.setGuideShown(false)
                    EventBus.getDefault().post(ChangeFlag())
                }
                else -> {}
            }
        }

        /**
        关闭弹窗埋点
         **/
        private fun onCloseClick(settingDialog: SettingSuccessfulDialog,view: View) {
            // Mirrors onSureClick: it reports a per-scene close event, adding type only in the
            // else branch, then dismisses.
            when (settingDialog.sceneType) {
                SetSuccessScene.CHARGE_ANIM -> {
                    EventTracker3.report(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            pageName = StringDecoder.decode(""),
                            eventName = StringDecoder.decode(""),
                            actionName = StringDecoder.decode(""),
                            businessName = StringDecoder.decode(""),
                        )
                    )
                }
                SetSuccessScene.TEXT_LOCK -> {
                    EventTracker3.report(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            pageName = StringDecoder.decode(""),
                            eventName = StringDecoder.decode(""),
                            actionName = StringDecoder.decode(""),
                            businessName = StringDecoder.decode(""),
                        )
                    )
                }
                SetSuccessScene.MULTICLASS_WALLPAPER -> {
                    EventTracker3.report(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            pageName = StringDecoder.decode(""),
                            eventName = StringDecoder.decode(""),
                            actionName = StringDecoder.decode(""),
                            businessName = StringDecoder.decode(""),
                        )
                    )
                }
                else -> {
                    EventTracker3.report(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            pageName = StringDecoder.decode(""),
                            eventName = StringDecoder.decode(""),
                            actionName = StringDecoder.decode(""),
                            businessName = StringDecoder.decode(""),
                            type = settingDialog.sceneType.info,
                        )
                    )
                }
            }
            // Like confirm, this reaches onDismiss with closeState unchanged, so the callback
            // fires at once.
            settingDialog.onDismiss()
        }

        /**
        点击关闭语音
         **/
        private fun onCloseVoiceClick(settingDialog: SettingSuccessfulDialog,view: View) {
            // Only CHARGE_ANIM and DYNAMIC_WALLPAPER persist the choice; every other scene,
            // TEXT_LOCK among them, only restyles the switch and reports no event here.
            settingDialog.updateVoiceSwitch(false)
            when (settingDialog.sceneType) {
                SetSuccessScene.CHARGE_ANIM -> {
                    // Mutes charge voice and then posts ChargeStateEvent(false) as the counterpart
                    // of the open handler.
                    ChargeManager.muteVoice()
                    EventBus.getDefault().post(ChargeStateEvent(false))
                }
                SetSuccessScene.DYNAMIC_WALLPAPER -> {
                    // The opposite of the open handler: it passes true and posts ChangeFlag.
                    WallPaperModuleHelper.setGuideShown(true)
                    EventBus.getDefault().post(ChangeFlag())
                }
                else -> {}
            }
        }

        /**
        查看多分类壁纸
         **/
        private fun onMulticlassClick(settingDialog: SettingSuccessfulDialog,view: View) {
            // Does nothing unless the bean is a WallPaperBean and the scene is DYNAMIC_WALLPAPER;
            // both checks must pass.
            val bean = settingDialog.bean
            if (bean is WallPaperBean) {
                if (settingDialog.sceneType == SetSuccessScene.DYNAMIC_WALLPAPER) {
                    EventTracker3.report(
                        StringDecoder.decode(""),
                        EventTracker3.buildParams(
                            pageName = StringDecoder.decode(""),
                            eventName = StringDecoder.decode(""),
                            actionName = StringDecoder.decode(""),
                            businessName = StringDecoder.decode(""),
                        )
                    )
                    // Must be set before onDismiss; otherwise the override would call the callback
                    // now instead of when the multiclass screen is destroyed.
                    settingDialog.closeState = 1
                    settingDialog.onDismiss()
                    // The destroy callback is registered before the launch so the caller is
                    // notified once the multiclass screen goes away.
                    MulticlassWallpaperAct.setDestroyCallback {
                        settingDialog.callback?.close()
                    }
                    // The cast repeats the is-check above on the same property, which this handler
                    // does not change in between.
                    MulticlassWallpaperAct.startWallpaper(
                        settingDialog.activity,
                        settingDialog.bean as WallPaperBean
                    )
                }
            }
        }
    }

    /**
     * The base dismissal runs first; the callback then fires only for the normal closeState of 0,
     * so the multiclass path (1) is left to the destroy callback.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (closeState == 0) {
            callback?.close()
        }
    }
}

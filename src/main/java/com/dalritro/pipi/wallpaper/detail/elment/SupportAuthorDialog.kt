/*
 * Shows a centered popup that asks the user to support an author before an action goes ahead. The
 * user can watch an ad, which dismisses the popup and then runs the callback, or open the VIP
 * page, or close the popup. Texts and tracking values are chosen from eventHelper's actionType and
 * fromPage. Every exposure and tap sends an EventTracker3 event built from the same scene, object
 * state, category, page tag and order id. The popup is registered with WallPaperModuleHelper in
 * onCreate and cleared in onDismiss, and a pulse animation and a red-package line may be added
 * after creation.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.main.bean.HomeRedPackageBean
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.ref.WeakReference
import org.json.JSONObject
import unnamed.ActionCallback
import unnamed.AppUserState
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.MessageSender
import unnamed.PageTagUtil
import unnamed.Protocol
import unnamed.StringDecoder
import unnamed.VipLauncher

/**
 * callback is optional: with null, the ad tap only dismisses. eventHelper supplies actionType,
 * fromPage and bean, which are read every time an event or text is built.
 */
class SupportAuthorDialog(
    var mContext: Activity,
    var callback: ActionCallback? = null,
    var eventHelper: EventHelper
) : BaseCenterPopupView(mContext) {

    /**
     * Set only by startPulseAnimation, so it stays null unless A/B test 227 matches; it is
     * cancelled on dismiss and before a new animation replaces it.
     */
    var anim: ValueAnimator? = null

    /**
     * 根据 ActionType 返回埋点场景值
     */
    private fun getSceneByActionType(): String {
        // Maps each actionType from 0 to 14 to its own scene value; any other number, negatives
        // included, gives an empty scene in every tracked event.
        return when (eventHelper.actionType) {
            0 -> StringDecoder.decode("")
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            3 -> StringDecoder.decode("")
            4 -> StringDecoder.decode("")
            5 -> StringDecoder.decode("")
            6 -> StringDecoder.decode("")
            7 -> StringDecoder.decode("")
            8 -> StringDecoder.decode("")
            9 -> StringDecoder.decode("")
            10 -> StringDecoder.decode("")
            11 -> StringDecoder.decode("")
            12 -> StringDecoder.decode("")
            13 -> StringDecoder.decode("")
            14 -> StringDecoder.decode("")
            else -> ""
        }
    }

    /**
     * Falls back to an empty string when bean or execId is null, so the events always receive a
     * non-null order id.
     */
    private fun getOrderId(): String {
        return eventHelper.bean?.execId ?: ""
    }

    override fun onCreate() {
        super.onCreate()

        // In natural style the VIP entry is GONE; its click listener is still attached below, but
        // a gone view cannot be tapped.
        findViewById<ConstraintLayout>(R.id.llVip).visibility =
            if (AppUserState.shouldUseNaturalStyle()) View.GONE else View.VISIBLE

        // Held through a WeakReference so the helper's reference alone does not keep this popup
        // alive; onDismiss resets it to null.
        WallPaperModuleHelper.setPopupView(WeakReference(this))

        // 弹窗曝光埋点（使用动态场景值）
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                scene = getSceneByActionType(),
                objectState = getObjectState(),
                topTag = DetailPresenter.getCurrentCategory()?.name.orEmpty(),
                contentType = PageTagUtil.getPageTag(mContext as? Activity).info,
                orderId = getOrderId()
            )
        )

        // The placeholder image is shown while the author's avatar loads.
        Glide.with(context).load(eventHelper.bean?.execAuthorPhoto?.headUrl)
            .placeholder(R.mipmap.img_dialog_author)
            .into(popupImplView.findViewById<CircleImageView>(R.id.imgAuthor))
        // Closing only tracks the event and dismisses; callback is not invoked, so the pending
        // action does not run.
        popupImplView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {

            // 弹窗上的关闭埋点
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    getSceneByActionType(),
                    getObjectState(),
                    topTag = DetailPresenter.getCurrentCategory()?.name.orEmpty(),
                    contentType = PageTagUtil.getPageTag(mContext as? Activity).info,
                    orderId = getOrderId()
                )
            )
            this.dismiss()
        }

        // 显示VIP提示，优先使用 PayManager 提供的文案，否则按使用场景显示默认文案
        val vipHint = findViewById<TextView>(R.id.tvVipHint)
        // PayManager's hint wins only when it is non-empty and the feature flag is off; otherwise
        // actionType chooses, with 0 and 1 sharing one text, 9 to 12 sharing one, and 6 to 8, 13,
        // 14 and unknown values taking the else text.
        vipHint.text = when {
            !TextUtils.isEmpty(PayManager.getVipHint()) && !AppUserState.isFeatureEnabled() -> {
                PayManager.getVipHint()
            }
            else -> when (eventHelper.actionType) {
                0, 1 -> StringDecoder.decode("")
                2 -> StringDecoder.decode("")
                3 -> StringDecoder.decode("")
                4 -> StringDecoder.decode("")
                5 -> StringDecoder.decode("")
                9, 10, 11, 12 -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
        }

        val btnStr = findViewById<TextView>(R.id.tvBtnStr)
        // Unlike the hint, actionType 1 gets its own label here, while 0 and 2 to 5 share one.
        btnStr.text = when (eventHelper.actionType) {
            0, 2, 3, 4, 5 -> {
                StringDecoder.decode("")
            }

            1 ->
                StringDecoder.decode("")

            9, 10, 11, 12 -> StringDecoder.decode("")

            else -> StringDecoder.decode("")
        }
        // Tracks first, then dismisses (which also cancels the pulse) before callback.onAction, so
        // the action runs with the popup already closing.
        popupImplView.findViewById<LinearLayout>(R.id.llPlayAd).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    getSceneByActionType(),
                    getObjectState(),
                    topTag = DetailPresenter.getCurrentCategory()?.name.orEmpty(),
                    contentType = PageTagUtil.getPageTag(mContext as? Activity).info,
                    orderId = getOrderId()
                )
            )
            this.dismiss()
            callback?.onAction()
        }
        // The VIP tap does not dismiss, so the popup remains open behind the VIP page until it is
        // closed.
        popupImplView.findViewById<ConstraintLayout>(R.id.llVip).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    getSceneByActionType(),
                    getObjectState(),
                    topTag = DetailPresenter.getCurrentCategory()?.name.orEmpty(),
                    contentType = PageTagUtil.getPageTag(mContext as? Activity).info,
                    orderId = getOrderId()
                )
            )
            VipLauncher.launchVipPage(mContext, eventHelper)
        }

        // 满足 227 实验时开启脉冲动画
        if (AppUserState.matchesAbTest(227)) {
            // The pulse runs only for users in A/B test 227; others see a static ad button.
            val llPlayAd = findViewById<LinearLayout>(R.id.llPlayAd)
            startPulseAnimation(llPlayAd)
        }

        // Started after all listeners are set; its result arrives later through the callback and
        // only changes tvRedInfo.
        loadRedPackage()
    }

    private fun getObjectState(): String {
        // Compares fromPage against each PageTag's des; any other page, or a null fromPage, gives
        // an empty object state.
        return when (eventHelper.fromPage){
            PageTag.DYNAMIC_DETAIL.des -> StringDecoder.decode("")
            PageTag.STATIC_DETAIL.des -> StringDecoder.decode("")
            PageTag.SUPER_WIDGET.des -> StringDecoder.decode("")
            else -> ""
        }
    }

    /**
     * 使用 ValueAnimator 制作一个独立的脉冲缩放动画
     */
    private fun startPulseAnimation(view: View) {
        // 1. 取消上一个可能存在的动画
        anim?.cancel()

        // 2. 创建一个范围在 100 到 105 之间的动画器，这意味着它会以100%的大小循环缩放到105%
        anim = ValueAnimator.ofFloat(100f, 105f, 100f).apply {
            // One cycle runs 100 → 105 → 100 within this time, so the button swells by 5% and
            // returns every 1.5 s.
            duration = 1500 // 1.5秒
            repeatCount = ValueAnimator.INFINITE // 无限循环
            addUpdateListener { animation ->
                // 将当前的百分比值 (100 -> 105 -> 100 ...) 换算为缩放比例
                val animatedValue = animation?.animatedValue as Float / 100
                // 直接将这个值应用到 View 的缩放上
                view.scaleX = animatedValue
                // Values are divided by 100 into scale factors: the ends give 1.0 and the midpoint
                // 105 gives 1.05, applied equally on both axes.
                view.scaleY = animatedValue
            }
        }

        // 3. 启动动画
        anim?.start()
    }

    /**
     * The animation is cancelled after the base dismiss; anim keeps the cancelled animator rather
     * than being reset to null.
     */
    override fun dismiss() {
        super.dismiss()
        // 关闭弹窗时取消动画
        anim?.cancel()
    }

    /**
     * Clears the helper's popup reference so it no longer points at this closed popup.
     */
    override fun onDismiss() {
        super.onDismiss()
        WallPaperModuleHelper.setPopupView(null)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_support_author_dialog
    }

    /**
     * 加载红包
     */
    private fun loadRedPackage() {
        // On success the response's named field is read as a JSON string and parsed into
        // HomeRedPackageBean.
        MessageSender().requestHomeRedPackage(object :
            Protocol.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val response = json?.let {
                    GsonUtils.fromJson(it.optString(StringDecoder.decode("")), HomeRedPackageBean::class.java)
                }
                // The line is shown only when nonReceive is true and redEnvelope is present;
                // otherwise tvRedInfo keeps its layout visibility.
                if (response?.nonReceive == true) {
                    val redPackage = response.redEnvelope ?: return
                    val tvRedInfo = findViewById<TextView>(R.id.tvRedInfo).apply {
                        visibility = View.VISIBLE
                    }
                    // SpanUtils styles the most recent append, so only the amount-plus-suffix
                    // segment gets the colour; the leading and trailing texts keep the default
                    // colour.
                    SpanUtils.with(tvRedInfo)
                        .append(StringDecoder.decode(""))
                        .append("${redPackage.amount}${StringDecoder.decode("")}")
                        .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                        .append(StringDecoder.decode(""))
                        .create()
                }
            }

            // Failures are ignored, leaving the red-package line hidden and the rest of the popup
            // unchanged.
            override fun onFailure(json: JSONObject?) {}
        })
    }
}

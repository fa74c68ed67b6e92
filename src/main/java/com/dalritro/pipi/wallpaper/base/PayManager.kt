/*
 * Drives in-app purchases of VIP products. pay chooses between a signing flow for subscription
 * products and a plain payment, based on an A/B group, the pay type and the product's signType.
 * Both payment paths hand a PayArg to the SDK's innerBuyFunction and return to the UI thread. On
 * success they report events and show a success dialog. On failure they may offer one retry or a
 * detain step, and they clear PayArg.autoRenewable so that a second failure ends in a toast. A
 * signed order id is kept in memory and in SharedPreferences until checkPayStatus or clearPayFlag
 * settles it, and a first-pay countdown starts only while a stored flag is unset.
 */
package com.dalritro.pipi.wallpaper.base

import android.app.Activity
import android.os.Handler
import android.text.TextUtils
import android.widget.CheckBox
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.talratra.guang.base.services.function.FunctionInnerBuy
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.enum_class.PayScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.base.pay.dialog.AutoRenewalProxyDialog
import com.dalritro.pipi.wallpaper.base.pay.dialog.OpenAutoRenewalDialog
import com.dalritro.pipi.wallpaper.base.pay.dialog.PayFailedDetainDialog
import com.dalritro.pipi.wallpaper.base.pay.dialog.PaySuccessful4AutoRenewalDialog
import com.dalritro.pipi.wallpaper.detail.elment.MakeSureAgree4PayDialog
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog
import com.dalritro.pipi.wallpaper.detail.elment.PaySuccessfulDialog
import com.dalritro.pipi.wallpaper.vip.FreeVipHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.bean.VipRealBean
import org.json.JSONException
import org.json.JSONObject
import unnamed.AbTestManager
import unnamed.AdLifecycleTracker
import unnamed.AppUserState
import unnamed.Callback5
import unnamed.EventTracker3
import unnamed.MediaResult
import unnamed.MessageSender
import unnamed.PayArg
import unnamed.SdkCore
import unnamed.StringDecoder
import java.util.Timer

/**
 * A single object holds process-wide state: the bound countdown callback and timer, the cached
 * products and the pending signed order, so every screen that pays shares them.
 */
object PayManager {

    /** Told each second of the first-pay countdown: its minutes and seconds, or two empty texts at its end. */
    interface AuthCallback {
        fun onCountdown(title: String, subtitle: String)
    }

    /**
     * Reset to empty by initInfo; nothing else in this object reads these two tags.
     */
    var sourceTag = ""
    var fromPageTag = ""

    /**
     * Set by bindAuthCallback; a later bind replaces it, and nothing here clears it.
     */
    var callback: AuthCallback? = null
    /**
     * Seconds left in the first-pay countdown; bindAuthCallback sets it to 1800, that is 30
     * minutes, before the timer starts.
     */
    var countdown = 0
    /**
     * Only one timer exists at a time, because startCountdown cancels the previous one before
     * scheduling a new one.
     */
    private var countdownTimer: Timer? = null
    /**
     * Created on first use by PostLoginHandlerFactory. Both success paths post message 4096 to it
     * one second after a payment, and clearHandler drops anything still queued.
     */
    private val postLoginHandler: Handler by lazy(PostLoginHandlerFactory)

    /**
     * Filled from the first item of a group product list by loadSinglePayProducts; null until that
     * reply arrives.
     */
    var wallpaperPurchase: VipProductBean? = null
    var themePurchase: VipProductBean? = null

    /** A signed order that waits for its check; kept so that the next launch still checks it. */
    private var payCallback: FunctionInnerBuy.PayResult? = null
        set(value) {
            // Writing through the setter mirrors the order id into SharedPreferences, so assigning
            // null stores an empty string and checkPayStatus then finds nothing.
            field = value
            SPUtils.getInstance().put(KEY_PENDING_ORDER, value?.orderId.orEmpty())
        }
    private const val KEY_PENDING_ORDER = "pay_pending_order"
    /**
     * True after a sign result is stored and false after clearPayFlag. Unlike the order id it is
     * not persisted, so it starts false on each launch.
     */
    var pendingPay = false

    /**
     * 支付入口：订阅商品按 AB 配置走签约相关流程，其余商品走普通支付。
     */
    fun pay(ca: PayArg) {
        ca.activity
        val bean = ca.bean
        val helper = ca.helper

        // Default event name and activity type are written to the helper only when empty, so
        // values set by a caller survive into the events logged later.
        if (TextUtils.isEmpty(helper?.eventName ?: "") && helper != null) {
            helper.eventName = StringDecoder.decode("")
        }
        if (TextUtils.isEmpty(
                if (helper != null) {
                    helper.activityType ?: ""
                } else {
                    ""
                }
            )
        ) {
            if (helper != null) {
                helper.activityType = StringDecoder.decode("")
            }
        }

        // The agreement-status request goes out before any branch, even when the early return
        // below stops the payment.
        queryAgreementStatus()
        val tracker = AdLifecycleTracker.instance
        tracker.markAdPending()

        Tag.log(StringDecoder.decode("") + ca.payType.des)

        // Alipay needs its app: without it the user gets a toast, and neither a payment nor
        // ca.callback follows.
        if (ca.payType == PayType.ALI) {
            if (!AppUtils.isAppInstalled(StringDecoder.decode(""))) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return
            }
        }

        tracker.markAdPending()

        // Subscriptions paid by Alipay follow the A/B group: group 0 or an unmatched group shows
        // the proxy dialog, group 1 checks the agreement box first, and group 2 signs at once.
        // Subscriptions with other pay types sign at once, and other products take the plain
        // payment.
        if (isSubscription(bean)) {
            if (ca.payType == PayType.ALI) {
                when {
                    AbTestManager.matches(ABType.CHECK_IS_AGREE_PROXY, 0) -> showAutoRenewalProxyDialog(ca)

                    AbTestManager.matches(ABType.CHECK_IS_AGREE_PROXY, 1) -> checkIsAgreeProxy4Auto(ca)

                    AbTestManager.matches(ABType.CHECK_IS_AGREE_PROXY, 2) -> dispatchSign(ca)

                    else -> showAutoRenewalProxyDialog(ca)
                }
            } else {
                dispatchSign(ca)
            }
        } else {
            startPay(ca)
        }
    }

    /**
     * Resets the tags, then fires three independent requests whose replies may arrive in any
     * order.
     */
    fun initInfo() {
        sourceTag = ""
        fromPageTag = ""
        getProductList(ga = SupportAuthorProductListCallback)
        loadSinglePayProducts()
        FreeVipHelper.syncUnlockList {}
    }

    /**
     * Removes every queued message and callback, including a 4096 message posted after a payment
     * that has not run yet.
     */
    fun clearHandler() {
        postLoginHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The result depends only on whether the user is in A/B group 0 of the proxy check.
     */
    fun agreeProxyTag(): String {
        return if (AbTestManager.matches(ABType.CHECK_IS_AGREE_PROXY, 0)) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }

    fun getProductList(v: () -> Unit = ProductListStartCallback, ga: (ArrayList<VipProductBean>) -> Unit = ProductListResultCallback) {
        val params = JSONObject()
        // The Alipay-installed flag joins the request only in ad mode; otherwise an empty JSON
        // object is sent.
        if (AppUserState.isAdMode()) {
            params.put(StringDecoder.decode(""), isAliInstalled())
        }
        MessageSender().sendPayloadF(params, ProductListRetryCallback(ga, v))
    }

    /**
     * 绑定外部回调。
     * SP 标记未写入时，以 1800 秒启动倒计时定时器。
     */
    fun bindAuthCallback(cb: AuthCallback) {
        callback = cb
        // The countdown runs only while the stored flag reads false. startCountdown writes that
        // flag, so after the first bind, later binds only replace the callback.
        if (needsFirstPayNotice()) {
            countdown = 1800
            startCountdown()
        }
    }

    /**
     * 按两个分组请求商品列表，各取列表首项作为单次支付商品与续费商品。
     */
    fun loadSinglePayProducts() {
        getProductListByGroup(StringDecoder.decode(""), ga = { list ->
            if (list.size > 0) {
                wallpaperPurchase = list[0]
            }
        })
        getProductListByGroup(StringDecoder.decode(""), ga = { list ->
            if (list.size > 0) {
                themePurchase = list[0]
            }
        })
    }

    /** The hint that the single wallpaper product carries, empty before the products load. */
    fun getVipHint(): String = wallpaperPurchase?.showDoc.orEmpty()

    /**
     * 判断商品是否为订阅类型。
     */
    fun isSubscription(bean: VipProductBean): Boolean {
        return bean.commodityProperty == StringDecoder.decode("")
    }

    /**
     * 使用已保存的签约订单号查询支付宝订单。
     */
    @Throws(JSONException::class)
    fun payByAli(activity: Activity, bean: VipProductBean, helper: EventHelper?, q: Callback5<Int, Int>?) {
        val ca = PayArg(activity, bean)
        helper?.payMode = PayType.ALI
        ca.helper = helper

        val buy = payCallback
        val s = buy?.orderId
        // Returns without calling q when no signed order id is held, for example after
        // clearPayFlag.
        if (TextUtils.isEmpty(s)) {
            return
        }
        val obj = JSONObject()
        obj.put(StringDecoder.decode(""), s)
        // The check is sent with the signed order id; CheckOrder4AliCallback gets the product, the
        // fresh PayArg and q.
        MessageSender().dispatchPayloadE(obj, CheckOrder4AliCallback(bean, ca, q))
    }

    /**
     * 显示支付失败挽留弹窗。
     */
    fun startAliPayWithResult(ca: PayArg, ga: (Int) -> Unit = PopDetainUserDialogCallback) {
        Tag.log(StringDecoder.decode(""))
        // Back press and outside taps can't close this dialog; its listener is built from ca and
        // ga.
        XPopup.Builder(ca.activity)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(PayFailedDetainDialog(ca, ConfirmDialogListener(ca, ga)))
            .show()
    }

    /**
     * 根据结果提示，并回调成功或失败。
     */
    private fun notifyAutoRenewResult(ca: PayArg, z: Boolean) {
        val q = ca.callback
        // Both outcomes pass 0 to the callback; only the toast text and the success or failure
        // path differ.
        if (z) {
            ToastUtils.showShort(StringDecoder.decode(""))
            q?.onSuccess(0)
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
            q?.onFailure(0)
        }
    }

    /**
     * 写入 SP 标记，并每秒执行一次倒计时任务。
     */
    private fun startCountdown() {
        // The flag is written when the countdown starts, not when it ends, so leaving
        // mid-countdown still keeps it from starting again.
        markAgreementShown()
        val timer = countdownTimer
        timer?.cancel()
        countdownTimer = Timer()
        // A zero delay makes the first tick immediate; after that the task runs once every 1000
        // ms.
        countdownTimer?.schedule(CountdownTask(), 0L, 1000L)
    }

    private fun markAgreementShown() {
        SPUtils.getInstance().put(StringDecoder.decode(""), true)
    }

    /**
     * SP 标记未写入时返回 true。
     */
    private fun needsFirstPayNotice(): Boolean {
        // False is the default, so a fresh install needs the notice until the flag is written
        // true.
        return !SPUtils.getInstance().getBoolean(StringDecoder.decode(""), false)
    }

    private fun logPayFailure(tu: MediaResult) {
        Tag.log(StringDecoder.decode(""))
    }

    fun startPay4Second(ca: PayArg) {
        // Skips the subscription branching of pay and goes straight to the SDK, with outcomes
        // routed through onPayStart and onFlowFailed.
        startPayFlow(ca)
    }

    /**
     * signType == 1 走签约；signType == 2 且为支付宝时走普通支付；否则仅提示。
     */
    private fun dispatchSign(ca: PayArg) {
        val bean = ca.bean
        // signType 1 signs through the top activity and only stores the result; payByAli and
        // checkPayStatus read the stored order later. With no innerBuyFunction nothing happens,
        // not even a toast.
        if (bean.signType == 1) {
            val buy = SdkCore.innerBuyFunction
            if (buy != null) {
                buy.payWithTopActivity(
                    buildPayInfo(ca),
                    { result -> storePayCallbackFromSign(result) },
                    { tu -> logSignFailure(tu) }
                )
            }
        } else if (bean.signType == 2 && ca.payType == PayType.ALI) {
            startPay(ca)
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    /**
     * 保存签约回调结果，并置位 pending 标记。
     */
    private fun storePayCallbackFromSign(cb: FunctionInnerBuy.PayResult) {
        Tag.log(StringDecoder.decode("") + cb.orderId)
        // Assigning payCallback also persists its order id through the setter.
        payCallback = cb
        pendingPay = true
    }

    private fun logSignFailure(tu: MediaResult) {
        Tag.log(StringDecoder.decode(""))
    }

    /**
     * 发起支付，成功与失败分别交给 [onPayStart] 和 [onFlowFailed]。
     */
    private fun startPayFlow(ca: PayArg) {
        val activity = ca.activity
        val payType = ca.payType
        val bean = ca.bean
        val helper = ca.helper
        val callback = ca.callback
        // autoRenew is read before the SDK call, so clearing the flag in the failure handler
        // affects only later attempts on this PayArg.
        val autoRenew = ca.autoRenewable

        val buy = SdkCore.innerBuyFunction
        if (buy != null) {
            // Both SDK results are moved to the UI thread because their handlers show dialogs and
            // toasts. With no innerBuyFunction the call is dropped and ca.callback is never told.
            buy.launchPay(activity, payType.code, buildPayInfo(ca),
                { result -> ThreadUtils.runOnUiThread { onPayStart(helper, bean, payType, autoRenew, ca, callback, result) } },
                { tu -> ThreadUtils.runOnUiThread { onFlowFailed(autoRenew, ca, callback, tu) } }
            )
        }
    }

    /**
     * 分钟数文本。
     */
    fun countdownTitle(i: Int): String {
        // Whole minutes of the remaining seconds: 1800 gives 30, printed as is, and 125 gives 2,
        // which is below 10 and so gets the decoded prefix.
        val min = i / 60
        return (if (min < 10) StringDecoder.decode("") + min else min.toString())
    }

    /**
     * 构建支付参数：商品 ID 与数量 1；单买时备注所买的条目（PayArg.extra）。
     */
    private fun buildPayInfo(ca: PayArg): FunctionInnerBuy.PayParams {
        val info = FunctionInnerBuy.PayParams()
        // The product id comes from resolveGoodsId, so a discount item's actual goods id wins over
        // the shown one; the amount is always 1.
        info.productId = resolveGoodsId(ca.bean)
        info.amount = 1
        info.remark = ca.extra
        return info
    }

    fun paySecondTime(ca: PayArg, v: () -> Unit) {
        XPopup.Builder(ca.activity)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(PaySuccessful4AutoRenewalDialog(ca, DismissListener(v)))
            .show()
    }

    /**
     * 从产品列表中提取 actualGoodsId。
     * discountList 为空时回退到 showGoodsId。
     */
    private fun resolveGoodsId(bean: VipProductBean): String? {
        // Only the first discount item counts: with discounts [A, B] the id is A.actualGoodsId. A
        // null or empty list falls back to showGoodsId, which may itself be null.
        val discountList: ArrayList<VipRealBean>? = bean.discountList
        return if (discountList != null && discountList.size > 0) {
            discountList[0].actualGoodsId
        } else {
            bean.showGoodsId
        }
    }

    fun detainUser(ca: PayArg, ga: (Int) -> Unit = DetainUserCallback) {
        Tag.log(StringDecoder.decode(""))
        val json = JSONObject()
        json.put(StringDecoder.decode(""), true)
        // AliPayCallback receives ca and ga; ga defaults to DetainUserCallback.
        MessageSender().sendWithFilter(json, AliPayCallback(ca, ga))
    }

    /**
     * Reached from onPayStart when the order check after a subscription payment takes
     * OrderSignCallback's second action.
     */
    private fun queryVipStatus(ca: PayArg) {
        val obj = JSONObject()
        obj.put(StringDecoder.decode(""), true)
        MessageSender().sendOpenCommand(obj, AliPayOrderCallback(ca))
    }

    fun isAliInstalled(): Boolean {
        return AppUtils.isAppInstalled(StringDecoder.decode(""))
    }

    /**
     * Gives the same answer as isAliInstalled; there is no separate availability check.
     */
    fun isAliAvailable(): Boolean = isAliInstalled()

    fun getWallpaperProduct(): VipProductBean? = wallpaperPurchase

    fun getThemeProduct(): VipProductBean? = themePurchase

    fun startAliPay(ca: PayArg) {
        XPopup.Builder(ca.activity)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(OpenAutoRenewalDialog(ca, Pay4SecondListener(ca)))
            .show()
    }

    /**
     * 支付成功：上报事件与商品信息；订阅商品在可重试时先查单，否则直接展示成功弹窗。
     */
    private fun onPayStart(helper: EventHelper?, bean: VipProductBean, payType: PayType, autoRenew: Boolean, ca: PayArg, callback: Callback5<Int, Int>?,
        result: FunctionInnerBuy.PayResult
    ) {
        Tag.log(StringDecoder.decode("") + result.orderId)
        val eventName = helper?.eventName ?: ""
        val activityType = helper?.activityType ?: ""
        val showGoodsName = bean.showGoodsName ?: ""
        val id = helper?.bean?.execId ?: ""
        val info = helper?.payScene?.info ?: ""
        val fromPage = helper?.fromPage ?: ""
        val code = payType.code
        // Unlike the event in onPaySuccess, this one also carries the pay type code.
        EventTracker3.logEvent(eventName, EventTracker3.buildEvent(activityType, StringDecoder.decode(""),
            actionName = StringDecoder.decode(""), goodsName = showGoodsName, execId = id, payType = code,
            payScene = info, fromPage = fromPage
        ))
        sendProductInfo(bean)
        // Message 4096 reaches postLoginHandler one second later unless clearHandler removes it
        // first.
        postLoginHandler.sendEmptyMessageDelayed(4096, 1000L)

        // Only a subscription on its first try with the feature off is checked before the success
        // dialog. autoRenewable is cleared first, so later attempts on this PayArg skip the check.
        // For example, a subscription with autoRenew false goes straight to the dialog and then to
        // onSuccess(0).
        if (isSubscription(bean) && autoRenew && !AppUserState.isFeatureEnabled()) {
            ca.autoRenewable = false
            checkOrder(bean, {
                Tag.log(StringDecoder.decode(""))
                payFirstTime(ca, PayCommonCallback(callback))
            }, {
                Tag.log(StringDecoder.decode(""))
                queryVipStatus(ca)
            })
        } else {
            payFirstTime(ca) {
                callback?.onSuccess(0)
            }
        }
    }

    /**
     * 支付失败：可重试时支付宝已安装则挽留，否则弹出失败弹窗；不可重试时提示并回调失败。
     */
    private fun onFlowFailed(autoRenew: Boolean, ca: PayArg, callback: Callback5<Int, Int>?, tu: MediaResult) {
        Tag.log(StringDecoder.decode(""))
        // A first failure clears the flag, so a retry through startPayFlow reads false and a
        // second failure takes the toast path with onFailure(3).
        if (autoRenew) {
            ca.autoRenewable = false
            // With Alipay installed and the feature off, the scene becomes the detain dialog, so
            // later events carry it, and the detain request is sent. Otherwise the failed dialog
            // maps 0 to onFailure(4) and 1 to a retry; other values do nothing.
            if (isAliInstalled() && !AppUserState.isFeatureEnabled()) {
                ca.helper?.payScene = PayScene.PAY_FAILED_DETAIN_DIALOG
                detainUser(ca)
            } else {
                showPayFailedDialog(ca) { i ->
                    when (i) {
                        0 -> callback?.onFailure(4)
                        1 -> startPayFlow(ca)
                    }
                }
            }
        } else {
            // Not retryable: the SDK's message is appended to the toast and the caller gets 3.
            ToastUtils.showShort(StringDecoder.decode("") + tu.message)
            callback?.onFailure(3)
        }
    }

    /**
     * 显示支付成功弹窗。用户确认后执行外部回调。
     */
    fun payFirstTime(ca: PayArg, v: () -> Unit) {
        // The success dialog can't be closed by back press or outside taps. v runs through
        // DoneCallback, so the caller's follow-up waits for the user.
        XPopup.Builder(ca.activity)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(PaySuccessfulDialog(ca.activity, DoneCallback(v), ca.bean, ca.helper))
            .show()
    }

    private fun showPayFailedDialog(ca: PayArg, ga: (Int) -> Unit) {
        // Choices from PayFailedDialog reach ga through ResultForwarder; both callers treat 0 as
        // giving up and 1 as a retry.
        XPopup.Builder(ca.activity)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(PayFailedDialog(ca.activity, ResultForwarder(ga), ca.bean, ca.helper))
            .show()
    }

    private fun queryAgreementStatus() {
        val obj = JSONObject()
        obj.put(StringDecoder.decode(""), StringDecoder.decode(""))
        obj.put(StringDecoder.decode(""), 1)
        MessageSender().sendAgreementStatus(obj, NoOpJsonCallback1())
    }

    /**
     * 上报订单号、商品 ID 以及按来源页选择的标记。
     */
    private fun sendPayReport(orderId: String, goodsId: String?, fromPage: String?) {
        // One marker is used when the user came from the launch page and the other for every other
        // page, including a null fromPage.
        val contentPage = if (fromPage == PageTag.LAUNCH.des) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
        val params = JSONObject()
        params.put(StringDecoder.decode(""), orderId)
        params.put(StringDecoder.decode(""), goodsId)
        params.put(StringDecoder.decode(""), contentPage)
        MessageSender().sendShareEvent(params, NoOpJsonCallback2())
    }

    /**
     * 上报展示金额，以及首个优惠项的商品 ID 与优惠 ID。
     */
    private fun sendProductInfo(bean: VipProductBean) {
        val amount = bean.showAmount
        val discountList: ArrayList<VipRealBean>? = bean.discountList
        val goodsIdVal: String?
        val discountVal: String?
        if (discountList != null && discountList.size > 0) {
            val item = discountList[0]
            goodsIdVal = item.actualGoodsId
            discountVal = item.discountId.toString()
        } else {
            goodsIdVal = ""
            discountVal = ""
        }
        val obj = JSONObject()
        obj.put(StringDecoder.decode(""), amount)
        obj.put(StringDecoder.decode(""), goodsIdVal)
        obj.put(StringDecoder.decode(""), discountVal)
        MessageSender().sendPayloadB(obj, NoOpJsonCallback3())
    }

    /**
     * 按分组请求商品列表。
     */
    fun getProductListByGroup(s: String, v: () -> Unit = ProductListByGroupStartCallback, ga: (ArrayList<VipProductBean>) -> Unit = ProductListByGroupResultCallback) {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), s)
        // Each call uses a new MessageSender, so the two calls from loadSinglePayProducts don't
        // wait for each other.
        MessageSender().sendPayloadE(json, ProductListCallback(ga, v))
    }

    /**
     * 普通支付失败：可重试时弹出失败弹窗，选择重试则关闭重试标记后再次支付。
     */
    private fun onBuyFailed(autoRenew: Boolean, ca: PayArg, callback: Callback5<Int, Int>?, tu: MediaResult) {
        // The dialog appears with autoRenewable still set; only choosing retry clears it. The
        // second startPay then reads false, and a further failure ends with the toast and
        // onFailure(3).
        if (autoRenew) {
            showPayFailedDialog(ca) { i ->
                when (i) {
                    0 -> callback?.onFailure(4)
                    1 -> {
                        ca.autoRenewable = false
                        startPay(ca)
                    }
                }
            }
        } else {
            ToastUtils.showShort(StringDecoder.decode("") + tu.message)
            callback?.onFailure(3)
        }
    }

    /**
     * 秒数文本。
     */
    fun countdownSubtitle(i: Int): String {
        // Seconds past the minute: 125 gives 5, below 10 so it gets the decoded prefix, and 1800
        // gives 0, which is prefixed too.
        val sec = i % 60
        return (if (sec < 10) StringDecoder.decode("") + sec else sec.toString())
    }

    /**
     * Joins the same minute and second texts as countdownTitle and countdownSubtitle with a colon.
     */
    private fun formatCountdown(i: Int): String {
        val min = i / 60
        val minText = if (min < 10) StringDecoder.decode("") + min else min.toString()
        val sec = i % 60
        return minText + ":" + (if (sec < 10) StringDecoder.decode("") + sec else sec.toString())
    }

    /**
     * 执行签约支付入口。
     */
    fun startSubscription(ca: PayArg) {
        // The same signing call as the signType 1 branch of dispatchSign, without the signType or
        // pay type checks; a null innerBuyFunction drops it.
        val buy = SdkCore.innerBuyFunction
        if (buy != null) {
            buy.payWithTopActivity(buildPayInfo(ca), { result -> storePayCallback(result) }, { tu -> logPayFailure(tu) })
        }
    }

    /**
     * 保存签约回调结果，并置位 pending 标记。
     */
    private fun storePayCallback(cb: FunctionInnerBuy.PayResult) {
        Tag.log(StringDecoder.decode("") + cb.orderId)
        // As in storePayCallbackFromSign, the setter persists the order id to SharedPreferences.
        payCallback = cb
        pendingPay = true
    }

    private fun checkOrder(bean: VipProductBean, v: () -> Unit, v1: () -> Unit) {
        val json = JSONObject()
        // The check is keyed by the resolved goods id, not by an order id. onPayStart passes the
        // success-dialog step as v and the VIP status query as v1.
        json.put(StringDecoder.decode(""), resolveGoodsId(bean))
        MessageSender().sendOrderCheck(json, OrderSignCallback(v, v1))
    }

    /**
     * 普通支付，成功与失败分别交给 [onPaySuccess] 和 [onBuyFailed]。
     */
    private fun startPay(ca: PayArg) {
        val bean = ca.bean
        val activity = ca.activity
        val type = ca.payType
        val helper = ca.helper
        val autoRenew = ca.autoRenewable
        val callback = ca.callback
        // Resolved before launching, so onPaySuccess reports the same goods id that went into the
        // pay params.
        val goodsId = resolveGoodsId(bean)
        val buy = SdkCore.innerBuyFunction

        if (buy != null) {
            buy.launchPay(activity, type.code, buildPayInfo(ca), { result ->
                ThreadUtils.runOnUiThread { onPaySuccess(helper, bean, ca, goodsId, callback, result) }
            }, { tu ->
                ThreadUtils.runOnUiThread { onBuyFailed(autoRenew, ca, callback, tu) }
            })
        }
    }

    /**
     * 普通支付成功：上报事件与商品信息，展示成功弹窗，确认后上报订单并回调成功。
     */
    private fun onPaySuccess(helper: EventHelper?, bean: VipProductBean, ca: PayArg, goodsId: String?, callback: Callback5<Int, Int>?,
        result: FunctionInnerBuy.PayResult
    ) {
        Tag.log(StringDecoder.decode("") + result.orderId)
        val eventName = helper?.eventName ?: ""
        val activityType = helper?.activityType ?: ""
        val s = StringDecoder.decode("")
        val s1 = StringDecoder.decode("")
        val showGoodsName = bean.showGoodsName ?: ""
        val id = helper?.bean?.execId ?: ""
        val info = helper?.payScene?.info ?: ""
        val fromPage = helper?.fromPage ?: ""
        // This event leaves out the pay type, unlike the one in onPayStart.
        EventTracker3.logEvent(eventName, EventTracker3.buildEvent(activityType, s,
            actionName = s1, goodsName = showGoodsName, execId = id, payScene = info, fromPage = fromPage
        ))
        sendProductInfo(bean)
        postLoginHandler.sendEmptyMessageDelayed(4096, 1000L)
        // The pay report and onSuccess(0) wait until the user confirms the success dialog.
        payFirstTime(ca) {
            val orderId: String = result.orderId
            sendPayReport(orderId, goodsId, helper?.fromPage)
            callback?.onSuccess(0)
        }
    }

    /**
     * 显示协议代理开通弹窗。
     */
    private fun showAutoRenewalProxyDialog(ca: PayArg) {
        // The proxy dialog can't be closed by back press or outside taps; SubscriptionRuleCallback
        // carries ca onward.
        val proxyDialog = AutoRenewalProxyDialog(ca, SubscriptionRuleCallback(ca))
        XPopup.Builder(ca.activity)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(proxyDialog)
            .show()
    }

    /**
     * 协议未勾选时先弹出确认弹窗，否则直接进入签约分发。
     */
    fun checkIsAgreeProxy4Auto(ca: PayArg) {
        val activity = ca.activity
        val box: CheckBox? = ca.agreeBox
        // A null box counts as agreed and signs at once. Only an unchecked box opens the confirm
        // dialog, which, unlike the other dialogs here, keeps XPopup's default dismiss behaviour.
        if (box != null && !box.isChecked()) {
            XPopup.Builder(activity)
                    .asCustom(MakeSureAgree4PayDialog(activity, CheckIsAgreeProxy4AutoCallback(box, ca)))
                    .show()
        } else {
            dispatchSign(ca)
        }
    }

    /** Forgets a signed order that waited for its check. */
    fun clearPayFlag() {
        // Assigning null also stores an empty order id, so the next checkPayStatus returns at
        // once.
        payCallback = null
        pendingPay = false
    }

    /** At launch: a signed order that waited for its check (in an earlier run too) is checked now; once signed it is forgotten. */
    fun checkPayStatus() {
        // The in-memory order wins. After a restart the id stored in SharedPreferences is used,
        // and a null or empty id ends the method without a request.
        val orderId = (payCallback?.orderId ?: SPUtils.getInstance().getString(KEY_PENDING_ORDER)).takeIf { !it.isNullOrEmpty() } ?: return
        val obj = JSONObject()
        obj.put(StringDecoder.decode(""), orderId)
        // clearPayFlag is OrderSignCallback's first action and its second does nothing, so
        // whenever the first isn't run the order stays stored for the next launch.
        MessageSender().dispatchPayloadE(obj, OrderSignCallback({ clearPayFlag() }, {}))
    }

    fun isVip(): Boolean = AppUserState.isVip()

    /**
     * Keeps getProductList's default start callback and uses only the given result handler.
     */
    fun loadProducts(ga: (ArrayList<VipProductBean>) -> Unit) = getProductList(ga = ga)

    /** The open button's text. */
    fun getGrantText(): String = StringDecoder.decode("")

    /** A subscription product is the special one that a page may choose first. */
    fun isSpecialProduct(bean: VipProductBean): Boolean = isSubscription(bean)

    /**
     * True only for A/B group 1, the group in which pay checks the agreement box before signing.
     */
    fun prefersSpecialProduct(): Boolean = AbTestManager.matches(ABType.CHECK_IS_AGREE_PROXY, 1)

    var supportAmountText = ""
    var supportAmountDesc = ""
}

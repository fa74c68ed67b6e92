/*
 * A bottom popup that confirms a one-off purchase of the item held in eventHelper.bean and starts
 * its payment. prepareProduct picks the payment type and a product from the item's BeanType.
 * updatePayView shows that payment type and the product's price, and the pay click sends both to
 * PayManager. payType and productBean are shared by these steps, so prepareProduct has to run
 * before a pay click, or productBean stays null and only a toast appears. A successful payment
 * records the unlock, sends 0 to commonCallBack and closes the popup.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.enum_class.PayScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.FreeVipHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.AppUserState
import unnamed.Callback5
import unnamed.EmailUtils
import unnamed.EventTracker3
import unnamed.Executable
import unnamed.ExecItem
import unnamed.PayArg
import unnamed.StringDecoder

/**
 * commonCallBack only receives onSuccess(0), once a payment started here succeeds; mActivity is
 * used both to launch payment and to open the email composer.
 */
class SinglePayConfirmDialog(
    var mActivity: Activity,
    var scene: SinglePayDialog.Scene,
    var eventHelper: EventHelper,
    var commonCallBack: Callback5<Int, Int>
) :
    BaseBottomPopupView(mActivity), Executable {

    // 支付方式 当前
    private var payType = PayType.ALI

    // 当前商品
    private var productBean: VipProductBean? = null

    /**
     * Only forwards to the base class; onDialogShow calls it on every show.
     */
    override fun execute() {
        super.execute()
    }

    /**
     * Returns an empty string when there is no bean, the bean is not a BaseBean, its execId is
     * empty, or its type is NONE; otherwise PayArg.describe builds the value from the type and id.
     */
    private fun getExtra(): String? {
        var mEventBean = eventHelper.bean
        if (mEventBean == null) return ""
        if (mEventBean !is BaseBean) return ""
        val mExecId = mEventBean.execId
        val mType = mEventBean.beanType
        if (TextUtils.isEmpty(mExecId) || mType == BeanType.NONE) return ""
        return PayArg.describe(mType, mExecId)
    }

    /**
     * Registers the paid item's execId and type with FreeVipHelper; beans that are null or not a
     * BaseBean are skipped silently.
     */
    private fun checkFreeVip() {
        var mEventBean = eventHelper.bean
        if (mEventBean == null) return
        if (mEventBean !is BaseBean) return
        FreeVipHelper.addUnlockBean(mEventBean.execId, mEventBean.beanType)
    }

    /**
     * Gives a content label for tracking events; dynamic and static wallpapers share one label,
     * and any other type or non-BaseBean gives an empty string.
     */
    fun describeBean(bean: ExecItem): String {
        var s = ""
        if (bean is BaseBean) {
            val type = bean.beanType
            s = when (type) {
                BeanType.WALLPAPER_DYNAMIC, BeanType.WALLPAPER_STATIC ->
                    StringDecoder.decode("")

                BeanType.THEME ->
                    StringDecoder.decode("")

                else -> ""
            }
        }
        return s
    }

    /**
     * payType is reset on every call, so an earlier choice does not carry over; productBean is
     * only reassigned for a BaseBean, becoming null for types with no product.
     */
    override fun prepareProduct() {
        var mEventBean = eventHelper.bean
        val mPM = PayManager
        payType = if (mPM.isAliAvailable()) PayType.ALI else PayType.WX
        if (mEventBean is BaseBean) {
            productBean = when (mEventBean.beanType) {
                BeanType.WALLPAPER_DYNAMIC, BeanType.WALLPAPER_STATIC -> mPM.getWallpaperProduct()

                BeanType.THEME -> mPM.getThemeProduct()

                else -> null
            }
        }

        // The tracking event below reads payTypeStr, so it has to come after payType is set above.
        mEventBean = eventHelper.bean
        if (mEventBean != null) {
            EventTracker3.logEvent(
                StringDecoder.decode(""),
                EventTracker3.buildBeanEventV2(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    state = StringDecoder.decode(""),
                    contentType = describeBean(mEventBean),
                    contentId = mEventBean.execId,
                    payType = payTypeStr,
                )
            )
        }

    }

    /**
     * The icon and info text follow payType; with no product, the price view keeps whatever the
     * layout already shows.
     */
    override fun updatePayView() {
        if (payType == PayType.ALI) {
            findViewById<ImageView>(R.id.imgPayIcon)
                .setImageResource(R.mipmap.ic_ali_pay)
            findViewById<TextView>(R.id.tvPayInfo)
                .setText(StringDecoder.decode(""))
        } else {
            findViewById<ImageView>(R.id.imgPayIcon)
                .setImageResource(R.mipmap.ic_wechat_pay)
            findViewById<TextView>(R.id.tvPayInfo)
                .setText(StringDecoder.decode(""))
        }
        val mItm = productBean ?: return
        // The price text is a decoded prefix followed by the product's showAmount.
        findViewById<TextView>(R.id.tvPrice)
            .setText(StringDecoder.decode("") + mItm.showAmount)
    }

    /**
     * Called once from onInit, so each listener is attached a single time.
     */
    override fun bindClickListeners() {
        findViewById<ImageView>(R.id.imgClose)
            .setOnClickListener {
                var bean = eventHelper.bean
                if (bean != null) {
                    val tracker = EventTracker3
                    tracker.logEvent(
                        StringDecoder.decode(""),
                        EventTracker3.buildBeanEventV2(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            describeBean(bean),
                            bean.execId,
                            payType = payTypeStr,
                        )
                    )
                }
                // The popup closes even when there is no bean to log.
                dismissDialog()
            }

        findViewById<TextView>(R.id.tvAgreementInfo)
            .setOnClickListener {
                // The email body is built from decoded pieces placed around the user's region tag
                // and the decoded address.
                val mEml = StringDecoder.decode("")
                val mRegion = AppUserState.getRegionTag()
                EmailUtils.sendEmail(
                    mActivity,
                    StringDecoder.decode("")
                            + mRegion
                            + StringDecoder.decode("")
                            + mEml + StringDecoder.decode("")
                )
            }
        findViewById<LinearLayout>(R.id.llPay)
            .setOnClickListener {
                // With no productBean the pay click only shows a toast and starts nothing.
                productBean?.let { pb ->
                    run {
                        var mEventBean = eventHelper.bean
                        if (mEventBean != null) {
                            EventTracker3.logEvent(
                                StringDecoder.decode(""),
                                EventTracker3.buildBeanEventV2(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    describeBean(mEventBean),
                                    mEventBean.execId,
                                    payType = payTypeStr,
                                )
                            )
                        }
                        val pm = PayManager
                        val pa = unnamed.PayArg(mActivity, pb)
                        pa.callback = object : Callback5<Int, Int> {
                            override fun onSuccess(data: Int) {
                                checkFreeVip()
                                // The unlock is recorded before the caller is notified and the
                                // popup closes.
                                commonCallBack.onSuccess(0)
                                dismissDialog()
                            }

                            override fun onFailure(data: Int) {

                            }

                        }
                        pa.payType = payType
                        // The mode and the SINGLE_PAY scene are set on eventHelper before
                        // bindEventHelper hands it to the argument, so the bound helper already
                        // carries them.
                        eventHelper.payMode = pa.getPayMode()
                        eventHelper.payScene = PayScene.SINGLE_PAY
                        pa.bindEventHelper(eventHelper)
                        // Can be an empty string when the bean has no id or usable type.
                        pa.extra = getExtra()
                        pm.pay(pa)
                        // run returns Unit, which is never null, so the toast branch after ?: runs
                        // only when productBean is null.
                        Unit
                    }
                } ?: run {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            }
    }

    /**
     * Worked out again on each read from the current payType; types other than WX and ALI give an
     * empty string.
     */
    val payTypeStr: String
        get() {
            return when (payType) {
                PayType.WX -> StringDecoder.decode("")
                PayType.ALI -> StringDecoder.decode("")
                else -> ""
            }
        }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_single_pay_confirm
    }

    /**
     * Listeners are bound at init, before the popup is shown and execute runs.
     */
    override fun onInit() {
        bindClickListeners()
    }

    /**
     * The base show handling runs first, then execute on each show.
     */
    override fun onDialogShow() {
        super.onDialogShow()
        execute()
    }
}

/*
 * Runs a VIP purchase screen: it loads products from PayManager into a horizontal list, shows the
 * selected product's price, details and renewal note, and starts payment for that product. The
 * BaseVipActivity hooks do the setup: initData registers with EventBus and builds the pay type
 * helper, initView shows the cached user and VIP expiry, bindListeners wires clicks and scrolling,
 * and postData loads products. The grant button checks debounce, selection, network and login
 * before startPayment. startPayment builds a PayArg with the current pay type and the shared
 * aliPayHelper, and a successful payment closes the screen.
 */
package com.dalritro.pipi.wallpaper.nature

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.PayTypeViewHelper
import com.dalritro.pipi.wallpaper.vip.VipBannerAdapter
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_grant_vip_nature.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppSessionManager
import unnamed.AppUserState
import unnamed.Callback5
import unnamed.EmailUtils
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.PayArg
import unnamed.Profile
import unnamed.SelectionState
import unnamed.StringDecoder

class NatureGrantVipAct : BaseVipActivity() {

    /**
     * One helper serves the whole activity: it is configured in initData, attached to every PayArg
     * in startPayment and released in onDestroy.
     */
    private val aliPayHelper = AliPayHelper(this)
    val productAdapter by lazy { NatureVipProductAdapter() }
    val bannerAdapter by lazy { VipBannerAdapter(this, ArrayList()) }
    /**
     * Assigned in initData. Reading it earlier throws UninitializedPropertyAccessException, which
     * getCurrentPayType catches. showProductInfo reads it without that guard.
     */
    lateinit var payTypeViewHelper: PayTypeViewHelper

    private fun getCurrentPayType(): PayType {
        // The pay type helper may not be initialized yet
        return try {
            // Any exception here, not only the uninitialized case, falls back to ALI.
            payTypeViewHelper.getPayType()
        } catch (e: Exception) {
            PayType.ALI
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        aliPayHelper.release()
        // Pairs with the register call in initData so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SelectionState) {
        // Events with enabled false are ignored, so only enabled events refresh the header.
        if (event.enabled) {
            showUserInfo(event.state)
        }
    }

    override fun postData() {
        super.postData()
        PayManager.loadProducts {
            setupProducts(it)
        }
    }

    fun setupProducts(list: ArrayList<VipProductBean>) {
        // An empty result leaves the adapter and the displayed product info unchanged.
        if (list.size == 0) return

        // The current pay type is passed along with the list, and the product handed back to the
        // callback is rendered by showProductInfo.
        productAdapter.selectProduct(list, getCurrentPayType()) {
            showProductInfo(it)
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        imgClose.setOnClickListener {
           onBackPressed()
        }

        // View.setOnScrollChangeListener needs API 23, so on older devices the title bar keeps its
        // initial alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Fade in the title bar as the page scrolls
            slView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                val process = scrollY / 500f
                // Clamps scroll progress to 0..1. For example, scrollY 250 gives alpha 0.5, and
                // any scrollY of 500 or more gives 1.
                val rate = if (process > 1) 1f else if (process < 0) 0f else process
                vTitleView.alpha = rate
            }
        }

        productAdapter.setOnItemClickListener { adapter, view, position ->
            val productAdapter = adapter as NatureVipProductAdapter
            // The index is stored even when it is out of range. In that case the info area is not
            // updated, and the grant button later finds no product.
            productAdapter.selectedIndex = position
            val mList = productAdapter.data
            if (position < mList.size) {
                showProductInfo(mList[position])
            }
            // Redraws every item so the previous selection loses its highlight.
            productAdapter.notifyDataSetChanged()
        }

        tvVipGrant.setOnClickListener {
            // Ignores repeat taps on this button within 1000 ms.
            if (!DebouncingUtils.isValid(tvVipGrant, 1000)) {
                return@setOnClickListener
            }

            var mList = productAdapter.data
            // A selected index beyond the data yields null rather than throwing.
            var productBean = if (productAdapter.selectedIndex < mList.size) mList[productAdapter.selectedIndex] else null

            // Tracking fires before the selection and network checks, so a tap with no product or
            // no connection is still recorded.
            EventTracker3.track(
                StringDecoder.decode(""), EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    productBean?.showGoodsName ?: "",
                    eventHelper?.bean?.execId ?: "",
                    pageSource = eventHelper?.fromPage ?: "",
                )
            )
            productBean ?: return@setOnClickListener
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return@setOnClickListener
            }

            // Login is required only when the session manager is initialized and no user is
            // cached. The dialog cannot be dismissed by back or outside touch. On success it pays
            // for the product captured at tap time.
            if(AppSessionManager.isInitialized() && !AppUserState.hasCachedUser()) {
                XPopup.Builder(this)
                    .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(LoginDialog(this).withLoginSuccessCallBack(object :
                        LoginDialog.LoginSuccessCallback {
                        override fun onLoginSuccess() {
                            startPayment(productBean!!)
                        }
                    }))
                    .show()
                return@setOnClickListener
            }
            // Logged-in users, or cases where the session is not initialized, go straight to
            // payment.
            startPayment(productBean!!)
        }

        tvVipAgreement.setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""), EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                ))
            val suffix = StringDecoder.decode("")
            val regionTag = AppUserState.getRegionTag()
            // The email text is assembled from decoded fragments around the user's region tag.
            EmailUtils.sendEmail(
                this,
                StringDecoder.decode("") + regionTag + StringDecoder.decode("") + suffix + StringDecoder.decode("")
            )
        }
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        // execute() runs on the helper before it is stored in the field.
        val mPayTypeViewHelper = PayTypeViewHelper(rlPayRoot).apply { execute() }
        payTypeViewHelper = mPayTypeViewHelper
        aliPayHelper.setEventHelper(eventHelper)
        // When the Alipay helper reports a dismiss, the screen closes through the normal back
        // path.
        aliPayHelper.setOnDismiss {
            onBackPressed()
        }
    }

    override fun initView() {
        super.initView()
        showUserInfo(AppUserState.cachedUser)

        // For monthly VIP users, the label shows the vipDate of entries with vipType 1. If several
        // match, the last one wins, and a null date shows as empty. The is-List check also skips a
        // null list.
        if(AppUserState.hasMonthlyVip()) {
            var userInfoBean = AppUserState.getUserInfo()
            var mWallpaperVipLis = userInfoBean?.wallpaperVipDto?.wallpaperVipList
            if (mWallpaperVipLis is List<*>) {
                for (bean in mWallpaperVipLis) {
                    if (bean.vipType == 1) {
                        tvLimitTime?.text = bean.vipDate ?: ""
                    }
                }
            }
        }else {
            tvLimitTime?.text = StringDecoder.decode("")
        }

        listVip.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        listVip.adapter = productAdapter

    }

    private fun showUserInfo(bundle: Profile?) {
        bundle ?: return
        // Returns without changes when the profile or its bundle is null.
        val userData = bundle.bundle ?: return
        tvNickname.text = userData.note
        // A null summary leaves the current photo in place.
        userData.summary?.let {
            Glide.with(this).load(it).into(imgPhoto)
        }
    }

    private fun startPayment(bean: VipProductBean) {
        EventTracker3.track(
            StringDecoder.decode(""), EventTracker3.copy(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                bean.showGoodsName ?: "",
                eventHelper?.bean?.execId ?: "",
                pageSource = eventHelper?.fromPage ?: "",
            )
        )

        // Only subscription products are handed to the Alipay helper.
        if (PayManager.isSubscription(bean)) {
            aliPayHelper.setProduct(bean)
        }

        val payArg = PayArg(this, bean)
        payArg.callback = object : Callback5<Int, Int> {
            override fun onSuccess(code: Int) {
                // Failures are ignored and leave the screen open. Success closes it through
                // dismissAndFinish(0).
                dismissAndFinish(0)
            }

            override fun onFailure(code: Int) {
            }
        }
        payArg.payType = getCurrentPayType()
        val helper = eventHelper
        // The event helper records the chosen pay mode, and the same helper instance travels with
        // the payment.
        helper?.payMode = payArg.payType
        payArg.helper = helper
        payArg.aliPayHelper = aliPayHelper
        PayManager.pay(payArg)
    }

    private fun showProductInfo(bean: VipProductBean) {
        val showAmount=bean.showAmount
        // A null showAmount leaves the button with whatever text it had before.
        if (showAmount!=null){
            val prePrice = StringBuilder().append(showAmount).append(StringDecoder.decode(""))
                .toString()
            tvVipGrant.text = prePrice
        }
        val goodsExtDoc = bean.goodsExtDoc
        // TextUtils.isEmpty treats both null and "" as empty, so the info line is hidden in either
        // case.
        if (!TextUtils.isEmpty(goodsExtDoc)){
            tvProductInfo.visibility = View.VISIBLE
            tvProductInfo.text = goodsExtDoc
        }else{
            tvProductInfo.visibility = View.GONE
        }
        // The renewal notice is shown only for subscription products.
        tvVipRenew.visibility = if (PayManager.isSubscription(bean)) View.VISIBLE else View.GONE
        payTypeViewHelper.bindProduct(bean)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_grant_vip_nature
    }

    companion object {
        /**
         * Starts the screen with no extras. Because ctx may be a non-activity context, the intent
         * carries no task flags.
         */
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, NatureGrantVipAct::class.java))
        }
    }

}

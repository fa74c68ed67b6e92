/*
 * Sells VIP membership: it shows purchasable products in a horizontal list, the details and
 * payment methods for the chosen one, and starts payment through PayManager. The base activity
 * calls initView, initData and postData, which set up the list and cached profile, build the
 * payment-method helper and request the banner, then load products and VIP status. The purchase
 * button reads the adapter's selectedIndex, asks for login when needed, and calls payProduct. A
 * successful payment and the back-scene logic both end in dismissAndFinish, which broadcasts
 * refresh events and leaves through handleIntentBack. eventHelper from the base class supplies
 * tracking fields throughout.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ABType
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.helper.Detain4ClickBackScene
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.AbTestManager
import unnamed.AppSessionManager
import unnamed.AppUserState
import unnamed.BackSceneHelper
import unnamed.Callback5
import unnamed.DialogManager
import unnamed.EmailUtils
import unnamed.EventTracker3
import com.bumptech.glide.Glide
import unnamed.MessageSender
import unnamed.PageIntentFactory
import unnamed.PayArg
import unnamed.Profile
import unnamed.Protocol
import unnamed.StringBox
import unnamed.StringDecoder
import unnamed.UserInfoEvent
import com.bumptech.glide.request.target.ViewTarget

class GrantVipAct : BaseVipActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_grant_vip
    }

    /**
     * Assigned in initData, so reading it earlier throws; currentPayType absorbs that, but the
     * purchase click reads it directly.
     */
    lateinit var payTypeHelper: PayTypeViewHelper
    /**
     * Records whether the purchase button was pressed (markClicked) and, in onBackPressed, picks
     * which scene follows a back press.
     */
    var backSceneHelper = BackSceneHelper(this)

    /**
     * Holds the product list and selectedIndex that the purchase click reads.
     */
    val adapter by lazy { VipProductAdapter() }



    /**
     * Created with the activity and released in onDestroy; payProduct hands the same instance to
     * PayArg.
     */
    private val aliPayHelper = AliPayHelper(this)

    override fun initData() {
        super.initData()
        // execute() runs at once on the payment root view, before any product is bound.
        payTypeHelper = PayTypeViewHelper(findViewById(R.id.rlPayRoot)).apply { execute() }
        aliPayHelper.setEventHelper(eventHelper)
        // Dismissing the Alipay flow goes through onBackPressed, so it gets the same tracking and
        // back-scene handling as the close button.
        aliPayHelper.setOnDismiss { onBackPressed() }
        loadOpenVipBanner()
    }

    override fun postData() {
        super.postData()
        // Products arrive through the callback and go to performProductInfo.
        PayManager.loadProducts {
          performProductInfo(it)
        }
        updateVipDate()
    }

    /**
     * When the device user info returns, a monthly VIP has tvDes set to vipDate of each entry with
     * vipType 1, so if two such entries exist the last one wins; anyone else gets fixed text.
     */
    private fun updateVipDate() {
        AppUserState.fetchDeviceUserInfo(object : AppUserState.ResultCallback {
            override fun onResult(resultCode: Int) {
                if (AppUserState.hasMonthlyVip()) {
                    AppUserState.getUserInfo()?.wallpaperVipDto?.wallpaperVipList?.forEach {
                        if (it.vipType == 1)
                            findViewById<TextView>(R.id.tvDes)?.setText(it.vipDate ?: "")
                    }
                } else {
                    findViewById<TextView>(R.id.tvDes)?.setText(StringDecoder.decode(""))
                }
            }
        })
    }

    /**
     * Visibility follows the product: a subscription shows the renew link, and shows the agree
     * checkbox only when CHECK_IS_AGREE_PROXY is on; a one-time product hides both. Non-empty
     * goodsExtDoc is shown, empty hides tvProductInfo.
     */
    private fun showProduct(product: VipProductBean) {
        val extDoc = product.goodsExtDoc
        if (!TextUtils.isEmpty(extDoc)) {
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvProductInfo).text = extDoc
        } else {
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.GONE
        }

        if (PayManager.isSubscription(product)) {
            if (AbTestManager.isEnabled(ABType.CHECK_IS_AGREE_PROXY, 1)) {
                findViewById<CheckBox>(R.id.cbAgree).visibility = View.VISIBLE
            } else {
                findViewById<CheckBox>(R.id.cbAgree).visibility = View.GONE
            }
        } else {
            findViewById<CheckBox>(R.id.cbAgree).visibility = View.GONE
        }
        //如果是订阅就展示  tvVipRenew
        if (PayManager.isSubscription(product)) {
            findViewById<TextView>(R.id.tvVipRenew).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvVipRenew).visibility = View.GONE
        }
        // The payment-method helper is rebound on every product change, including clicks in the
        // list.
        payTypeHelper.bindProduct(product)
    }

    /**
     * Logs the pay click, gives aliPayHelper the product only for subscriptions, then builds
     * PayArg with callback, pay type, event helper, Alipay helper and agree checkbox before
     * PayManager.pay.
     */
    private fun payProduct(product: VipProductBean) {
        val payType = currentPayType()
        // 埋点：点击支付
        EventTracker3.track(
            eventId = StringDecoder.decode(""),
            params = EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                product.showGoodsName ?: "",
                eventHelper?.bean?.execId ?: "",
                payType.code,
                fromPage = eventHelper?.fromPage ?: ""
            )
        )
        if (PayManager.isSubscription(product)) {
            aliPayHelper.setProduct(product)
        }
        // 发起支付
        val payArg = PayArg(this, product)
            .apply {
                callback = object : Callback5<Int, Int> {
                    override fun onSuccess(t: Int) {
                        // Success takes the same exit as a successful back scene, with result code
                        // 0.
                        dismissAndFinish(0)
                    }

                    override fun onFailure(t: Int) {

                    }

                }
                this.payType = payType
                // The event helper also carries the chosen method for tracking done outside this
                // class.
                eventHelper?.payMode = payType
                helper = eventHelper
                aliPayHelper = this@GrantVipAct.aliPayHelper
                agreeBox = findViewById(R.id.cbAgree)
            }
        PayManager.pay(payArg)
    }


    /**
     * Any exception, such as payTypeHelper not yet assigned, falls back to PayType.ALI.
     */
    private fun currentPayType(): PayType {
        return try {
            payTypeHelper.getPayType()
        } catch (e: Exception) {
            PayType.ALI
        }
    }

    /**
     * When PageIntentFactory marks the launching intent as a success intent, a progress view shows
     * for 1000 ms before leaving; otherwise the screen leaves at once. Both paths call
     * super.onBackPressed, which skips this class's tracking and back-scene handling.
     */
    private fun handleIntentBack() {
        val intent = intent
        if (PageIntentFactory.isSuccessIntent(intent)) {
            AppUserState.showProgress(StringDecoder.decode(""), activity = this)
            Handler(Looper.getMainLooper()).postDelayed({
                AppUserState.removeProgressView(this)
                super.onBackPressed()
            }, 1000)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The name comes from note and the avatar from summary, loaded by Glide. When there is no
     * bundle or no avatar, the Glide target stays null and the name is overwritten with fixed
     * text, even if a note was set. For example, note present and summary null gives the fixed
     * text.
     */
    private fun setUserInfo(data: Profile?) {
        val userInfoData = data?.bundle
        var glideDrawableDrawableViewTarget: ViewTarget<ImageView, Drawable>? = null
        userInfoData?.let {
            val avatar = it.summary
            val nickname = it.note

            findViewById<TextView>(R.id.tvName).text = nickname ?: ""

            if (avatar != null) {
                glideDrawableDrawableViewTarget =
                    Glide.with(this).load(avatar)
                        .into(findViewById<CircleImageView>(R.id.imgPhoto))

            }
        }

        if (glideDrawableDrawableViewTarget == null) {
            findViewById<TextView>(R.id.tvName).text = StringDecoder.decode("")
        }
    }


    /**
     * An empty list is ignored; otherwise the adapter picks a product for the current pay type and
     * the callback shows it.
     */
    fun performProductInfo(productList: ArrayList<VipProductBean>) {
        if (productList.size == 0) {
            return
        }
        adapter.selectProduct(productList, currentPayType()) {
            showProduct(it)
        }
    }

    /**
     * Starts empty and is filled only by loadOpenVipBanner.
     */
    val vipBannerAdapter by lazy { VipBannerAdapter(this, arrayListOf()) }


    /**
     * Runs only after banner data arrives. The lifecycle observer ties playback to this activity,
     * and the banner scrolls vertically with a circle indicator.
     */
    private fun initBanner() {
        findViewById<Banner<OpenVipBannerItemBean,VipBannerAdapter>>(R.id.openVipBanner).visibility = View.VISIBLE
        findViewById<Banner<OpenVipBannerItemBean,VipBannerAdapter>>(R.id.openVipBanner).addBannerLifecycleObserver(this)
            .setAdapter(vipBannerAdapter)
            .setOrientation(Banner.VERTICAL)
            .setIndicator(CircleIndicator(this), false)
        findViewById<Banner<OpenVipBannerItemBean,VipBannerAdapter>>(R.id.openVipBanner).start()
    }

    /**
     * 拉取卖点轮播
     */
    private fun loadOpenVipBanner() {
        MessageSender().sendDefaultEvent(object : Protocol.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                // The JSON holds the banner group as a string field, so it is read as a string and
                // parsed again with Gson; a null response gives no group.
                val listBean = if (json == null) null else GsonUtils.fromJson<OpenVipBannerItemBeanGroup>(
                    json.optString(StringDecoder.decode("")), OpenVipBannerItemBeanGroup::class.java
                )
                // Null lamps or a failed request leave the banner as the layout defines it.
                listBean?.lamps?.let {
                    vipBannerAdapter.addData(it)
                    initBanner()
                }

            }

            override fun onFailure(json: JSONObject?) {
            }

        })
    }


    /**
     * Tracks the press, then lets backSceneHelper choose: CLOSE leaves the screen, PAY_SUCCESSFUL
     * goes through dismissAndFinish(0), and any other scene keeps the screen open.
     */
    override fun onBackPressed() {
        // 埋点：点击返回按钮
        EventTracker3.track(
            eventId = StringDecoder.decode(""),
            params = EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                fromPage = eventHelper?.fromPage ?: ""
            )
        )
        backSceneHelper.handle(eventHelper) { scene ->
            when (scene) {
                Detain4ClickBackScene.CLOSE -> super.onBackPressed()
                Detain4ClickBackScene.PAY_SUCCESSFUL -> dismissAndFinish(0)
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Kept in the companion object, so one value is shared by all instances and outlives each
         * activity.
         */
        var paySucceeded = false

        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    GrantVipAct::class.java
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        aliPayHelper.release()
    }

    /**
     * Tracking runs each time the screen becomes visible again, including on return from a payment
     * app.
     */
    override fun onStart() {
        super.onStart()
        // 埋点：访问
        EventTracker3.track(
            eventId = StringDecoder.decode(""),
            params = EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                execId = eventHelper?.bean?.execId ?: "",
                fromPage = eventHelper?.fromPage ?: ""
            )
        )
    }

    /**
     * Closes every managed dialog and, if its weak reference still holds, the wallpaper popup,
     * then posts UserInfoEvent so listeners refresh the user. StringBox is posted only when
     * fromPage matches one value, and handleIntentBack leaves the screen.
     */
    override fun dismissAndFinish(resultCode: Int) {
        DialogManager.dismissAll()
        WallPaperModuleHelper.popupView?.get()?.dismiss()
        EventBus.getDefault().post(UserInfoEvent())
        if (eventHelper?.fromPage == StringDecoder.decode("")) {
            EventBus.getDefault().post(StringBox())
        }
        handleIntentBack()
    }

    override fun initListeners() {
        super.initListeners()

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onBackPressed()
        }

        // The whole list is redrawn so the old and new selection both update.
        adapter.setOnItemClickListener { _, _, position ->
            showProduct(adapter.data[position])
            adapter.selectedIndex = position
            adapter.notifyDataSetChanged()
        }

        findViewById<TextView>(R.id.tvVipGrant).setOnClickListener {
            // The click is marked before the debounce check, so a press within 1000 ms of the last
            // one still counts for the back scene.
            backSceneHelper.markClicked()
            if (!DebouncingUtils.isValid(findViewById<TextView>(R.id.tvVipGrant), 1000)) {
                return@setOnClickListener
            }

            var selectedProduct: VipProductBean? = null
            adapter.let {
                val selectedProducts: MutableList<VipProductBean> = it.data
                // An index past the list end, for example 0 on an empty list, leaves the product
                // null, and the click ends after tracking.
                if (it.selectedIndex < selectedProducts.size) {
                    selectedProduct = selectedProducts[it.selectedIndex]
                }
            }

            // 埋点：点击开通按钮
            EventTracker3.track(
                eventId = StringDecoder.decode(""),
                params = EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    selectedProduct?.showGoodsName ?: "",
                    eventHelper?.bean?.execId ?: "",
                    payTypeHelper.getPayType().code,
                    fromPage = eventHelper?.fromPage ?: ""
                )
            )

            if (selectedProduct == null) {
                return@setOnClickListener
            }
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return@setOnClickListener
            }

            // A login dialog appears only when the session is initialized and no user is cached;
            // back and outside taps can't close it, and payment starts only from its success
            // callback.
            if (AppSessionManager.isInitialized() && !AppUserState.hasCachedUser()) {
                XPopup.Builder(this)
                    .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(
                        LoginDialog(this).withLoginSuccessCallBack(object : LoginDialog.LoginSuccessCallback {
                            override fun onLoginSuccess() {
                                // selectedProduct was checked non-null above and is not reassigned
                                // later.
                                payProduct(selectedProduct!!)
                            }
                        })
                    ).show()
            } else {
                payProduct(selectedProduct!!)
            }
        }

        // Tracks the tap, then builds an email subject from fixed parts, the region tag and an
        // address, and opens it through EmailUtils.
        findViewById<TextView>(R.id.tvVipAgreement).setOnClickListener {
            EventTracker3.track(
                eventId = StringDecoder.decode(""),
                params = EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            val receipt_email =
                StringDecoder.decode("")
            val forward = AppUserState.getRegionTag()

            val subject = StringDecoder.decode("") + forward +
                    StringDecoder.decode("") + receipt_email +
                    StringDecoder.decode("")

            EmailUtils.sendEmail(this@GrantVipAct, subject)
        }

        // Same email flow as the agreement link, but with the source tag and no tracking.
        findViewById<TextView>(R.id.tvVipRenew).setOnClickListener {
            val receipt_email =
                StringDecoder.decode("")
            val forward = AppUserState.getSourceTag()

            val subject = StringDecoder.decode("") + forward +
                    StringDecoder.decode("") + receipt_email +
                    StringDecoder.decode("")

            EmailUtils.sendEmail(this@GrantVipAct, subject)
        }

        findViewById<CheckBox>(R.id.cbAgree).setOnCheckedChangeListener { buttonView, isChecked ->
            val operationPos = StringDecoder.decode(if (isChecked) "" else "")
            EventTracker3.track(
                eventId = StringDecoder.decode(""),
                params = EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    operationPos
                )
            )
        }
    }

    override fun initView() {
        super.initView()
        // The button label comes from PayManager before any product loads.
        findViewById<TextView>(R.id.tvVipGrant).setText(PayManager.getGrantText())
        // The profile is filled from the cache without waiting for the network.
        setUserInfo(AppUserState.loadCachedUser())
        findViewById<RecyclerView>(R.id.listVip).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.listVip).adapter = adapter
    }
}

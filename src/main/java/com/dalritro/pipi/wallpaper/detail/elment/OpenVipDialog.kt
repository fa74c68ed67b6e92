/*
 * Shows a bottom popup where the user picks a VIP product from a horizontal list and a payment
 * type, then pays, and reports the outcome to an optional callback when it closes. onCreate loads
 * products and wires the buttons; item taps change adapter.selectedIndex and call bindProductInfo.
 * The pay button either opens LoginDialog, whose callback later calls buyProduct, or goes straight
 * to startPay, which hands a PayArg to PayManager.pay. closeState is shared by the pay callbacks,
 * the AliPayHelper listener, the back-press handler and onDismiss, so each path sets it before
 * calling dismiss(). The companion object uses a stored VipPopupRecord to decide whether the popup
 * may be shown, and onShow lowers that record's remaining count.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.enum_class.PayScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.BaseVipProductAdapter
import com.dalritro.pipi.wallpaper.vip.PayTypeViewHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.dialog.NewOpenVipDialogCallback
import com.dalritro.pipi.wallpaper.vip.dialog.NewOpenVipDialogInitEventAction
import com.dalritro.pipi.wallpaper.vip.helper.Detain4ClickBackScene
import com.lxj.xpopup.XPopup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.AppSessionManager
import unnamed.AppUserState
import unnamed.BackSceneHelper
import unnamed.Callback5
import unnamed.CommonCallback
import unnamed.EmailUtils
import unnamed.EventTracker3
import unnamed.PayArg
import unnamed.StringDecoder
import unnamed.VipPopupRecord

/**
 * q gets onSuccess(0) from onDismiss when closeState is 2, and onFailure(0) when it is 0, 1 or 3.
 * helper is used for event reports and is also handed to the payment flow.
 */
class OpenVipDialog(activity: Activity, q: Callback5<Int,Int>? = null, helper:EventHelper? = null) : BaseBottomPopupView(activity) {
    /**
     * Assigned in initView. getPayType catches the exception thrown if this is read before that
     * assignment.
     */
    lateinit var payTypeViewHelper: PayTypeViewHelper

    /**
     * 关闭的原因
     * 1:点击关闭
     * 2:支付成功
     * 3:支付失败
     */
    var closeState:Int = 0
    var mContext:Activity = activity
    /**
     * 是否采用定制化回调
     */
    var commonTypeCallBack = q
    /**
     * 埋点
     */
    var eventHelper:EventHelper? = helper

    /**
     * 挽留
     */
    var detain4ClickBackHelper = BackSceneHelper(activity)

    /**
     * One helper per dialog instance. Its success listener is set in onCreate, and every branch of
     * onDismiss releases it.
     */
    private val aliPayHelper = AliPayHelper(mContext)

    /**
     * Holds the product list and selectedIndex that are shared by item clicks, the pay button,
     * buyProduct, startPay and showLoginDialog.
     */
    val adapter by lazy {
        DialogVipProductAdapter()
    }

    /**
     * Falls back to PayType.ALI whenever the helper throws, including when payTypeViewHelper has
     * not been assigned yet.
     */
    private fun getPayType(): PayType {
        return try {
            payTypeViewHelper.getPayType()
        } catch (e: Exception) {
            PayType.ALI
        }
    }
    /**
     * 支付按钮
     */
    private fun startPay() {
        adapter.data.run {
            // If selectedIndex is not below the list size, for example because the list is empty,
            // no event is sent and no payment starts.
            if(adapter.selectedIndex < size){
                val nowData = get(adapter.selectedIndex)
                /**
                 * 发送埋点
                 */
                EventTracker3.report(
                    StringDecoder.decode(""),
                    EventTracker3.copy(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        vip_origin = nowData.showGoodsName?:"",
                        exec_id = eventHelper?.bean?.execId ?: "",
                        bean_type = eventHelper?.beanType?:""
                    )
                )

                /**
                 * 是否处理续费
                 */
                if (PayManager.isSubscription(nowData)) {
                    // Subscription products are also given to aliPayHelper. Its success listener
                    // from onCreate closes the dialog with closeState 2.
                    aliPayHelper.setProduct(nowData)
                }

                // PayArg collects the activity, product, payment type, event helper and
                // aliPayHelper before PayManager.pay receives it.
                val payArg= PayArg(mContext as Activity,nowData)
                /**
                 * 支付结果回调
                 */
                payArg.callback = object : Callback5<Int, Int> {
                    override fun onSuccess(data: Int) {
                        // closeState must be set before dismiss() so that onDismiss reports
                        // success to commonTypeCallBack.
                        closeState = 2
                        dismiss()
                    }

                    override fun onFailure(code: Int) {
                        // A failed payment also closes the dialog; onDismiss then calls
                        // onFailure(0).
                        closeState = 3
                        dismiss()
                    }
                }
                payArg.payType = getPayType()
                // payScene and payMode are written onto the shared eventHelper before it is
                // attached, so the payment flow sees this dialog's scene and the chosen type.
                eventHelper?.payScene = PayScene.PAY_DIALOG
                eventHelper?.payMode = payArg.payType
                payArg.helper = eventHelper
                payArg.aliPayHelper = aliPayHelper
                PayManager.pay(payArg)
            }
        }
    }
    /**
     * 显示登录框
     */
    private fun showLoginDialog() {
        // Returns without showing anything when no product is at selectedIndex. The product is
        // captured now, so the login callback can pay for the same item.
        val product = adapter.data.getOrNull(adapter.selectedIndex) ?: return
        XPopup.Builder(context).autoOpenSoftInput(false).asCustom(LoginDialog(context,
            NewOpenVipDialogCallback(NewOpenVipDialogInitEventAction(this, product)))).show()
    }

    /** Pays for [bean], the product chosen when the login was asked for. */
    fun buyProduct(bean: VipProductBean) {
        // indexOf gives -1 when bean is no longer in the list, and coerceAtLeast(0) then falls
        // back to the first product. On an empty list, index 0 fails the size check in startPay,
        // so nothing is paid.
        adapter.selectedIndex = adapter.data.indexOf(bean).coerceAtLeast(0)
        startPay()
    }

    override fun initView() {
        val rlRoot = findViewById<View>(R.id.rlPayRoot)
        payTypeViewHelper= PayTypeViewHelper(rlRoot)
        payTypeViewHelper.execute()

        /**
         * 列表
         */
        bottomPopupContainer.findViewById<RecyclerView>(R.id.listVip).run {
            // Products scroll horizontally; the adapter is this dialog's lazy adapter, not the
            // RecyclerView property.
            layoutManager= LinearLayoutManager(this@OpenVipDialog.context,RecyclerView.HORIZONTAL,false)
            adapter = this@OpenVipDialog.adapter
        }
        /**
         * 监听
         */
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.run {
                // Out-of-range positions are ignored. The whole list is redrawn so both the old
                // and the new selected item rebind their backgrounds.
                if(position < size){
                    adapter.selectedIndex = position
                    bindProductInfo(get(position))
                    adapter.notifyDataSetChanged()
                }
            }
        }
        /**
         * 监听
         */
        bottomPopupContainer.findViewById<LinearLayout>(R.id.llTimer).post {
            PayManager.bindAuthCallback(object : PayManager.AuthCallback {
                // The timer row is shown only when both hour and second are non-empty, otherwise
                // it is hidden. View updates go through postToMain.
                override fun onCountdown(hour: String, second: String) {
                    postToMain {
                        try {
                            if(!TextUtils.isEmpty(hour) && !TextUtils.isEmpty(second)){
                                bottomPopupContainer.findViewById<LinearLayout>(R.id.llTimer).visibility = View.VISIBLE
                                bottomPopupContainer.findViewById<TextView>(R.id.tvHour).text = hour
                                bottomPopupContainer.findViewById<TextView>(R.id.tvSecond).text = second
                            }else{
                                bottomPopupContainer.findViewById<LinearLayout>(R.id.llTimer).visibility = View.GONE
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            })
        }
        // The agreement text opens an email whose address string is assembled from decoded pieces
        // around AppUserState.regionTag.
        bottomPopupContainer.findViewById<TextView>(R.id.tvVipAgreement).setOnClickListener {
            val email = StringDecoder.decode("")
            val emailUrl = "${StringDecoder.decode("")}${AppUserState.regionTag}${StringDecoder.decode("")}${email}${StringDecoder.decode("")}"
            EmailUtils.sendEmail(mContext,emailUrl)
        }
    }

    private fun initProductList() {
        // When the loaded products arrive, the adapter chooses one using the current payment type,
        // and the chosen bean's details are bound to the views.
        PayManager.loadProducts {
            adapter.selectProduct(it, getPayType()) { bean ->
                bindProductInfo(bean)
            }
        }
    }

    override fun onShow() {
        super.onShow()
        /**
         * 展示相关埋点
         */
        EventTracker3.report(
            StringDecoder.decode(""),
            EventTracker3.copy(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                ck_module = StringDecoder.decode(""),
                exec_id = eventHelper?.bean?.execId ?: "",
                bean_type = eventHelper?.beanType?:""
            )
        )

        val spUtils = SPUtils.getInstance()
        // Runs only when a stored record exists; nothing is created here. Each show lowers the
        // remaining count by one, with a floor of 0: 2 becomes 1, and 0 stays 0.
        val saveValue = spUtils.getString(vipStateKey)
        if(!TextUtils.isEmpty(saveValue)){
            val c = GsonUtils.fromJson(saveValue, VipPopupRecord::class.java)
            var i = c.count - 1
            if(i < 0){
                i = 0
            }
            c.count = i
            Tag.log("${StringDecoder.decode("")}${i}${StringDecoder.decode("")}${c.firstDay}")
            spUtils.put(vipStateKey,GsonUtils.toJson(c))
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Close by button or retention (1), payment failure (3) and the default 0 all count as
        // failure. Only 2 counts as success. Every branch releases aliPayHelper.
        when(closeState){
            0,1,3->{
                commonTypeCallBack?.onFailure(0)
                aliPayHelper.release()
            }
            2->{
                commonTypeCallBack?.onSuccess(0)
                aliPayHelper.release()
            }
            else->{
                aliPayHelper.release()
            }
        }
    }
    override fun onCreate() {
        super.onCreate()
        // A success reported by aliPayHelper closes the dialog the same way as the PayArg success
        // callback.
        aliPayHelper.setOnPaySuccessListener{
            closeState = 2
            dismiss()
        }

        initProductList()

        // Marks the retention helper as clicked and reports the selected product before deciding
        // how to pay.
        findViewById<TextView>(R.id.tvGrantVip).setOnClickListener {
            detain4ClickBackHelper.markClicked()
            adapter.data.run {
                if(adapter.selectedIndex < size){
                    val nowData = get(adapter.selectedIndex)
                    /**
                     * 发送埋点
                     */
                    EventTracker3.report(
                        StringDecoder.decode(""),
                        EventTracker3.copy(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            vip_origin = nowData.showGoodsName?:"",
                            exec_id = eventHelper?.bean?.execId ?: "",
                            bean_type = eventHelper?.beanType?:""
                        )
                    )
                }
            }
            // With no products a toast is shown. With an initialized session but no cached user,
            // login comes first; otherwise payment starts directly, including when the session is
            // not initialized.
            if (adapter.data.size > 0) {
                if (AppSessionManager.isInitialized() && !AppUserState.hasCachedUser()) {
                    showLoginDialog()
                } else {
                    startPay()
                }
            } else {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }
        // This link is visible only for subscription products (see bindProductInfo). It builds its
        // email string around AppUserState.sourceTag.
        findViewById<TextView>(R.id.tvVipRenew).setOnClickListener {
            val email = StringDecoder.decode("")
            val emailUrl = "${StringDecoder.decode("")}${AppUserState.sourceTag}${StringDecoder.decode("")}${email}${StringDecoder.decode("")}"
            EmailUtils.sendEmail(context,emailUrl)
        }
        /**
         * 关闭
         */
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker3.report(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
            )
            // The close icon goes through onBackPressed so the retention flow applies to it as
            // well.
            onBackPressed()
        }
    }

    override fun onBackPressed(): Boolean {
        // The helper decides the scene. CLOSE, PAY_SUCCESSFUL and PAY_FAIL map to closeState 1, 2
        // and 3 and dismiss; any other scene leaves the dialog open.
        detain4ClickBackHelper.handle(eventHelper) {
            when(it){
                Detain4ClickBackScene.CLOSE->{
                    closeState = 1
                    dismiss()
                }
                Detain4ClickBackScene.PAY_SUCCESSFUL->{
                    closeState = 2
                    dismiss()
                }
                Detain4ClickBackScene.PAY_FAIL->{
                    closeState = 3
                    dismiss()
                }
                else->{}
            }
        }
        // Returning true consumes the back press even when the dialog stays open.
        return true
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_open_vip
    }

    private fun bindProductInfo(productBean: VipProductBean){
        val info = productBean.goodsExtDoc
        if(!TextUtils.isEmpty(info)){
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvProductInfo).text = info
        }else{
            // INVISIBLE, rather than GONE, keeps the info line's space when a product has no extra
            // text.
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.INVISIBLE
        }
        findViewById<TextView>(R.id.tvVipRenew).visibility = if(PayManager.isSubscription(productBean)) View.VISIBLE else View.GONE
        // The payment-type view is updated for each newly bound product.
        payTypeViewHelper.bindProduct(productBean)
    }

    /**
     * Draws one product card. The selected card's background depends on whether the product has
     * showDoc text.
     */
    class DialogVipProductAdapter :
        BaseVipProductAdapter(R.layout.item_dialog_vip_product_list_type1) {
        override fun convert(holder: BaseViewHolder, item: VipProductBean) {
            val goodsType = item.type
            holder.itemView.findViewById<TextView>(R.id.tvVipListItemTime).text =
                "${item.showGoodsName}"
            holder.itemView.findViewById<TextView>(R.id.tvVipListItemPrice).text =
                "${item.showAmount}"
            // The real-price line is always struck through; its text is set only if the amounts
            // parse.
            holder.itemView.findViewById<TextView>(R.id.tvRealPrice).paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG
            try {

                /**
                 * 优惠前
                 */
                var amountOld = 0.0f
                // A missing showAmount or discount amount counts as 0. A value that fails to parse
                // jumps to the catch block, leaving tvRealPrice unchanged.
                item.showAmount?.run {
                    amountOld = toFloat()
                }
                /**
                 * 优惠金额
                 */
                var amountGift = 0.0f
                item.discountAmount?.amount?.run {
                    amountGift = toFloat()
                }


                // The struck-through price is the shown price plus the discount. For example,
                // showAmount "18" and discount "12" give 30.0 after the decoded prefix.
                val realPrice = amountOld + amountGift
                val realPriceStr = "${StringDecoder.decode("")}${realPrice}"
                holder.itemView.findViewById<TextView>(R.id.tvRealPrice).text = realPriceStr
            } catch (e: Exception) {

            }
            // Hint and doc are hidden first so recycled holders never keep them; only the selected
            // card with showDoc text turns them back on.
            holder.itemView.findViewById<TextView>(R.id.tvVipProductHint).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tvDoc).visibility = View.GONE
            with(holder.itemView) {
                // Selection is compared against the holder's layoutPosition, which is why item
                // clicks call notifyDataSetChanged.
                if (selectedIndex == holder.layoutPosition) {
                    val showDoc = item.showDoc
                    if (!TextUtils.isEmpty(showDoc)) {
                        holder.itemView.findViewById<TextView>(R.id.tvVipProductHint)
                            .visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tvDoc).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tvDoc).text = showDoc
                        findViewById<View>(R.id.vRoot).setBackgroundResource(R.mipmap.bg_vip_dialog_product_selected_type1)
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tvDoc).visibility = View.GONE
                        findViewById<View>(R.id.vRoot).setBackgroundResource(R.mipmap.bg_vip_dialog_product_selected)
                    }
                } else {
                    findViewById<View>(R.id.vRoot).setBackgroundResource(R.mipmap.bg_vip_dialog_product_no_selected)
                }
            }
        }
    }
    companion object {
        /**
         * Vip弹窗展示次数记录的存储键
         */
        private val vipStateKey = StringDecoder.decode("")

        /**
         * 今天的时间格式
         */
        private val today:String get(){
            // Computed on every read from the current date, using a decoded pattern with
            // Locale.CHINA, so the value changes when the day changes.
            return SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(Date())
        }
        /**
         * 初始化判断
         * @param isNew Boolean 是否是新用户
         * @return Boolean 是否可以展示Vip弹窗？
         */
        private fun initShowCount(isNew:Boolean): Boolean {
            // With no ad config, new users get 3 shows and other users get 1; otherwise the counts
            // come from the config. A fresh record with today's date and isNew is stored. The
            // result is true only when the count is above 0, so a configured count of 0 blocks the
            // popup.
            val adConfig =  AdManager.innerAdConfig
            var resultCount = if (adConfig == null) 3 else adConfig.newUserVipPopCount
            if(!isNew){
                resultCount = if (adConfig == null) 1 else adConfig.oldUserVipPopCount
            }
            val day = today
            val newData = VipPopupRecord(resultCount, day, isNew)
            SPUtils.getInstance().put(StringDecoder.decode(""), GsonUtils.toJson(newData))
            return resultCount > 0
        }
        /**
         * 是否能展示Vip弹窗
         * 没有用户信息时直接展示
         */
        fun shouldShowVipPopup(): Boolean {
            // Without user info the popup is always allowed and nothing is stored. This check
            // reads the count but does not lower it; onShow does that.
            AppUserState.getUserInfo()?.run {
                val spUtils = SPUtils.getInstance()
                val saveValue = spUtils.getString(StringDecoder.decode(""))
                if (!TextUtils.isEmpty(saveValue)) {
                    /**
                     * 当前展示的日期
                     */
                    val nowDate = today
                    val c = GsonUtils.fromJson(saveValue, VipPopupRecord::class.java)
                    /**
                     * 同一天且用户类型相同时，按剩余次数判断，否则重新计数
                     */
                    return if(c.firstDay == firstDay && c.date == nowDate ){
                        Tag.log("${StringDecoder.decode("")}${c.count}")
                        (c.count > 0)
                    }else{
                        Tag.log(StringDecoder.decode(""))
                        initShowCount(firstDay)
                    }
                } else {
                    Tag.log(StringDecoder.decode(""))
                    // With no stored record, counting starts fresh from the user's firstDay flag.
                    return initShowCount(firstDay)
                }
            }
            return true
        }
    }
}

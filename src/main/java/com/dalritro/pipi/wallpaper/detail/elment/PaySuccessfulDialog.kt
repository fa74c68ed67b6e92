/*
 * A centered popup that confirms a successful payment and reports analytics events when it is
 * shown and when either button is tapped. The event name and activity type are copied from the
 * EventHelper at construction, but only when they are non-empty. Each event also reads payment
 * fields from the helper and the product at the moment it fires. The finish button and the close
 * button both report their own event, call the callback with 0 and then dismiss, so the callback
 * alone cannot tell them apart.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.EventTracker3
import unnamed.ResultCallback3
import unnamed.StringDecoder

class PaySuccessfulDialog(
    context: Context,
    private var callBack: ResultCallback3<Int>,
    private var vipProductBean: VipProductBean?,
    private var eventHelper: EventHelper?
) : BaseCenterPopupView(context) {

    // Event variables, overridden by the event helper when it provides them
    private var eventName: String = StringDecoder.decode("")
    private var activityType: String = StringDecoder.decode("")

    /**
     * Only non-empty helper values replace the defaults, so a null helper or blank helper fields
     * leave the decoded defaults in place.
     */
    init {
        if (!TextUtils.isEmpty(eventHelper?.eventName ?: "")) {
            this.eventName = eventHelper?.eventName ?: ""
        }
        if (!TextUtils.isEmpty(eventHelper?.activityType ?: "")) {
            this.activityType = eventHelper?.activityType ?: ""
        }
    }
    
    override fun getImplLayoutId(): Int = R.layout.dialog_pay_successful

    override fun getMaxWidth(): Int {
        // The width leaves 64dp of total horizontal margin; for example, on a 1080px-wide screen
        // at density 3 the maximum width is 1080 − 192 = 888px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onShow() {
        super.onShow()
        // The show event is the only one that carries the product name and the exec id; payMode
        // falls back to 1 and the other missing fields fall back to empty strings.
        EventTracker3.onEvent(
            eventName, EventTracker3.createParameters(
                activityType,
                StringDecoder.decode(""),
                actionName = StringDecoder.decode(""),
                goodsName = vipProductBean?.showGoodsName ?: "",
                execId = eventHelper?.bean?.execId ?: "",
                payMode = eventHelper?.payMode?.code ?: 1,
                payScene = eventHelper?.payScene?.info ?: "",
                fromPage = eventHelper?.fromPage ?: ""
            )
        )
    }

    override fun initClickListeners() {
        super.initClickListeners()
        
        // tvFinish - 完成按钮
        contentView.findViewById<TextView>(R.id.tvFinish).setOnClickListener { view -> onFinishClick(view) }
        
        // imgClose - 关闭按钮
        contentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener { view -> onCloseClick(view) }
    }

    // 点击事件处理方法
    private fun onFinishClick(view: View) {
        // The finish event passes positional values where the show event passes the goods name and
        // exec id, but it still includes payMode.
        EventTracker3.onEvent(
            eventName, EventTracker3.createParameters(
                activityType,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                payMode = eventHelper?.payMode?.code ?: 1,
                fromPage = eventHelper?.fromPage ?: ""
            )
        )
        // The callback fires before dismiss, with the same value 0 as the close path.
        callBack.call(0)
        dismiss()
    }
    
    private fun onCloseClick(view: View) {
        // Of the named fields, the close event sends only fromPage, so payMode is not included.
        EventTracker3.onEvent(
            eventName, EventTracker3.createParameters(
                activityType, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                fromPage = eventHelper?.fromPage ?: ""
            )
        )
        callBack.call(0)
        dismiss()
    }

    fun getCallBack(): ResultCallback3<Int> {
        return callBack
    }

    fun setCallBack(callBack: ResultCallback3<Int>) {
        this.callBack = callBack
    }

    fun getVipProductBean(): VipProductBean? {
        return vipProductBean
    }

    fun setVipProductBean(vipProductBean: VipProductBean?) {
        this.vipProductBean = vipProductBean
    }

    fun getEventHelper(): EventHelper? {
        return eventHelper
    }

    /**
     * Replacing the helper here does not refresh eventName or activityType, which were copied in
     * init; only the fields read when each event fires will change.
     */
    fun setEventHelper(eventHelper: EventHelper?) {
        this.eventHelper = eventHelper
    }

    fun getEventName(): String {
        return eventName
    }

    fun setEventName(eventName: String) {
        this.eventName = eventName
    }

    fun getActivityType(): String {
        return activityType
    }

    fun setActivityType(activityType: String) {
        this.activityType = activityType
    }
    
}

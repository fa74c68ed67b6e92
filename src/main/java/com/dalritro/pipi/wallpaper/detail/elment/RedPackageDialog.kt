/*
 * Shows a screen-wide centered popup for a red package, with close and open views that are wired
 * up in onCreate. onCreate fills the price and hint text from the optional RedPackage. Tapping
 * open reports onOpen to the callback and switches the layout to the opened state, which reveals
 * the price and the use button. Tapping use reports onUse and dismisses, while tapping close only
 * dismisses. Every dismissal reports close to the callback unless the use path has cleared
 * call2CloseDialog first.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.view.View

import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.main.bean.RedPackage
import kotlinx.android.synthetic.main.layout_dialog_red_package.view.*

import unnamed.EventTracker3
import unnamed.StringDecoder

class RedPackageDialog : BaseCenterPopupView {

    interface RedPackageCallback {
        fun onUse()
        fun close()
        fun onOpen()
    }

    lateinit var mContext: Context
    var callback: RedPackageCallback? = null
    var redPackage: RedPackage? = null
    /**
     * While true, onDismiss forwards to callback.close. onUseClick sets it to false, and nothing
     * in this class sets it back to true.
     */
    var call2CloseDialog = true

    constructor(
        context: Context,
        errorListener: RedPackageCallback? = null,
        rp: RedPackage?
    ) : super(context) {
        mContext = context
        callback = errorListener
        redPackage = rp
    }

    override fun getImplLayoutId(): Int = R.layout.layout_dialog_red_package

    /**
     * Both the max width and the popup width equal the screen width, so a 1080 px wide screen
     * gives a 1080 px wide popup.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    override fun getPopupWidth(): Int = ScreenUtils.getScreenWidth()

    override fun onDismiss() {
        super.onDismiss()
        if (call2CloseDialog) {
            callback?.close()
        }
    }

    override fun onCreate() {
        super.onCreate()
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), status = StringDecoder.decode(""))
        )
        // If redPackage or its amount is null, the price text is empty rather than showing "null".
        tvPrice.text =  redPackage?.amount ?: ""

        tvHint.text = redPackage?.redPackageDes ?: ""

        imgOpen.setOnClickListener { v ->
            onOpenClick(v)
        }

        tvUse.setOnClickListener { view ->
            onUseClick(view)
        }

        imgClose.setOnClickListener {
            onCloseClick(it)
        }
    }

    /**
     * 点击使用事件
     */
    private fun onUseClick(view: View) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        )
        // This is cleared before dismiss so that onDismiss does not also call close, which would
        // give the caller both onUse and close for a single tap.
        call2CloseDialog = false
        callback?.onUse()
        dismiss()
    }

    /**
     * 点击关闭事件
     */
    private fun onCloseClick(v: View) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        )
        // No callback is called directly here. close reaches the caller through onDismiss, because
        // call2CloseDialog is still true on this path.
        dismiss()
    }

    /**
     * 点击打开事件
     */
    private fun onOpenClick(v: View) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        )
        callback?.onOpen()
        // 展示红包开启状态
        showOpenedState()
    }

    /**
     * 展示红包开启状态
     */
    private fun showOpenedState() {
        // Hides the closed-state title, the open button and the hint, then shows the opened title,
        // the price row and the use button. After this, tapping use is the only way to report
        // onUse.
        imgCloseStateTitle.visibility = View.GONE
        imgOpen.visibility = View.GONE
        tvHint.visibility = View.GONE
        tvOpenStateTitle.visibility = View.VISIBLE
        llPrice.visibility = View.VISIBLE
        tvUse.visibility = View.VISIBLE
        rlRootView.setBackgroundResource(R.mipmap.open_state_red_package)
    }
}

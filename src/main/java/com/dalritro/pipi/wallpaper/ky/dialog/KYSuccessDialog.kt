/*
 * Shows a centred success popup from dialog_ky_success. The popup displays a day count in tvNum.
 * It also builds a three-part coloured message in tvInfo whose middle part opens a
 * customer-service link. Both buttons dismiss the popup, and onDismiss then runs closeCallback.
 */
package com.dalritro.pipi.wallpaper.ky.dialog

import android.app.Activity
import android.graphics.Color
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.LinkType
import kotlinx.android.synthetic.main.dialog_ky_success.view.*
import unnamed.MediaLinkOpener
import unnamed.StringDecoder

class KYSuccessDialog(
    var activity: Activity,
    var closeCallback: () -> Unit
) : BaseCenterPopupView(activity) {
    /**
     * Defaults to 7 and is read once in onCreate, so it must be set before the popup is shown;
     * later changes do not update tvNum.
     */
    var dayNum: Int = 7

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ky_success
    }

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(80f)

    override fun onCreate() {
        super.onCreate()
        tvNum.text = dayNum.toString()

        //分段设置
        SpanUtils.with(tvInfo)
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .setClickSpan(object : ClickableSpan() {
                // setClickSpan applies to the most recent append, so only the second segment is
                // tappable. A tap passes the activity and LinkType.QQ_CUSTOMER_SERVICES to
                // MediaLinkOpener.
                override fun onClick(widget: View) {
                    MediaLinkOpener.handleLinkClick(
                        activity,
                        LinkType.QQ_CUSTOMER_SERVICES)
                }
            })
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .create()
        // Neither button notifies the caller directly; the notification comes only through
        // onDismiss.
        imgClose.setOnClickListener { dismiss() }
        tvSure.setOnClickListener { dismiss() }
    }

    /**
     * The base dismissal handling runs before closeCallback, as in the other result popups.
     */
    override fun onDismiss() {
        super.onDismiss()
        closeCallback()
    }
}

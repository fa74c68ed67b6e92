/*
 * Waits for the page to resume after an Alipay signing and then asks PayManager to check the
 * order. The listeners, product and event values are set beforehand through the setters.
 * PayManager.pendingPay, a flag shared with the rest of the app, tells whether a check is due.
 */
package com.dalritro.pipi.wallpaper.base

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.Callback5

/**
 * Follows a subscription signed through Alipay: when the page comes back after the signing, it checks the
 * signed order (PayManager.payByAli); a confirmed order calls the success listener, else the dismiss one.
 */
class AliPayHelper(private val context: Context) : LifecycleEventObserver {
    private var eventHelper: EventHelper? = null
    private var product: VipProductBean? = null
    private var onDismiss: (() -> Unit)? = null
    private var onPaySuccess: (() -> Unit)? = null

    /**
     * A context that is not a LifecycleOwner never gets resume events, so no check ever runs for
     * it.
     */
    init {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    fun setEventHelper(helper: EventHelper?) {
        eventHelper = helper
    }

    fun setOnDismiss(listener: () -> Unit) {
        onDismiss = listener
    }

    fun setOnPaySuccessListener(listener: () -> Unit) {
        onPaySuccess = listener
    }

    fun setProduct(bean: VipProductBean) {
        product = bean
    }

    /**
     * Stores the product only; it starts nothing, and the check waits for the next resume.
     */
    fun startPay(bean: VipProductBean) = setProduct(bean)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        // Acts only with a product set, an Activity context and pendingPay raised.
        val bean = product ?: return
        val activity = context as? Activity ?: return
        if (!PayManager.pendingPay) return
        // Lowers the flag before the check, so a later resume does not check the same order again.
        PayManager.pendingPay = false
        // The check's Int values are ignored: onSuccess calls only the pay-success listener and
        // onFailure only the dismiss one.
        PayManager.payByAli(activity, bean, eventHelper, object : Callback5<Int, Int> {
            override fun onSuccess(t: Int) {
                onPaySuccess?.invoke()
            }

            override fun onFailure(e: Int) {
                onDismiss?.invoke()
            }
        })
    }

    /**
     * Until this is called, the observer stays registered for the owner's whole lifetime.
     */
    fun release() {
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
    }
}

/*
 * Inflates its layout into itself, wires a PayTypeViewHelper over the pay rows, and fills a
 * horizontal product list from PayManager.loadProducts. Tapping an item makes it the selected one
 * and rebinds the pay rows to its channels. The open button hands the selected product to
 * openVipCallback, which setOpenVipCallback replaces.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

/** The VIP products of a page (layout_new_vip): the list, the pay type and the open button. */
class VipProductView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** Where the view is shown. */
    enum class Scene { LAUNCH_VIP }

    /**
     * The setter gets its own JVM name because the setScene function below has the same JVM
     * signature.
     */
    @set:JvmName("assignScene")
    var scene: Scene = Scene.LAUNCH_VIP
    private val adapter by lazy(VipProductViewAdapter2)
    private var openVipCallback: (VipProductBean) -> Unit = VipProductViewOpenCallBack1
    private val payTypeHelper: PayTypeViewHelper

    val payType: PayType
        get() = payTypeHelper.getPayType()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_new_vip, this, true)
        // Built before the list's listeners, which call bindProduct on it.
        payTypeHelper = PayTypeViewHelper(findViewById(R.id.rlPayRoot)).execute()
        findViewById<RecyclerView>(R.id.listVip).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.listVip).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectedIndex = position
            // Redrawing the whole list refreshes both the old and the new selected rows.
            adapter.notifyDataSetChanged()
            payTypeHelper.bindProduct(adapter.data[position])
        }
        findViewById<TextView>(R.id.tvVipGrant).setOnClickListener {
            // When no product sits at the selected index, e.g. before products load, the tap does
            // nothing.
            adapter.data.getOrNull(adapter.selectedIndex)?.let { openVipCallback(it) }
        }
        PayManager.loadProducts { list ->
            adapter.selectProduct(list, payType) { payTypeHelper.bindProduct(it) }
        }
    }

    fun setScene(s: Scene) {
        scene = s
    }

    fun setOpenVipCallback(callback: (VipProductBean) -> Unit) {
        openVipCallback = callback
    }

    /**
     * Looks the view up on every call.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    fun release() {
        findViewById<RecyclerView>(R.id.listVip).adapter = null
    }
}

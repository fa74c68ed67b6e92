/*
 * Keeps an inflated view of the classic X panel widget in step with device status and the user's
 * style choices. bind must run first: it stores the root view and collects the TextViews under it,
 * and the view-updating methods do nothing until a root view is stored. updateAll reads the shared
 * device status once and passes it to the Wi-Fi, cellular, battery, brightness and Bluetooth
 * updaters, each of which looks up its views by id and swaps icons and text. The widget code
 * decides which sections are touched: code 22 skips brightness and Bluetooth, code 44 adds memory
 * figures, and codes 42 and 44 show ROM and model text. The background and text colour methods
 * give their helpers a callback that applies the XPanelConfig defaults.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.DeviceUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar
import unnamed.BackgroundColorApplier
import unnamed.ConfigEntity
import unnamed.ImageAlphaHelper
import unnamed.StorageSettings
import unnamed.StringDecoder
import unnamed.TextColorHelper
import unnamed.WidgetHelper

class XPanelClassicWhiteLogic constructor(
    private var widgetInfo: ConfigEntity
) {
    var rootView: View? = null
    /**
     * Filled by bind and read by updateTextColor, so only TextViews present at bind time are
     * recoloured.
     */
    private val textViews = mutableListOf<TextView>()
    
    /**
     * Derived once from the constructor's widget code; bind replaces widgetInfo but not this
     * config, so a rebind with another code keeps the first code's defaults.
     */
    var config: XPanelConfig = XPanelConfig.forCode(widgetInfo.code)
    
    fun bind(rootView: View, widgetInfo: ConfigEntity) {
        this.rootView = rootView
        // Clearing first means repeated bind calls replace the list rather than adding duplicate
        // views to it.
        textViews.clear()
        
        val views = mutableListOf<TextView>()
        WidgetHelper.collectTextViews(this.rootView, views)
        textViews.addAll(views)

        // 保存小部件信息
        this.widgetInfo = widgetInfo
    }
    
    /**
     * 设置背景颜色
     */
    fun updateBackgroundColor(colorBean: BackgroundColorChoose) {
        val rootView = rootView ?: return
        val context = rootView.context
        val ivBg = rootView.findViewById<ImageView>(R.id.ivBg) ?: return
        // The lambda paints a flat colour from the config's default background;
        // BackgroundColorApplier decides whether it runs.
        BackgroundColorApplier.applyBackground(context, ivBg, colorBean) {
            ivBg.setBackgroundColor(Color.parseColor(config.backgroundColor.color))
        }
    }
    
    
    /**
     * 设置背景透明度
     *
     * @param alpha 透明度值
     */
    fun setBackgroundAlpha(alpha: Int) {
        val rootView = rootView ?: return
        val ivBg = rootView.findViewById<ImageView>(R.id.ivBg)
        // The safe call lets a layout without ivBg skip the alpha change instead of failing.
        ivBg?.let {
            ImageAlphaHelper.applyAlpha(it, alpha)
        }
    }
    
    /**
     * 解析颜色，如果颜色被禁用则返回黑色
     */
    fun resolveColor(colorBean: ColorBean): Int {
        // A disabled bean yields Color.BLACK whatever colour it stores; an enabled one returns its
        // own colour unchanged.
        return if (colorBean.disable) Color.BLACK else colorBean.color
    }
    
    /**
     * 更新文本颜色
     */
    fun updateTextColor(textColor: ColorBean) {
        for (textView in textViews) {
            when {
                // A title view is skipped only when its tag is the Boolean false; a null or any
                // other tag lets it be coloured like the rest.
                textView.id == com.dalritro.pipi.wallpaper.R.id.tvWifiTitle && textView.tag == false -> continue
                textView.id == com.dalritro.pipi.wallpaper.R.id.tvCellularTitle && textView.tag == false -> continue
                textView.id == com.dalritro.pipi.wallpaper.R.id.tvBluetoothTitle && textView.tag == false -> continue
                else -> {
                    // The callback falls back to the config's default text colour; TextColorHelper
                    // decides when to use it.
                    TextColorHelper.applyColorOrCallback(textView, textColor) {
                        textView.setTextColor(config.textColor.color)
                    }
                }
            }
        }
    }
    
    
    
    /**
     * 更新所有状态
     */
    fun updateAll() {
        // Read once, so all five updaters work from the same status object in this pass.
        val status = NewAppWidgetManager.deviceStatus
        updateWifi(status)
        updateCellular(status)
        updateBattery(status)
        updateBrightness(status)
        updateBluetooth(status)
        
        val type = widgetInfo.code
        
        // The updaters above already skip work without a root view; this return guards the ROM and
        // model lookups that follow.
        val root = rootView ?: return
        if (type == WidgetType.XPanel_Classic_42.code || type == WidgetType.XPanel_Classic_44.code) {
            val systemType = root.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvSystemType)
            systemType.text = WidgetHelper.getRomVersion()
            
            val deviceType = root.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvDeviceType)
            deviceType.text = DeviceUtils.getModel()
        }
    }
    
    
    /**
     * 更新 Wi-Fi 状态
     */
    fun updateWifi(status: StorageSettings) {
        rootView?.apply {
            val ivWifi = findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivWifi)
            val tvWifi = findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvWifi)
            // status.enabled picks the open Wi-Fi icon, and the gray one when false.
            if (status.enabled) {
                ivWifi.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_wifi_28d4cf_open)
                tvWifi.text = StringDecoder.decode("")
            } else {
                ivWifi.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_wifi_gray_open)
                tvWifi.text = StringDecoder.decode("")
            }
        }
    }
    
    /**
     * 更新蜂窝网络状态
     */
    fun updateCellular(status: StorageSettings) {
        rootView?.apply {
            val ivCellular = findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivCellular)
            val tvCellular = findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvCellular)
            // The cellular state is taken from status.visible, the same flag that later sets the
            // Bluetooth label.
            if (status.visible) {
                ivCellular.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_cellular_28d4cf_open)
                tvCellular.text = StringDecoder.decode("")
            } else {
                ivCellular.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_cellular_gray_open)
                tvCellular.text = StringDecoder.decode("")
            }
        }
    }

    /**
     * 更新电池、存储和内存状态
     */
    fun updateBattery(status: StorageSettings) {
        rootView?.apply {
            val progressBar = findViewById<SimpleHorizontalProgressBar>(R.id.pbBattery)
            // status.mode serves as the battery percentage: a mode of 80 gives progress 80f and
            // text ending in "80%".
            progressBar.progress = status.mode.toFloat()

            val tvBattery = findViewById<TextView>(R.id.tvBattery)
            tvBattery.text = "${StringDecoder.decode("") + "${status.mode}%"}"

            val pbStorage = findViewById<CircularProgressBar>(com.dalritro.pipi.wallpaper.R.id.pbStorage)
            // The bar shows the free share: used 30 and total 120 give 30 * 100 / 120 = 25, so
            // progress is 75. With float arithmetic, a total of zero yields a non-finite value
            // rather than an exception.
            pbStorage.progress = 100f - status.sdCardStorage.used * 100f / status.sdCardStorage.total
            val tvLastStorage = findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvLastStorage)
            // The label carries the formatted used size, while the bar above shows the free
            // percentage.
            tvLastStorage.text = "${StringDecoder.decode("") + WidgetHelper.formatFileSize(status.sdCardStorage.used)}"
            // Only code 44 fills the memory views, using internalStorage the same way the storage
            // bar uses sdCardStorage.
            if (widgetInfo.code == WidgetType.XPanel_Classic_44.code) {
                val pbMemory = findViewById<CircularProgressBar>(com.dalritro.pipi.wallpaper.R.id.pbMemory)
                pbMemory.progress = 100f - status.internalStorage.used * 100f / status.internalStorage.total
                val tvLastMemory = findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvLastMemory)
                tvLastMemory.text = "${StringDecoder.decode("") + WidgetHelper.formatFileSize(status.internalStorage.used)}"
                val tvTotalMemory = findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvTotalMemory)
                tvTotalMemory.text = "${StringDecoder.decode("") + WidgetHelper.formatFileSize(status.internalStorage.total)}"
            }
        }
    }

    /**
     * 更新亮度状态
     */
    fun updateBrightness(status: StorageSettings) {
        // 如果组件类型为XPanel_Classic_22，则不更新亮度
        if (widgetInfo.code == WidgetType.XPanel_Classic_22.code) return
        
        rootView?.apply {
            val ivBrightness = findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivBrightness)
            // Any level above zero shows the coloured icon; level 0 shows the gray one and the
            // text "0%".
            if (status.level > 0) {
                ivBrightness.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_brightness_28d4cf_open)
            } else {
                ivBrightness.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_brightness_gray)
            }
            
            val tvBrightness = findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvBrightness)
            // The safe call lets a layout without tvBrightness keep the icon update and skip the
            // text.
            tvBrightness?.text = "${status.level}%"
        }
    }

    /**
     * 更新蓝牙状态
     */
    fun updateBluetooth(status: StorageSettings) {
        // 如果组件类型为XPanel_Classic_22，则不更新蓝牙
        if (widgetInfo.code == WidgetType.XPanel_Classic_22.code) return
        
        rootView?.apply {
            val ivBluetooth = findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivBluetooth)
            // status.locked selects the open Bluetooth icon, and the gray one when false.
            if (status.locked) {
                ivBluetooth.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_blueteeth_28d4cf_open)
            } else {
                ivBluetooth.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_blueteeth_gray)
            }
        }

        // A separate apply block, so the label update runs on its own after the icon has been set.
        rootView?.apply {
            // 更新蓝牙状态文本
            val tvBluetooth = findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvBluetooth)
            // The label choice depends on status.visible, not on status.locked, which drives the
            // icon above.
            tvBluetooth?.text = if (status.visible) StringDecoder.decode("") else StringDecoder.decode("")
        }
    }
}

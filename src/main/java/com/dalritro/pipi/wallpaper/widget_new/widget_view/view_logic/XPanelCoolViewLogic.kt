/*
 * Drives a home-screen widget panel whose inflated view is handed in through bind, which stores
 * the root view and the text views it finds under it. refresh reads
 * NewAppWidgetManager.deviceStatus and pushes it into the battery, storage, cellular, Wi-Fi,
 * Bluetooth and brightness areas, plus ROM version and device model for the 42 and 44 variants.
 * Each toggle update colours its title with the active or inactive colour and stores that on/off
 * state in the title's tag. updateTextColor later reads those tags to decide which titles it may
 * recolour. Every view-touching method does nothing until bind has set rootView.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.DeviceUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import java.util.ArrayList
import unnamed.BackgroundColorApplier
import unnamed.ConfigEntity
import unnamed.ImageAlphaHelper
import unnamed.StorageSettings
import unnamed.StringDecoder
import unnamed.TextColorHelper
import unnamed.WidgetHelper

/**
 * 炫酷面板小部件视图逻辑类
 */
class XPanelCoolViewLogic(private var dataSource: ConfigEntity) {
    /**
     * Null until bind runs, and each update method returns early while it is null.
     */
    var rootView: View? = null
    /**
     * Filled only by bind, so updateTextColor changes nothing before the first bind.
     */
    private val textViews = ArrayList<TextView>()
    /**
     * Used for switched-on states and as the fallback text colour when a ColorBean is disabled;
     * inactiveColor is used for switched-off states.
     */
    private val activeColor = Color.parseColor(StringDecoder.decode(""))
    private val inactiveColor = Color.parseColor(StringDecoder.decode(""))

    /**
     * 更新背景
     */
    fun updateBackgroundColor(choose: BackgroundColorChoose) {
        val rootView = rootView ?: return
        val context = rootView.context
        val ivBg = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg) ?: return

        // When the chosen preset has no drawable, the panel falls back to its own 22-size
        // background image.
        BackgroundColorApplier.applyBackground(
            context = context,
            imageView = ivBg,
            choose = choose,
            onPresetMissing = {
                ivBg.setBackgroundResource(R.mipmap.bg_widget_xpanel_cool_22_2)
            }
        )
    }

    /**
     * 文字颜色
     */
     fun updateTextColor(color: ColorBean) {
        // Any view outside the four listed ids is always recoloured. tvRemainingBattery is never
        // recoloured, because it fails both sides of the test. The Wi-Fi, cellular and Bluetooth
        // titles are recoloured only when their tag is not false, so a title marked off keeps its
        // inactive colour.
        textViews.forEach { textView ->
            if (!listOf(
                    R.id.tvWifiTitle,
                    R.id.tvRemainingBattery,
                    R.id.tvCellularTitle,
                    R.id.tvBluetoothTitle
                ).contains(textView.id) ||
                (textView.id != R.id.tvRemainingBattery && textView.tag != false)
            ) {
                TextColorHelper.applyColorOrCallback(
                    textView = textView,
                    colorBean = color,
                    disableCallBack = {
                        textView.setTextColor(activeColor)
                    }
                )
            }
        }
    }

    /**
     * 取文字颜色，禁用时使用默认颜色
     */
    fun getTextColor(colorBean: ColorBean): Int {
        // A disabled bean yields activeColor and ignores its own colour value.
        return if (colorBean.disable) activeColor else colorBean.color
    }

    /**
     * 调节透明度
     */
     fun setBackgroundAlpha(alphaProgress: Int) {
        val rootView = rootView ?: return
        val ivBg = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)
        ivBg?.let {
            ImageAlphaHelper.applyAlpha(it, alphaProgress)
        }
    }

    /**
     * 设置蓝牙
     *
     * @param deviceStatus 设备状态数据
     */
     fun updateBluetooth(deviceStatus: StorageSettings) {
        // The 22 variant returns here without touching any Bluetooth views.
        if (dataSource.code == WidgetType.XPanel_Cool_22.code) {
            return
        }
        rootView?.let { view ->
            view.findViewById<ImageView>(R.id.ivBluetooth).isSelected = deviceStatus.locked
            // findViewById is not null-checked here, so the layout must contain this title, while
            // tvBluetooth below is optional through ?.
            val tvBluetoothTitle = view.findViewById<TextView>(R.id.tvBluetoothTitle)
            tvBluetoothTitle.setTextColor(if (deviceStatus.locked) activeColor else inactiveColor)
            // The tag holds the on/off state that updateTextColor checks before recolouring this
            // title.
            tvBluetoothTitle.tag = deviceStatus.locked
            view.findViewById<TextView>(R.id.tvBluetooth)?.apply {
                setTextColor(if (deviceStatus.locked) activeColor else inactiveColor)
                text = if (deviceStatus.locked) StringDecoder.decode("") else StringDecoder.decode("")
            }
        }
    }

    /**
     * 更新数据
     */
     fun refresh() {
        // The status snapshot is read once and handed to every section, so all sections show the
        // same reading.
        val deviceStatus = NewAppWidgetManager.deviceStatus
        updateBatteryAndStorage(deviceStatus)
        updateCellular(deviceStatus)
        updateWifi(deviceStatus)
        updateBluetooth(deviceStatus)
        updateBrightness(deviceStatus)
        // The section updates above run first because each one checks rootView itself.
        val rootView = rootView ?: return
        if (dataSource.code == WidgetType.XPanel_Cool_42.code || dataSource.code == WidgetType.XPanel_Cool_44.code) {
            //系统版本
            rootView.findViewById<TextView>(R.id.tvSystemType).text = WidgetHelper.getRomVersion()
            //设备型号
            rootView.findViewById<TextView>(R.id.tvDeviceType).text = DeviceUtils.getModel()
        }
    }

    /**
     * 设置wifi
     * @param deviceStatus
     */
     fun updateWifi(deviceStatus: StorageSettings) {
        rootView?.let { view ->
            view.findViewById<ImageView>(R.id.ivWifi).isSelected = deviceStatus.enabled
            val tvWifiTitle = view.findViewById<TextView>(R.id.tvWifiTitle)
            tvWifiTitle.setTextColor(if (deviceStatus.enabled) activeColor else inactiveColor)
            // A false tag stops a later updateTextColor from overriding the inactive colour.
            tvWifiTitle.tag = deviceStatus.enabled
            view.findViewById<TextView>(R.id.tvWifi)?.apply {
                setTextColor(if (deviceStatus.enabled) activeColor else inactiveColor)
                text = if (deviceStatus.enabled) StringDecoder.decode("") else StringDecoder.decode("")
            }
        }
    }

    /**
     * 亮度
     * @param deviceStatus 设备状态数据
     */
     fun updateBrightness(deviceStatus: StorageSettings) {
        // The 22 variant has no brightness text, so it returns early.
        if (dataSource.code == WidgetType.XPanel_Cool_22.code) {
            return
        }
        rootView?.let { view ->
            view.findViewById<TextView>(R.id.tvBrightness).text = "${deviceStatus.level}%"
        }
    }

    /**
     * 数据网络
     * @param deviceStatus 设备状态数据
     */
     fun updateCellular(deviceStatus: StorageSettings) {
        rootView?.let { view ->
            view.findViewById<ImageView>(R.id.ivCellular).isSelected = deviceStatus.visible
            val tvCellularTitle = view.findViewById<TextView>(R.id.tvCellularTitle)
            tvCellularTitle.setTextColor(if (deviceStatus.visible) activeColor else inactiveColor)
            // This tag stores the cellular on/off state for updateTextColor.
            tvCellularTitle.tag = deviceStatus.visible
            view.findViewById<TextView>(R.id.tvCellular)?.apply {
                setTextColor(if (deviceStatus.visible) activeColor else inactiveColor)
                text = if (deviceStatus.visible) StringDecoder.decode("") else StringDecoder.decode("")
            }
        }
    }

    /**
     * 电量、空间
     * @param storage 设备状态数据
     */
     fun updateBatteryAndStorage(storage: StorageSettings) {
        rootView?.let { view ->
            view.findViewById<ImageView>(com.wallpaper.sxbz.R.id.pbBattery).setImageLevel(storage.mode)
            view.findViewById<TextView>(com.wallpaper.sxbz.R.id.tvBattery).text = "${storage.mode}%"
            view.findViewById<CircularProgressBar>(R.id.pbStorage).apply {
                // The ring shows the free share: with used 30 and total 120, progress = 100 −
                // 3000/120 = 75.
                progress = 100f - ((storage.sdCardStorage.used * 100f) / storage.sdCardStorage.total.toFloat())
            }
            // The label shows the used amount, not the free amount that the ring shows.
            view.findViewById<TextView>(R.id.tvLastStorage).text =
                formatSize(storage.sdCardStorage.used)
        }
    }

    private fun formatSize(size: Long): String {
        val units = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        var unitIndex = 0
        var value = size.toDouble()
        // The loop divides by 1024 until the value is below 1024 or the last of the five units is
        // reached. For example, 5,000,000 becomes about 4882.8 and then about 4.77, giving unit
        // index 2.
        while (value >= 1024 && unitIndex < units.size - 1) {
            value /= 1024.0
            unitIndex++
        }
        // The value is cut to a whole number before formatting, so 4.77 prints as 4.
        return String.format(StringDecoder.decode(""), value.toInt(), units[unitIndex])
    }

/**
 * 绑定，更新数据
 *
 * @param rootView View
 * @param data 配置数据
 */
 fun bind(rootView: View, data: ConfigEntity) {
    // rootView is set first because collectTextViews walks this view tree.
    this.rootView = rootView
    // Clearing first keeps a rebind from adding duplicate text views to the list.
    textViews.clear()
    val textViewList: ArrayList<TextView> = arrayListOf()
    WidgetHelper.collectTextViews(this.rootView, textViewList)
    textViews.addAll(textViewList)
    // The new config takes effect for the variant checks in later refresh calls.
    dataSource = data
}
}

/*
 * Drives the XPanel fat shark widget views for codes 22, 42 and 44. updateWidget reads the shared
 * NewAppWidgetManager.deviceStatus and passes it to per-feature updaters. Each updater swaps
 * icons, and on some sizes also writes label text or progress rings. Text colouring needs
 * collectTextViews to fill the textViews list first; until then updateTextColor does nothing, and
 * each new collection replaces the list. Background colour and alpha both target the ivBg view and
 * skip quietly when it is missing, with default colours taken from XPanelConfig for the config
 * code.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.R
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

import kotlin.math.ceil

class XPanelFatSharkLogic {

    /**
     * Filled only by collectTextViews, so updateTextColor acts on the views from the most recently
     * collected widget view.
     */
    private val textViews = mutableListOf<TextView>()
    /**
     * The three id groups choose the fallback colour in updateTextColor, checked in order header,
     * storage, network; an id in none of them gets the XPanelConfig text colour.
     */
    private val headerIds = listOf(
        com.wallpaper.sxbz.R.id.tvTime,
        com.wallpaper.sxbz.R.id.tvDate,
        com.wallpaper.sxbz.R.id.tvBattery,
        R.id.tvBrightness,
        R.id.tvWeekDay
    )
    private val storageIds = listOf(
        R.id.tvStorage,
        R.id.tvLastStorage,
        R.id.tvMemory,
        R.id.tvLastMemory
    )
    private val netIds = listOf(
        R.id.tvBluetoothTitle,
        R.id.tvBluetooth,
        R.id.tvCellularTitle,
        R.id.tvCellular,
        R.id.tvWifiTitle,
        R.id.tvWifi
    )

    /**
     * For each collected text view, TextColorHelper either applies the chosen colour or runs the
     * lambda that picks a colour by id group; the XPanelConfig lookup happens once, outside the
     * loop.
     */
    fun updateTextColor(color: ColorBean, config: ConfigEntity) {
        val widgetConfig = XPanelConfig.forCode(config.code)
        textViews.forEach {
            // Fallback: fixed colours per text group, otherwise the widget's default text colour
            TextColorHelper.applyColorOrCallback(it, color) {
                val res = if (headerIds.contains(it.id)) Color.WHITE
                else if (storageIds.contains(it.id)) Color.parseColor(StringDecoder.decode(""))
                else if (netIds.contains(it.id)) Color.parseColor(StringDecoder.decode(""))
                else widgetConfig.textColor.color
                it.setTextColor(res)
            }
        }
    }


    /**
     * The icon is set on every call: level 0 selects the light_open image, and any positive level
     * selects the light image. Only the 42 variant writes the percentage label.
     */
    fun updateBrightness(view: View, config: ConfigEntity, status: StorageSettings) {
        view.findViewById<ImageView>(R.id.ivBrightness)
            .setImageResource(if (status.level > 0) R.mipmap.img_widget_xpanel_fat_shark_light else R.mipmap.img_widget_xpanel_fat_shark_light_open)
        if (config.code == WidgetType.XPanel_Fat_Shark_42.code) {
            view.findViewById<TextView>(R.id.tvBrightness).text = "${status.level}%"
        }
    }

    /**
     * The status label is written only for the 42 variant; other codes only change the icon.
     * status.enabled selects both the label and the _open icon.
     */
    fun updateWifi(view: View, config: ConfigEntity, status: StorageSettings) {
        val tvWifi = view.findViewById<ImageView>(R.id.ivWifi)
        if (config.code == WidgetType.XPanel_Fat_Shark_42.code) {
            view.findViewById<TextView>(R.id.tvWifi).text =
                StringDecoder.decode(if (status.enabled) "" else "")
        }
        if (status.enabled) {
            tvWifi.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_wifi_open)
        } else {
            tvWifi.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_wifi)
        }
    }

    /**
     * Same pattern as updateWifi, keyed on status.visible: the label is written for code 42 only,
     * and the icon is set for every code.
     */
    fun updateCellular(view: View, config: ConfigEntity, status: StorageSettings) {
        val tvIvCellular = view.findViewById<ImageView>(R.id.ivCellular)
        if (config.code == WidgetType.XPanel_Fat_Shark_42.code) {
            view.findViewById<TextView>(R.id.tvCellular).text =
                StringDecoder.decode(if (status.visible) "" else "")
        }
        if (status.visible) {
            tvIvCellular.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_4g_open)
        } else {
            tvIvCellular.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_4g)
        }
    }

    /**
     * Same pattern as updateWifi, keyed on status.locked: the label is written for code 42 only,
     * and the icon is set for every code.
     */
    fun updateBluetooth(view: View, config: ConfigEntity, status: StorageSettings) {
        val tvIvBluetooth = view.findViewById<ImageView>(R.id.ivBluetooth)
        if (config.code == WidgetType.XPanel_Fat_Shark_42.code) {
            view.findViewById<TextView>(R.id.tvBluetooth).text =
                StringDecoder.decode(if (status.locked) "" else "")
        }
        if (status.locked) {
            tvIvBluetooth.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_blueteeth_open)
        } else {
            tvIvBluetooth.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_blueteeth)
        }
    }

    /**
     * status.mode feeds both the battery bar progress and its percentage label. The memory ring
     * uses internalStorage and is set only for code 44; the storage ring uses sdCardStorage and is
     * set for codes 42 and 44, so code 22 gets only the battery.
     */
    fun updateBatteryAndMemory(view: View, config: ConfigEntity, status: StorageSettings) {
        view.findViewById<SimpleHorizontalProgressBar>(R.id.ivBattery)
            .progress = status.mode.toFloat()
        view.findViewById<TextView>(com.wallpaper.sxbz.R.id.tvBattery).text =
            "${status.mode}%"

        if (config.code == WidgetType.XPanel_Fat_Shark_44.code) {
            // Ring progress is the free share, not the used share: used 25 of total 100 gives 100
            // - 25 = 75.
            view.findViewById<CircularProgressBar>(R.id.pbMemory)
                .progress =
                    100f - (status.internalStorage.used * 100f / status.internalStorage.total)
            view.findViewById<TextView>(R.id.tvLastMemory).text =
                formatGb(status.internalStorage.used, status.internalStorage.total)
        }
        if (config.code == WidgetType.XPanel_Fat_Shark_42.code || config.code == WidgetType.XPanel_Fat_Shark_44.code) {
            view.findViewById<CircularProgressBar>(R.id.pbStorage)
                .progress =
                    100f - (status.sdCardStorage.used * 100f / status.sdCardStorage.total)
            view.findViewById<TextView>(R.id.tvLastStorage).text =
                formatGb(status.sdCardStorage.used, status.sdCardStorage.total)
        }
    }

    fun updateWidget(view: View, config: ConfigEntity) {
        // Read once and passed to every updater, so all parts of the widget show the same
        // snapshot.
        val deviceStatus = NewAppWidgetManager.deviceStatus
        // The 2x2 variant only shows the battery
        if (config.code != WidgetType.XPanel_Fat_Shark_22.code) {
            updateWifi(view, config, deviceStatus)
            updateCellular(view, config, deviceStatus)
            updateBrightness(view, config, deviceStatus)
            updateBluetooth(view, config, deviceStatus)
        }
        updateBatteryAndMemory(view, config, deviceStatus)
    }

    fun updateBackgroundColor(view: View, choose: BackgroundColorChoose, config: ConfigEntity) {
        val context = view.context
        // Returns without changes when the layout has no ivBg view.
        val bgImageView = view.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg) ?: return
        val widgetConfig = XPanelConfig.forCode(config.code)
        // The lambda paints the config's default background colour as the fallback.
        BackgroundColorApplier.applyBackground(context, bgImageView, choose) {
            bgImageView.setBackgroundColor(Color.parseColor(widgetConfig.backgroundColor.color))
        }
    }

    /**
     * Each byte count is divided by 1024^3 and rounded up. For example, 3758096384 used (3.5 GiB)
     * and 68719476736 total (64 GiB) give "4/64", followed by the decoded suffix.
     */
    private fun formatGb(used: Long, total: Long): String {
        return "${ceil(used.toFloat() / (1024 * 1024 * 1024)).toInt()}/${
            ceil(total.toFloat() / (1024 * 1024 * 1024)).toInt()
        }${StringDecoder.decode("")}"
    }

    fun collectTextViews(widgetView: View) {
        // Clearing first makes repeated calls replace the views rather than add to them. The
        // helper fills a fresh list, which is then copied in.
        textViews.clear()
        val result = mutableListOf<TextView>()
        WidgetHelper.collectTextViews(widgetView, result)
        textViews.addAll(result)
    }

    fun setBackgroundAlpha(widgetView: View, alpha: Int) {
        // A layout without ivBg is left unchanged.
        val imageView = widgetView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)
        if (imageView != null) {
            ImageAlphaHelper.applyAlpha(imageView, alpha)
        }
    }
}

/*
 * Fills the dinosaur-themed XPanel widget's view tree with device status, step count, background
 * and text colour. updateStatus is the entry point for status. It reads the shared
 * NewAppWidgetManager.deviceStatus once and passes that snapshot to the toggle, battery and
 * storage updaters, each of which picks an icon from a flag and sets a label. Which sections get
 * filled depends on lp.code, compared against the 22, 42 and 44 widget types. Text colour works in
 * two steps: collectTextViews caches the tree's TextViews in this instance, and updateTextColor
 * later recolours that cache.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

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

import unnamed.BackgroundColorApplier
import unnamed.ConfigEntity
import unnamed.ImageAlphaHelper
import unnamed.StepCountStore
import unnamed.StorageSettings
import unnamed.StringDecoder
import unnamed.TextColorHelper
import unnamed.WidgetHelper

class XPanelDinosaurLogic {

    //需要跟随文本颜色更新的文本控件
    private val textViews = mutableListOf<TextView>()

    fun updateStep(remoteViews: View) {
        // The count is shown as a plain integer with no unit.
        remoteViews.findViewById<TextView>(R.id.tvStep).text = StepCountStore.getTodayCount().toString()
    }

    fun updateCellular(remoteViews: View, tq: StorageSettings) {
        val iv = remoteViews.findViewById<ImageView>(R.id.ivCellular)
        val tv = remoteViews.findViewById<TextView>(R.id.tvCellular)
        // The icon switches to the open variant when tq.visible is true, and both branches also
        // reset the label.
        if (tq.visible) {
            iv.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_4g_open)
            tv.text = StringDecoder.decode("")
        } else {
            iv.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_4g)
            tv.text = StringDecoder.decode("")
        }
    }

    fun updateBatteryMemory(remoteViews: View, lp: ConfigEntity, tq: StorageSettings) {
        // tq.mode drives both the battery drawable's image level and the percent label, so a mode
        // of 80 gives level 80 and the text "80%".
        remoteViews.findViewById<ImageView>(R.id.ivBattery).setImageLevel(tq.mode)
        remoteViews.findViewById<TextView>(com.wallpaper.sxbz.R.id.tvBattery).text = "${tq.mode}%"
        // 内存信息只在 4x4 样式显示，存储信息在 4x2 与 4x4 样式显示
        if (lp.code == WidgetType.XPanel_Dinosaur_44.code) {
            val mem = tq.internalStorage
            // This is float division. With 30 used of 120 total, usedRate is 25, the ring is set
            // to 75 (the unused share) and the label reads "25%". A zero total gives NaN or
            // infinity rather than an exception.
            val usedRate = (mem.used * 100f / mem.total)
            remoteViews.findViewById<CircularProgressBar>(R.id.pbMemory).progress = 100f - usedRate
            remoteViews.findViewById<TextView>(R.id.tvMemory).text = "${usedRate.toInt()}%"
            remoteViews.findViewById<TextView>(R.id.tvLastMemory).text =
                StringDecoder.decode("") + WidgetHelper.formatFileSize(mem.used)
            remoteViews.findViewById<TextView>(R.id.tvTotalMemory).text =
                StringDecoder.decode("") + WidgetHelper.formatFileSize(mem.total)
        }
        // Storage is filled for both the 42 and 44 layouts, in the same way as memory above, but
        // from sdCardStorage.
        if (lp.code == WidgetType.XPanel_Dinosaur_42.code || lp.code == WidgetType.XPanel_Dinosaur_44.code) {
            val mem = tq.sdCardStorage
            val usedRate = (mem.used * 100f / mem.total)
            remoteViews.findViewById<CircularProgressBar>(R.id.pbStorage).progress = 100f - usedRate
            remoteViews.findViewById<TextView>(R.id.tvStorage).text = "${usedRate.toInt()}%"
            remoteViews.findViewById<TextView>(R.id.tvLastStorage).text =
                StringDecoder.decode("") + WidgetHelper.formatFileSize(mem.used)
            remoteViews.findViewById<TextView>(R.id.tvTotalStorage).text =
                StringDecoder.decode("") + WidgetHelper.formatFileSize(mem.total)
        }
    }

    fun updateStatus(remoteViews: View, lp: ConfigEntity) {
        val tq = NewAppWidgetManager.deviceStatus
        // The 22 layout skips the four toggle rows but still gets battery, storage handling and
        // steps.
        if (lp.code != WidgetType.XPanel_Dinosaur_22.code) {
            updateWifi(remoteViews, tq)
            updateCellular(remoteViews, tq)
            updateBrightness(remoteViews, tq)
            updateBluetooth(remoteViews, tq)
        }
        updateBatteryMemory(remoteViews, lp, tq)
        updateStep(remoteViews)
    }

    fun updateBackgroundColor(remoteViews: View, backgroundColorChoose: BackgroundColorChoose, lp: ConfigEntity) {
        val mContext = remoteViews.context
        // Returns early when the layout has no ivBg view, so the default config is never looked
        // up.
        val imgBgView = remoteViews.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg) ?: return
        val defaultConfig = XPanelConfig.forCode(lp.code)
        // The lambda is the fallback the applier may invoke; it sets the default background
        // resource from the config for this code.
        BackgroundColorApplier.applyBackground(
            mContext,
            imgBgView,
            backgroundColorChoose
        ) { imgBgView.setBackgroundResource(defaultConfig.backgroundColor.resId) }
    }

    /**
     * 设置背景透明度
     * @param remoteViews 小部件视图
     * @param level 透明度等级
     */
    fun setBackgroundLevel(remoteViews: View, level: Int) {
        // Skipped silently when no ivBg view exists in the tree.
        remoteViews.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)?.let {
            ImageAlphaHelper.applyAlpha(it, level)
        }
    }

    fun updateBrightness(remoteViews: View, tq: StorageSettings) {
        val iv = remoteViews.findViewById<ImageView>(R.id.ivBrightness)
        val tv = remoteViews.findViewById<TextView>(R.id.tvBrightness)
        // Any level above zero counts as on; zero or a negative level shows the plain icon.
        if (tq.level > 0) {
            iv.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_light_open)
            tv.text = StringDecoder.decode("")
        } else {
            iv.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_light)
            tv.text = StringDecoder.decode("")
        }
    }

    /**
     * 收集所有文本控件，供更新文本颜色使用
     * @param remoteViews 小部件视图
     */
    fun collectTextViews(remoteViews: View) {
        // Clearing first keeps repeated calls from stacking duplicate views in the cache.
        textViews.clear()
        val list = ArrayList<TextView>()
        // The helper fills a fresh list, which is then copied into the cache.
        WidgetHelper.collectTextViews(remoteViews, list)
        textViews.addAll(list)
    }

    fun updateWifi(remoteViews: View, tq: StorageSettings) {
        val iv = remoteViews.findViewById<ImageView>(R.id.ivWifi)
        val tv = remoteViews.findViewById<TextView>(R.id.tvWifi)
        if (tq.enabled) {
            iv.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_wifi_open)
            tv.text = StringDecoder.decode("")
        } else {
            iv.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_wifi)
            tv.text = StringDecoder.decode("")
        }
    }

    /**
     * 更新文本颜色，无法应用时使用默认配置的文本颜色
     */
    fun updateTextColor(bean: ColorBean, lp: ConfigEntity) {
        val defaultConfig = XPanelConfig.forCode(lp.code)
        textViews.forEach {
            // Each cached view gets the chosen colour. When the helper calls back instead, the
            // view gets the text colour from the default config for lp.code.
            TextColorHelper.applyColorOrCallback(it, bean) {
                    it.setTextColor(defaultConfig.textColor.color)
            }
        }
    }

    fun updateBluetooth(remoteViews: View, tq: StorageSettings) {
        val iv = remoteViews.findViewById<ImageView>(R.id.ivBluetooth)
        val tv = remoteViews.findViewById<TextView>(R.id.tvBluetooth)
        // The bluetooth icon follows tq.locked; both branches also reset the label.
        if (tq.locked) {
            iv.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_blueteeth_open)
            tv.text = StringDecoder.decode("")
        } else {
            iv.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_blueteeth)
            tv.text = StringDecoder.decode("")
        }
    }

}

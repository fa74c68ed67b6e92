/*
 * Builds the editable preview for the astronaut XPanel widget. bindViews gathers the layout's
 * TextViews and loads the saved XPanelConfig over the per-code default. It then applies the text
 * and background colours and fills the Wi-Fi, cellular, battery, Bluetooth and storage views from
 * NewAppWidgetManager.deviceStatus. The colour and alpha setters write each change into
 * currentConfig before touching views, so getConfigJson and getEditConfigs report the latest
 * edits. config is only read for fallback colours when a helper cannot apply the chosen one.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

import unnamed.BackgroundColorApplier
import unnamed.BaseEditProvider
import unnamed.ConfigEntity
import unnamed.ImageAlphaHelper
import unnamed.StorageSettings
import unnamed.StringDecoder
import unnamed.TextColorHelper
import unnamed.WidgetHelper

class XPanelAstronautEditProvider(
    lp: ConfigEntity
) : BaseEditProvider(lp) {

    /**
     * Filled once in bindViews and walked by setTextColor, so a text colour set before bindViews
     * reaches no views.
     */
    private val textViews = mutableListOf<TextView>()

    private val config = XPanelConfig.forCode(lp.code)
    /**
     * Working copy. It starts as the default for the code, is swapped for the parsed saved config
     * in bindViews, is mutated by the setters, and is what getConfigJson serialises.
     */
    private var currentConfig = XPanelConfig.forCode(lp.code)

    override fun bindViews(context: Context) {
        // 初始化 TextView 列表
        WidgetHelper.collectTextViews(rootView, textViews)

        // 解析配置
        val parsedConfig = configEntity.parseConfig(XPanelConfig::class.java)
        // A null parse result, for example no saved config, leaves the default in place.
        if (parsedConfig != null) {
            currentConfig = parsedConfig
        }

        // 应用配置
        setTextColor(currentConfig.textColor)
        setBackgroundColor(currentConfig.backgroundColor)

        // 更新系统信息
        val storageSettings = NewAppWidgetManager.deviceStatus
        // All five updates read the single deviceStatus snapshot taken above. bindViews never
        // calls setBackgroundAlpha, so the saved alpha is applied only when that setter runs.
        updateWifi(storageSettings)
        updateCellular(storageSettings)
        updateBattery(storageSettings)
        updateBluetooth(storageSettings)
        updateStorage(storageSettings)
    }

    /**
     * Only the 42 and 44 codes have their own layouts; every other code, including unknown ones,
     * gets the 22 layout.
     */
    override fun getLayoutId(code: String): Int {
        return when (code) {
            WidgetType.XPanel_Astronaut_42.code -> R.layout.view_xpanel_astronaut_42_1_layer_preview
            WidgetType.XPanel_Astronaut_44.code -> R.layout.view_xpanel_astronaut_44_1_layer_preview
            else -> R.layout.view_xpanel_astronaut_22_1_layer_preview
        }
    }

    fun isSupported(code: String): Boolean {
        return true
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.TextColor(currentConfig.textColor),
            EditConfig.BackgroundColor(currentConfig.backgroundColor),
            EditConfig.Alpha(currentConfig.alpha)
        )
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(currentConfig)
    }
    /**
     * The base handling runs first, then the value is stored for serialisation and applied to the
     * imgBg image, if the layout has one.
     */
    override fun setBackgroundAlpha(alpha: Int) {
        super.setBackgroundAlpha(alpha)
        currentConfig.alpha = alpha

        rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.imgBg)?.let {
            ImageAlphaHelper.applyAlpha(it, alpha)
        }
    }

    override fun setBackgroundColor(colorChoose: BackgroundColorChoose) {
        currentConfig.backgroundColor = colorChoose
        val imgBg = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.imgBg)

        BackgroundColorApplier.applyBackground(
            rootView.context,
            imgBg,
            colorChoose
        ) {
            // The fallback uses the per-code default from config, not the rejected choice.
            // Color.parseColor throws IllegalArgumentException if that string is not a colour it
            // recognises.
            imgBg.setBackgroundColor(Color.parseColor(config.backgroundColor.color))
        }
    }

    override fun setTextColor(colorBean: ColorBean) {
        currentConfig.textColor = colorBean

        textViews.forEach { tv ->
            TextColorHelper.applyColorOrCallback(tv, colorBean) {
                // The fallback restores the per-code default text colour on this one view.
                tv.setTextColor(config.textColor.color)
            }
        }
    }

    // Recursively adds every TextView below the given view to textViews; returns the number of leaf views found
    private fun collectTextViews(view: View?): Int {
        // Example: a root with a TextView, an ImageView and a nested ViewGroup holding one
        // TextView returns 3 and adds 2 TextViews. A non-group root counts as 1.
        var index = 0
        if (view == null) {
            return 0
        }
        if (view !is ViewGroup) {
            if (view is TextView) {
                textViews.add(view)
            }
            return 1
        }
        var count = 0
        while (index < view.childCount) {
            val child = view.getChildAt(index)
            if (child is ViewGroup) {
                count += collectTextViews(view.getChildAt(index))
            } else {
                if (child is TextView) {
                    textViews.add(child)
                }
                count++
            }
            index++
        }
        return count
    }

    // ============ 系统信息更新方法 ============

    private fun updateWifi(settings: StorageSettings) {
        val view = rootView.findViewById<ImageView>(R.id.ivWifi)
        val tvWifi = rootView.findViewById<TextView>(R.id.tvWifi)

        // The flag picks one of two icon variants, and the label is rewritten in both branches.
        if (settings.enabled) {
            view?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_3)
            tvWifi?.text = StringDecoder.decode("")
        } else {
            view?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_7)
            tvWifi?.text = StringDecoder.decode("")
        }
    }

    private fun updateCellular(settings: StorageSettings) {
        val ivCellular = rootView.findViewById<ImageView>(R.id.ivCellular)
        val tvCellular = rootView.findViewById<TextView>(R.id.tvCellular)

        // As in updateWifi, this flag only switches between two icon and label pairs.
        if (settings.visible) {
            ivCellular?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_1)
            tvCellular?.text = StringDecoder.decode("")
        } else {
            ivCellular?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_5)
            tvCellular?.text = StringDecoder.decode("")
        }
    }

    private fun updateBluetooth(settings: StorageSettings) {
        val ivBluetooth = rootView.findViewById<ImageView>(R.id.ivBluetooth)
        val tvBluetooth = rootView.findViewById<TextView>(R.id.tvBluetooth)

        // locked selects the first Bluetooth icon, and any other value selects the second.
        if (settings.locked) {
            ivBluetooth?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_2)
            tvBluetooth?.text = StringDecoder.decode("")
        } else {
            ivBluetooth?.setImageResource(R.mipmap.bg_widget_xpanel_astronaut_6)
            tvBluetooth?.text = StringDecoder.decode("")
        }
    }

    /**
     * mode is shown as a percentage: 75 sets the bar to 75 and the label to "75%".
     */
    private fun updateBattery(settings: StorageSettings) {
        val mode = settings.mode
        val pbBattery = rootView.findViewById<ProgressBar>(com.wallpaper.sxbz.R.id.pbBattery)
        pbBattery?.progress = mode
        val tvBattery = rootView.findViewById<TextView>(com.wallpaper.sxbz.R.id.tvBattery)
        tvBattery?.text = "$mode%"
    }

    private fun updateStorage(settings: StorageSettings) {
        val tvLastStorage = rootView.findViewById<TextView>(R.id.tvLastStorage)
        tvLastStorage?.text = StringDecoder.decode("") + WidgetHelper.formatFileSize(settings.sdCardStorage.available)

        val tvTotalStorage = rootView.findViewById<TextView>(R.id.tvTotalStorage)
        tvTotalStorage?.text = StringDecoder.decode("") + WidgetHelper.formatFileSize(settings.sdCardStorage.total)

        val pbStorage = rootView.findViewById<CircularProgressBar>(R.id.pbStorage)
        // Float division gives the free share: 32 available of 128 total yields 25f. A zero total
        // produces NaN or infinity rather than an exception.
        pbStorage?.progress = settings.sdCardStorage.available * 100f / settings.sdCardStorage.total
    }
}

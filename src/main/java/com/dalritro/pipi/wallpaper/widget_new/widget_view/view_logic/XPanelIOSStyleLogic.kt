/*
 * Updates the views of two XPanel widget layouts, the 42 colour panel and the watch dial, choosing
 * the layout by comparing the ConfigEntity code with WidgetType codes. refreshWidget reads the
 * shared device status from NewAppWidgetManager and passes it to the per-field updaters for the
 * matching layout. The other public methods apply the avatar, text and tint colours, background
 * image and background alpha. The only state is the textViews list, which collectTextViews fills
 * and updateTextColor reads. collectTextViews must therefore run on the current content view
 * before updateTextColor, or text colours go to stale views or to none.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelAppleWatchConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleSectorProgressBar
import com.dalritro.pipi.wallpaper.widget_new.utils.AppWatchEnum

import kotlin.math.ceil

import unnamed.WidgetHelper
import unnamed.BackgroundColorApplier
import unnamed.ImageAlphaHelper
import unnamed.StepCountStore
import unnamed.StorageSettings
import unnamed.StringDecoder
import unnamed.TextColorHelper
import unnamed.ConfigEntity

class XPanelIOSStyleLogic {

    /**
     * Holds the TextViews found by the latest collectTextViews call and is empty until that call,
     * so updateTextColor recolours no text before it.
     */
    private val textViews = mutableListOf<TextView>()

    fun updateDialAvatar(view: View, config: XPanelConfig, lp: ConfigEntity) {
        // Does nothing unless both the layout is the dial and the config is the watch variant.
        if (lp.code == WidgetType.XPanel_Dial_AppleWatch.code && config is XPanelAppleWatchConfig) {
            val avatarBean = config.avatar.customAvatarBean
            val ivDial = view.findViewById<ImageView>(R.id.ivDial)
            // Clearing both background and drawable first keeps an earlier avatar from staying
            // visible when the branch below returns early.
            ivDial.background = null
            ivDial.setImageDrawable(null)
            // itemType 0 loads an image from a file path, -1 shows the default dial resource, and
            // any other value is matched by resource name.
            when (avatarBean.itemType) {
                0 -> {
                    val path = avatarBean.filePath
                    WidgetHelper.setImageFromPath(path , ivDial)
                }

                -1 -> {
                    ivDial.setImageResource(AppWatchEnum.Default.resId)
                }

                else -> {
                    val appWatchEnum =
                        AppWatchEnum.values().find { it.resName == avatarBean.resName }
                    // An unmatched resName leaves the dial image empty, since it was cleared
                    // above.
                    if (appWatchEnum == null) return
                    ivDial.setImageResource(appWatchEnum.resId)
                }
            }
        }
    }


    fun updateCellular(view: View, lp: ConfigEntity, tq: StorageSettings) {
        // Only the colour 42 layout has this label; tq.visible picks which of two decoded strings
        // is shown.
        if (lp.code == WidgetType.XPanel_Apple_Color_42.code) {
            view.findViewById<TextView>(R.id.tvCellular).text =
                if (tq.visible) StringDecoder.decode("") else StringDecoder.decode("")
        }
    }

    fun updateBatteryAndStorage(view: View, lp: ConfigEntity, tq: StorageSettings) {
        if (lp.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            //电池
            val pbBattery = view.findViewById<SimpleSectorProgressBar>(com.wallpaper.sxbz.R.id.pbBattery)
            val tvBattery = view.findViewById<TextView>(com.wallpaper.sxbz.R.id.tvBattery)
            //存储
            val pbStorage = view.findViewById<SimpleSectorProgressBar>(R.id.pbStorage)
            val tvStorage = view.findViewById<TextView>(R.id.tvStorage)
            // tq.mode is used directly as both progress value and percentage text, so it is
            // expected to already be in the 0 to 100 range.
            pbBattery.setProgress(tq.mode.toFloat())
            tvBattery.text = "${tq.mode}%"

            val storageInfo = tq.sdCardStorage
            // Multiplying by 100 before dividing gives a percentage, for example used 30 and total
            // 120 give 25, shown as "25%"; total must be non-zero for a meaningful result.
            val rateStorage = storageInfo.used * 100 / storageInfo.total

            pbStorage.setProgress(rateStorage.toFloat())
            tvStorage.text = "${rateStorage.toInt()}%"
        }
    }

    fun updateTextColor(view: View, bean: ColorBean, lp: ConfigEntity) {
        if (lp.code == WidgetType.XPanel_Apple_Color_42.code) {
            val whiteColorList = listOf(
                R.id.tvCellular,
                R.id.tvWifi,
                R.id.tvBluetooth,
                R.id.tvBrightness,
                R.id.tvStep
            )

            val blackColorList = listOf(
                com.wallpaper.sxbz.R.id.tvMonday,
                R.id.tvWeekDay1,
                com.wallpaper.sxbz.R.id.tvTuesday,
                R.id.tvWeekDay2,
                com.wallpaper.sxbz.R.id.tvWednesday,
                R.id.tvWeekDay3,
                com.wallpaper.sxbz.R.id.tvThursday,
                R.id.tvWeekDay4,
                com.wallpaper.sxbz.R.id.tvFirday,
                R.id.tvWeekDay5,
                com.wallpaper.sxbz.R.id.tvSaturday,
                R.id.tvWeekDay6,
                com.wallpaper.sxbz.R.id.tvSunday,
                R.id.tvWeekDay7
            )

            val lists = listOf(
                R.id.ivCellular,
                R.id.ivWifi,
                R.id.ivBluetooth,
                R.id.ivBrightness,
                R.id.ivStep,
            )
            // Supplies the default text colour used for views that are on neither ID list below.
            val config = XPanelConfig.forCode(lp.code)
            textViews.forEach { textView ->
                TextColorHelper.applyColorOrCallback(
                    textView,
                    bean
                ) {
                    // Status labels default to white, weekday labels to black, and all other text
                    // to the layout config's colour.
                    textView.setTextColor(
                        if (whiteColorList.contains(textView.id)){
                            Color.WHITE
                        }else if (blackColorList.contains(textView.id)){
                            Color.BLACK
                        }else{
                            config.textColor.color
                        }
                    )
                }
            }

            lists.forEach { id->
                val ivView = view.findViewById<ImageView>(id)
                // An enabled bean tints each status icon with its colour; a disabled one clears
                // the tint so the drawable's own colours show.
                if (!bean.disable) {
                    ivView.imageTintList = ColorStateList.valueOf(bean.color)
                } else {
                    ivView.imageTintList = null
                }
            }

        }else if (lp.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            val progressBarList = listOf(
                R.id.pbStep,
                com.wallpaper.sxbz.R.id.pbBattery,
                R.id.pbStorage
            )

            val imgList = listOf(
                R.id.ivStep,
                R.id.ivBattery,
                R.id.ivStorage
            )
            // On the dial layout every collected label defaults to white.
            textViews.forEach { textView ->
                TextColorHelper.applyColorOrCallback(
                    textView,
                    bean
                ) {
                    textView.setTextColor(
                        Color.WHITE
                    )
                }
            }

            progressBarList.forEach { id->
                val ivView = view.findViewById<SimpleSectorProgressBar>(id)
                // The progress arc takes the bean colour and its track the same colour with 0.6
                // alpha from WidgetHelper.applyAlpha.
                if (!bean.disable) {
                    ivView?.setProgressBarColor(bean.color)
                    ivView.setBackgroundProgressBarColor(
                        WidgetHelper.applyAlpha(0.6f, bean.color)
                    )
                } else {
                    // When disabled the arc falls back to white and the track to a fixed parsed
                    // colour.
                    ivView?.setProgressBarColor(Color.WHITE)
                    ivView?.setBackgroundProgressBarColor(
                        Color.parseColor(StringDecoder.decode(""))
                    )
                }
            }
            imgList.forEach { id->
                val ivView = view.findViewById<ImageView>(id)
                if (!bean.disable) {
                    ivView?.imageTintList = ColorStateList.valueOf(bean.color)
                } else {
                    ivView?.imageTintList = null
                }
            }
        }
    }

    fun updateBackgroundColor(
        view: View,
        choose: BackgroundColorChoose,
        lp: ConfigEntity
    ) {
        val context = view.context
        // Layouts without this background view are left untouched.
        val ivBg = view.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg) ?: return
        XPanelConfig.forCode(lp.code)
        // The lambda sets the colour 42 layout's bundled background image; for any other layout it
        // does nothing.
        BackgroundColorApplier.applyBackground(
            context,
            ivBg,
            choose
        ) {
            if (lp.code == WidgetType.XPanel_Apple_Color_42.code) {
                ivBg.setImageResource(R.mipmap.bg_widget_xpanel_color_42_1)
            }
        }
    }

    fun updateBackgroundAlpha(view: View, alpha: Int) {
        // Missing background view makes this a no-op; otherwise the alpha value is passed
        // unchanged to ImageAlphaHelper.
        val ivBg = view.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)
        ivBg?.let {
            ImageAlphaHelper.applyAlpha(it, alpha)
        }
    }

    fun updateBrightnessText(view: View, lp: ConfigEntity, tq: StorageSettings) {
        if (lp.code == WidgetType.XPanel_Apple_Color_42.code) {
            // tq.level is shown as a percentage without scaling.
            view.findViewById<TextView>(R.id.tvBrightness).text = "${tq.level}%"
        }
    }

    fun collectTextViews(contentView: View) {
        // Clearing first makes repeated calls replace the list rather than append duplicates.
        textViews.clear()
        val textViewList = mutableListOf<TextView>()
        WidgetHelper.collectTextViews(contentView, textViewList)
        textViews.addAll(textViewList)
    }


    fun refreshWidget(
        view: View,
        lp: ConfigEntity
    ) {
        //获取设备状态
        val tq = NewAppWidgetManager.deviceStatus

        // Layout codes other than the two handled here cause no updates.
        if (lp.code == WidgetType.XPanel_Apple_Color_42.code) {
            updateWifiText(view, lp, tq)
            updateCellular(view, lp, tq)
            updateBrightnessText(view, lp, tq)
            updateBluetoothText(view, lp, tq)
            updateStep(view, lp, tq)
        }else if (lp.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            updateBatteryAndStorage(view, lp, tq)
            updateStep(view, lp, tq)
        }
    }


    fun updateWifiText(view: View, lp: ConfigEntity, tq: StorageSettings) {
        // tq.enabled picks which of two decoded strings the Wi-Fi label shows.
        if (lp.code == WidgetType.XPanel_Apple_Color_42.code) {
            view.findViewById<TextView>(R.id.tvWifi).text =
                if (tq.enabled) StringDecoder.decode("") else StringDecoder.decode("")
        }
    }

    fun updateStep(view: View, lp: ConfigEntity, tq: StorageSettings) {
        if (lp.code == WidgetType.XPanel_Apple_Color_42.code) {
            // The colour 42 layout shows the raw step count rather than a percentage.
            view.findViewById<TextView>(R.id.tvStep).text =
                StepCountStore.getTodayCount().toString()
        }else if (lp.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            //步数
            val pbStep = view.findViewById<SimpleSectorProgressBar>(R.id.pbStep)
            val tvStep = view.findViewById<TextView>(R.id.tvStep)
            val todayCount = StepCountStore.getTodayCount()
            // Fixed step goal against which the dial's percentage is measured.
            val itemCount = 10000

            // Percentage of the goal, rounded up: 2345 steps give 23.45 then 24, shown as "24%"; 0
            // steps give 0, and counts above the goal exceed 100, for example 15000 gives 150.
            val percent = todayCount.toFloat()/itemCount.toFloat()*100f
            val rPercent = ceil(percent)
            pbStep.setProgress(rPercent)
            tvStep.text = "${rPercent.toInt()}%"

        }
    }

    fun updateBluetoothText(view: View, lp: ConfigEntity, tq: StorageSettings) {
        // tq.locked picks which of two decoded strings the Bluetooth label shows.
        if (lp.code == WidgetType.XPanel_Apple_Color_42.code) {
            view.findViewById<TextView>(R.id.tvBluetooth).text =
                if (tq.locked) StringDecoder.decode("") else StringDecoder.decode("")
        }
    }
}

/*
 * Builds the edit screen for dial-clock widgets, choosing per widget code which settings to offer,
 * which preview layout to inflate, how to serialize the config and which views to animate. One
 * lazily parsed config object is shared by every method, so the setters change it in place and
 * re-render through DialViewLogic. getConfigJson and reportEvent later read the same object.
 * Vintage and broken-screen dials hold a ClockWeatherConfig, which also supplies the weather area,
 * daily count and tracking city.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.FrameLayout
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockWeatherConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.DialViewLogic
import unnamed.BaseEditProvider
import unnamed.ConfigEntity
import unnamed.EventTracker3
import unnamed.StringDecoder

/**
 * Nearly every override branches on configEntity.code, so a new dial type must be added to each
 * when block it should join.
 */
class DialEditProvider(appWidgetPo: ConfigEntity) : BaseEditProvider(appWidgetPo) {
    /**
     * Stateless renderer here: each call gets rootView, context, entity and config and redraws one
     * aspect.
     */
    private val dialLogic = DialViewLogic()

    // Vintage and broken-screen dials carry weather settings; other dials use the plain clock config
    private val configLazy = lazy {
        // The lazy block runs once, so every later getConfig call returns this same instance and
        // edits made through the setters are kept.
        val type = configEntity.code
        if (type == WidgetType.XPanel_Dial_Vintage.code || type == WidgetType.XPanel_Dial_Broken_Screen.code) {
            appWidgetPo.parseConfig(ClockWeatherConfig::class.java) ?: ClockWeatherConfig()
        } else {
            // When parsing yields null, the default comes from the widget code rather than a bare
            // constructor.
            appWidgetPo.parseConfig(ClockCustomConfig::class.java) ?: ClockCustomConfig.forWidgetCode(type)
        }
    }

    /**
     * ClockWeatherConfig is returned through this ClockCustomConfig type, so callers need an is
     * check to reach its weather fields.
     */
    private fun getConfig(): ClockCustomConfig = configLazy.value

    override fun getEditConfigs(): List<EditConfig> {
        val type = configEntity.code
        return when(type){
            WidgetType.Clock_Dial_Simple.code -> listOf(
                EditConfig.TextColor(getConfig().textColor),
                EditConfig.BackgroundColor(getConfig().backgroundColor),
                EditConfig.Alpha(getConfig().alpha),
            )
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                // When the config is a ClockWeatherConfig, its customArea entry is listed first,
                // ahead of background and alpha; otherwise only those two entries are offered.
                if (getConfig() is ClockWeatherConfig) {
                    listOf(
                        (getConfig() as ClockWeatherConfig).customArea,
                        EditConfig.BackgroundColor(getConfig().backgroundColor),
                        EditConfig.Alpha(getConfig().alpha)
                    )
                } else {
                    listOf(
                        EditConfig.BackgroundColor(getConfig().backgroundColor),
                        EditConfig.Alpha(getConfig().alpha)
                    )
                }
            }
            else -> emptyList()
        }
    }

    /**
     * Only the three dial types that have editable fields serialize the shared config; every other
     * code takes the decoded fallback.
     */
    override fun getConfigJson(): String {
        val type = configEntity.code
        return when(type){
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code,
            WidgetType.Clock_Dial_Simple.code -> GsonUtils.toJson(getConfig())
            else -> StringDecoder.decode("")
        }
    }

    /**
     * updateInfo runs for every type first. Taikongren and Macaron stop there, while simple dials
     * also get text colour and the two weather dials skip it.
     */
    override fun bindViews(context: Context) {
        dialLogic.updateInfo(rootView, context, configEntity)

        val type = configEntity.code
        when(type){
            WidgetType.Clock_Dial_Simple.code -> {
                dialLogic.updateTextColor(rootView, context, configEntity, getConfig())
                dialLogic.updateBackground(rootView, context, configEntity, getConfig())
                dialLogic.updateAlpha(rootView, context, configEntity, getConfig())
            }
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                dialLogic.updateBackground(rootView, context, configEntity, getConfig())
                dialLogic.updateAlpha(rootView, context, configEntity, getConfig())
            }
            else -> {

            }
        }
    }

    /**
     * True for exactly three codes; Vintage or Broken_Screen, for example, return false.
     */
    fun supportsEditing(widgetType: String): Boolean {
        return widgetType == WidgetType.XPanel_Dial_Taikongren.code || widgetType == WidgetType.XPanel_Dial_Macaron.code || widgetType == WidgetType.Clock_Dial_Simple.code
    }


    /**
     * The base report always runs. The extra weather event fires only for the two weather dials
     * whose config really is a ClockWeatherConfig.
     */
    override fun reportEvent() {
        super.reportEvent()
        val type = configEntity.code
        val config = getConfig()
        if ((type == WidgetType.XPanel_Dial_Vintage.code || type == WidgetType.XPanel_Dial_Broken_Screen.code)
            && config is ClockWeatherConfig) {
            // Location source values 1, 2 and 3 each map to their own label, and any other value
            // takes the else branch.
            val weatherSource = when (config.customArea.locationBean.source) {
                1 -> StringDecoder.decode("")
                2 -> StringDecoder.decode("")
                3 -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    config.customArea.locationBean.city,
                    WidgetDetailAct.Companion.fetchUnlockInfo()?.unlockWay ?: "",
                    actionNameId = WidgetDetailAct.Companion.fetchUnlockInfo()?.weakAct?.get()?.resolveDisplayText() ?: "",
                    widgetSource = weatherSource,
                    widgetType = configEntity.code
                )
            )
        }
    }

    /**
     * Any code not matched here, including an unknown one, gets the Macaron preview layout.
     */
    override fun getLayoutId(widgetType: String): Int {
        return  when(widgetType){
            WidgetType.XPanel_Dial_Taikongren.code -> R.layout.layout_widget_dial_taikongren_22_1_preview
            WidgetType.Clock_Dial_Simple.code -> R.layout.layout_widget_dial_simple_22_1_preview
            WidgetType.XPanel_Dial_Vintage.code -> R.layout.layout_widget_xpanel_vintage_clock_44_1_preview
            WidgetType.XPanel_Dial_Broken_Screen.code -> R.layout.layout_widget_xpanel_broken_screen_clock_22_1_preview
            else -> R.layout.layout_widget_dial_macaron_22_1_preview
        }
    }

    override fun getDailyNum(): Int {
        val type = configEntity.code
        return when (type) {
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                // Weather dials take the forecast day count from their custom area; all other
                // cases defer to the base value.
                if (getConfig() is ClockWeatherConfig) {
                    (getConfig() as ClockWeatherConfig).customArea.dailyNum
                } else {
                    super.getDailyNum()
                }
            }
            else -> super.getDailyNum()
        }
    }

    /**
     * Each setter writes the new value into the shared config before redrawing, so dialLogic reads
     * the updated field and getConfigJson later saves it.
     */
    override fun setBackgroundAlpha(alpha: Int) {
        super.setBackgroundAlpha(alpha)
        getConfig().alpha = alpha
        dialLogic.updateAlpha(rootView, rootView.context, configEntity, getConfig())
    }

    override fun setBackgroundColor(colorBean: BackgroundColorChoose) {
        super.setBackgroundColor(colorBean)
        getConfig().backgroundColor = colorBean
        dialLogic.updateBackground(rootView, rootView.context, configEntity, getConfig())
    }

    /**
     * The result may be null and is passed through unchanged for dialLogic to handle.
     */
    override fun onWeatherUpdated(weatherResult: WeatherFetcher.WeatherResult?) {
        dialLogic.updateTemperature(rootView, rootView.context, configEntity, getConfig(), weatherResult)
    }

    /**
     * Simple dials have no branch here and never animate.
     */
    override fun startAnimation() {
        val type = configEntity.code
        when(type){
            WidgetType.XPanel_Dial_Macaron.code,
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                // findViewById can return null if the inflated layout lacks the id, and the ?.
                // call then skips that view.
                val flSecond = rootView.findViewById<FrameLayout>(R.id.flSecond)
                flSecond?.scheduleLayoutAnimation()
            }
            // Taikongren also starts layout animations on two translate frames and a light frame
            // besides the second hand.
            WidgetType.XPanel_Dial_Taikongren.code -> {
                val flSecond = rootView.findViewById<FrameLayout>(R.id.flSecond)
                val flTranslate1 = rootView.findViewById<FrameLayout>(R.id.flTranslate1)
                val flTranslate2 = rootView.findViewById<FrameLayout>(R.id.flTranslate2)
                val flTranslateLight = rootView.findViewById<FrameLayout>(R.id.flTranslateLight)

                flSecond?.scheduleLayoutAnimation()
                flTranslate1?.scheduleLayoutAnimation()
                flTranslate2?.scheduleLayoutAnimation()
                flTranslateLight?.scheduleLayoutAnimation()
            }
            else -> {

            }
        }
    }

    /**
     * As with background and alpha, the text colour is stored in the shared config first and then
     * only the text is redrawn.
     */
    override fun setTextColor(colorBean: ColorBean) {
        super.setTextColor(colorBean)
        getConfig().textColor = colorBean
        dialLogic.updateTextColor(rootView, rootView.context, configEntity, getConfig())
    }
}

/*
 * Lets the user edit a simple weather panel widget and mirrors each edit onto the preview. The
 * config is read once from the entity, or built from the widget code, and every setter first
 * stores the new value in that config object and then asks the logic helper to redraw. Because
 * getConfigJson serializes that same object, the JSON reflects every edit made through the
 * setters. bindViews needs rootView in place; it gathers the text views and then replays the
 * stored background color, alpha and text color through the setters. Weather results reach the
 * preview through onWeatherUpdated.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelSimpleWeatherConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelSimpleWeatherLogic
import unnamed.BaseEditableWidget
import unnamed.ConfigEntity
import unnamed.EventTracker3
import unnamed.StringDecoder

class XPanelSimpleWeatherEditProvider(
    configEntity: ConfigEntity
) : BaseEditableWidget(configEntity) {

    private val logic = XPanelSimpleWeatherLogic()

    /**
     * Built on first access and kept for the provider's lifetime. If parsing gives null, a config
     * is built from the widget code. The setters below change this instance in place.
     */
    private val config by lazy {
        configEntity.parseConfig(XPanelSimpleWeatherConfig::class.java)
            ?: XPanelSimpleWeatherConfig.fromCode(configEntity.code)
    }

    /**
     * The custom area is used as it stands; background color, alpha and text color are wrapped
     * from their current config values, in this order.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            config.customArea,
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor)
        )
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun getDailyNum(): Int {
        return config.customArea.dailyNum
    }

    /**
     * Only the 42 code gets the 42 layout; any other code, including an unknown one, falls back to
     * the 22 preview layout.
     */
    override fun getLayoutId(code: String): Int {
        return if (code == WidgetType.XPanel_Simple_Weather_42.code) {
            R.layout.layout_widget_simple_weather_42_1_preview
        } else {
            R.layout.layout_widget_simple_weather_22_1_preview
        }
    }

    override fun setBackgroundAlpha(alpha: Int) {
        super.setBackgroundAlpha(alpha)
        // The config is updated before the view, so the saved JSON and the preview stay in step.
        config.alpha = alpha
        logic.applyBackgroundAlpha(rootView, alpha)
    }

    override fun setBackgroundColor(backgroundColorChoose: BackgroundColorChoose) {
        super.setBackgroundColor(backgroundColorChoose)
        config.backgroundColor = backgroundColorChoose
        logic.updateBackgroundColor(rootView, backgroundColorChoose, configEntity)
    }

    override fun bindViews(context: Context) {
        // updateTextColor gets no view argument, so the text views have to be collected here
        // before setTextColor runs below.
        logic.collectTextViews(rootView)
        setBackgroundColor(config.backgroundColor)
        setBackgroundAlpha(config.alpha)
        setTextColor(config.textColor)
    }

    override fun reportEvent() {
        super.reportEvent()
        // Sources 1, 2 and 3 each map to their own label. Any other value, including an unset one,
        // gets the fallback label.
        val locationMode = when (config.customArea.locationBean.source) {
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            3 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        val type = StringDecoder.decode("")
        val cityName = config.customArea.locationBean.city
        // Both unlock values become an empty string when there is no unlock info, or when the
        // weakly held activity has already been cleared.
        val unlockWay = WidgetDetailAct.fetchUnlockInfo()?.unlockWay.orEmpty()
        val preAddCode = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()?.resolveDisplayText().orEmpty()
        val widgetCode = configEntity.code
        EventTracker3.report(
            type,
            EventTracker3.copy(
                name_1 = StringDecoder.decode(""),
                name_2 = StringDecoder.decode(""),
                name_3 = StringDecoder.decode(""),
                name_4 = StringDecoder.decode(""),
                url = cityName,
                name = unlockWay,
                preAddCode = preAddCode,
                tab = locationMode,
                widgetCode = widgetCode
            )
        )
    }

    override fun onWeatherUpdated(weatherResult: WeatherFetcher.WeatherResult?) {
        super.onWeatherUpdated(weatherResult)
        // The result is passed on even when it is null, so the logic helper decides how a failed
        // fetch is shown.
        logic.bindWeather(rootView, configEntity, weatherResult)
    }

    override fun setTextColor(colorBean: ColorBean) {
        super.setTextColor(colorBean)
        config.textColor = colorBean
        logic.updateTextColor(colorBean, configEntity)
    }
}

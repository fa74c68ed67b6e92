/*
 * Describes a widget settings view: setters for theme, alpha, city name, temperature and source
 * entity, plus read-only selected and default entities and the widget config list.
 */
package unnamed

import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetTheme
import java.util.ArrayList

interface WidgetSettingsView {

    fun setTheme(theme: WidgetTheme)

    fun setAlpha(alpha: Float)

    fun setCityName(cityName: String)

    fun setTemperature(temperature: String)

    fun setSource(source: ConfigEntity)

    val selectedItem: ConfigEntity

    val defaultItem: ConfigEntity

    val widgetConfigs: ArrayList<WidgetConfig>
}

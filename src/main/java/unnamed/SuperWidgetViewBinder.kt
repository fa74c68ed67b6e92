/*
 * Writes today's values into a widget preview. bindView fills the counters and the date, and
 * bindWeather fills the place and the temperature. Each view is looked up by id, and an id the
 * layout lacks is skipped. The styles below add no members, so every style binds alike.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.wallpaper.sxbz.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Fills a super widget's preview with today's data: days left in the year, today's steps, the date and the weather. */
open class SuperWidgetViewBinder {

    fun bindView(view: View) {
        val helper = WeatherHelper()
        view.findViewById<TextView?>(R.id.tvLeftDay)?.text = helper.currentValue().toString()
        view.findViewById<TextView?>(R.id.tvTodayStep)?.text = StepCountStore.getTodayCount().toString()
        // MM/dd in the default locale, e.g. 7 March gives 03/07.
        view.findViewById<TextView?>(R.id.tvDate)?.text =
            SimpleDateFormat("MM/dd", Locale.getDefault()).format(Date())
    }

    fun bind(view: View) = bindView(view)

    fun bindWeather(view: View, result: WeatherFetcher.WeatherResult) {
        val location = result.location
        // When city and district are the same, that one name shows; otherwise the district does.
        view.findViewById<TextView?>(R.id.tvLocation)?.text =
            if (location.city == location.district) location.city else location.district
        // With no current weather the temperature view keeps whatever it showed before.
        val weather = result.weatherQuery.curWeather ?: return
        // Shown as min/max, e.g. 12/20.
        view.findViewById<TextView?>(R.id.tvTemperature)?.text =
            "${weather.temperatureMin}/${weather.temperatureMax}"
    }
}

class ComicStyleBinder : SuperWidgetViewBinder()
class MarqueeBinder : SuperWidgetViewBinder()
class QuasiObjectBinder : SuperWidgetViewBinder()
class SimpleMoonNightBinder : SuperWidgetViewBinder()
class SmartPurpleBinder : SuperWidgetViewBinder()
class IosBinder : SuperWidgetViewBinder()

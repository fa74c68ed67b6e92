/*
 * Builds a WidgetInfoBean from only a code and a category, then starts the page that matches it.
 * The bean's isSuperWidget, isDesktopIsland and isAirpods checks are tried in that order, and the
 * first that holds picks the page. Any other widget opens WidgetDetailAct, which receives the
 * whole bean rather than the code alone.
 */
package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandMainActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.act.AirpodsMainAct
import com.dalritro.pipi.wallpaper.widget_new.act.SuperWidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct

/** Opens a widget's page from its code and category, as the widget list does (WidgetCategoryFragment). */
object WidgetNavigator {

    fun navigate(context: Context, widgetCode: String, widgetCategory: String) {
        val item = WidgetInfoBean(widgetCode = widgetCode, widgetCategory = widgetCategory)
        // Every page opened from here reports the video community tag as its source, whatever list
        // the code came from.
        val sourcePage = PageTag.VIDEO_COMMUNITY.des
        when {
            item.isSuperWidget() -> SuperWidgetDetailAct.startWithCodeAndTitle(context, sourcePage, widgetCode)
            item.isDesktopIsland() -> DesktopIslandMainActivity.startWithArgs(context, sourcePage, widgetCode)
            item.isAirpods() -> AirpodsMainAct.startWithExtras(context, sourcePage, widgetCode)
            else -> WidgetDetailAct.startFromWidgetInfo(context, sourcePage, item)
        }
    }
}

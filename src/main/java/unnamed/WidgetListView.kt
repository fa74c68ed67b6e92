/*
 * View contract for a widget list screen: showing the list, updating or opening one widget's
 * config, and switching page.
 */
package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean

/**
 * description ：小组件列表view
 */
interface WidgetListView : BaseView {

    fun showWidgetList(widgetInfoBeanList: List<WidgetInfoBean>)

    fun updateWidget(widgetBean: ConfigEntity, position: Int)
    fun showPage(i: Int)
    fun showWidgetDetail(widgetBean: ConfigEntity)
}

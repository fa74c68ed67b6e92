/*
 * View contract for a single widget: showing its config data, its info and a page.
 */
package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean

interface WidgetView:BaseView {

    fun showWidgetData(data: ConfigEntity, )

    fun showPage(page: Int)

    fun showWidgetInfo(widgetInfoBeanList: WidgetInfoBean)
}

package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean

/**
 * 小物件列表回调接口
 */
interface WidgetListCallback : BaseView {
    /**
     * 小物件加载完成
     * @param widgetList ArrayList<WidgetInfoBean>
     */
    fun onWidgetsLoaded(widgetList: ArrayList<WidgetInfoBean>)
}

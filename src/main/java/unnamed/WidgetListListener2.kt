/*
 * Callbacks for a loaded widget category list; onPageSelected has an empty default, so
 * implementers may leave it out.
 */
package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto

/** 小组件分类列表（服务端模板）加载完成。 */
interface WidgetListListener2 {
    fun onWidgetsLoaded(dto: WidgetListDto)

    fun onPageSelected(position: Int) {}
}

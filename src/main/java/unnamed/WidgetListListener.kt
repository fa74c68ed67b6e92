/*
 * A view callback that extends BaseView and receives a loaded ArrayList of widget beans.
 */
package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

import java.util.ArrayList

interface WidgetListListener:BaseView {
    fun onWidgetsLoaded(list:ArrayList<WidgetBean>)
}

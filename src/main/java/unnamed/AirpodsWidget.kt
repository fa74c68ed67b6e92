package unnamed

import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsStyleEnum

/** 耳机弹窗样式：服务端的小组件信息 + 本地样式。 */
class AirpodsWidget(val widgetInfo: WidgetInfoBean, val style: AirpodsStyleEnum)

package unnamed

/** 小组件已固定到桌面：appWidgetId 与“我的小部件”配置 id。 */
data class ActionEvent(val appWidgetId: Int, val widgetId: Int)

package unnamed

/** EventBus event: a widget was saved from WidgetDetailAct (WidgetFragment shows SaveWidgetSuccessAndGuideDialog). */
class WidgetInfo(val recordSource: String, val widgetCode: String)

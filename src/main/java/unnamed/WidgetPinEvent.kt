/*
 * Holds the id unchanged after construction; getWidgetId is its only reader.
 */
package unnamed

/** EventBus event: a widget config was linked to this home-screen appWidgetId (AppWidgetSelectAct closes). */
class WidgetPinEvent(private val widgetId: Int) {
    fun getWidgetId(): Int = widgetId
}

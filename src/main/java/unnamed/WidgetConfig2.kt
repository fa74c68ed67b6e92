/*
 * widgetIds returns the set itself, not a copy, so changes made by callers alter this object's
 * state.
 */
package unnamed

/** 固定小部件（AppWidget1…9）已放置的编号集合，存于 SPUtils。 */
class WidgetConfig2(private val ids: MutableSet<Int> = mutableSetOf()) {
    fun widgetIds(): MutableSet<Int> = ids
}

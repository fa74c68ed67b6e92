package unnamed

/** EventBus event: a widget of this size key was saved to "My widgets" (MyWidgetFragment refreshes its list). */
class WeatherData(val sizeKey: String)

package unnamed

import androidx.annotation.Keep

/** A flag kept for one day: the day it was set and its value. */
@Keep
data class DailyFlagRecord(val date: String, val flag: Boolean)

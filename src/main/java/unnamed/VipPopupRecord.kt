package unnamed

import androidx.annotation.Keep

/** How many more times the VIP popup may show on [date], counted for a new ([firstDay]) or an old user. */
@Keep
class VipPopupRecord(var count: Int, var date: String, var firstDay: Boolean)

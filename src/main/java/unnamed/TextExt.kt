package unnamed

import android.text.TextUtils

/** Whether two texts are equal, null and null included. */
fun String?.sameText(other: String?): Boolean = TextUtils.equals(this, other)

/*
 * Only dismissAndFinish is required. postData does nothing and findView returns null unless they
 * are overridden.
 */
package unnamed

import android.view.View

/** A page's hooks: leave it (after a payment), load its data, and look up (cached) views. */
interface ActivityCallbacks {
    fun dismissAndFinish(style: Int)

    fun postData() {}

    fun findView(id: Int): View? = null
}

/*
 * The factory keeps only the observer's runtime class. As a data class, two observers of the same
 * class therefore give equal ObserverInfo values.
 */
package unnamed

/** Who observes a network call: the observer's class. */
data class ObserverInfo(val observerClass: Class<*>)

object ObserverInfoFactory {
    @JvmStatic
    fun create(observer: Any) = ObserverInfo(observer.javaClass)
}

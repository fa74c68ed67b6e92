/*
 * Holds one registered callback and asks it whether the user agreed and whether the session is
 * ready. Before any registration both answers are false.
 */
package unnamed

/** Tells the SDK part whether the user agreed to the privacy terms and the session is ready. */
object AppFeatureGate {
    interface Callback {
        fun isAgreed(): Boolean
        fun isReady(): Boolean
    }

    private var callback: Callback? = null

    @JvmStatic
    fun registerCallback(callback: Callback) {
        // A later registration replaces the earlier one.
        this.callback = callback
    }

    @JvmStatic
    fun isAgreed() = callback?.isAgreed() ?: false

    @JvmStatic
    fun isReady() = callback?.isReady() ?: false
}

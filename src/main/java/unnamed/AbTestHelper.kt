package unnamed

/** The AB groups the server gave the user, by experiment id (no group: null, which matches no group). */
object AbTestHelper {

    private val groups = HashMap<Int, String>()
    private var callback: AbTestCallback? = null

    fun setCallback(callback: AbTestCallback?) {
        this.callback = callback
    }

    fun getGroup(id: Int): String? = groups[id]

    fun setGroup(id: Int, group: String) {
        groups[id] = group
    }

    fun onFail(errorCode: Int, message: String?) {
        callback?.onFail(errorCode, message)
    }
}

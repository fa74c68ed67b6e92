/*
 * The two ways one request ends: onFailure with a code and a message, or onComplete.
 */
package unnamed

/** The end of a WeChat pay or sign-in request sent through WxApiHandler.sendAuth. */
interface WxAuthRequest {
    fun onFailure(code: Int, msg: String?)

    fun onComplete()
}

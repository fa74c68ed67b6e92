/*
 * Callback contract that receives a BaseView to act on.
 */
package unnamed

interface ResultHandler {

    fun handle(baseView: BaseView)
}

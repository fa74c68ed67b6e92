/*
 * Declares no-argument callbacks for a failed, successful or cancelled outcome.
 */
package unnamed

interface Callback4 {

    fun fail()

    fun success()

     fun cancel()
}

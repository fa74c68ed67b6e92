/*
 * Single-method callback that receives a nullable String result.
 */
package unnamed

interface ResultCallback5 {

  fun onResult(result: String?)
}

/*
 * A data class that wraps one mutable Int count and compares by value.
 */
package unnamed

data class CountHolder(var count:Int)

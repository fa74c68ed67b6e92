/*
 * A data class holding one mutable Int position, which defaults to 0.
 */
package unnamed

data class PositionHolder(var pos:Int = 0)

/*
 * A data class holding one mutable Int tag, which defaults to 0.
 */
package unnamed

data class TagHolder(var tag:Int = 0)

/*
 * Holds a mutable, nullable Profile plus an enabled flag that defaults to false.
 */
package unnamed

data class SelectionState(var state : Profile? = null,var enabled : Boolean =false)

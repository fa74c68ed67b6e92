/*
 * Mutable data holder for one tag; the default permits no-argument construction.
 */
package unnamed

data class Tag4 (var tag: String = "",)

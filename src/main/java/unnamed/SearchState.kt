/*
 * Holds what each of the two search lists reported; reset() returns both to -1.
 */
package unnamed

/** What the two search result lists reported: -1 not yet, 0 nothing found, 1 found. */
class SearchState {
    var first = -1
    var second = -1

    fun reset() {
        first = -1
        second = -1
    }
}

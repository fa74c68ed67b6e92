/*
 * pageTag is a read-only alias that returns the same string as page.
 */
package unnamed

/** Posted when the user moves to another page (by its description). */
class PageChangeEvent(val page: String) {
    val pageTag: String
        get() = page
}

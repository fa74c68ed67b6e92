/*
 * Each item exposes only its image URL text.
 */
package unnamed

/** A picture that the quick-entry widget and the notification widgets show. */
interface QuickEntryItem {
    val imgUrl: String
}

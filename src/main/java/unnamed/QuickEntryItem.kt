package unnamed

/** A picture shown by the quick-entry widget. */
data class QuickEntryItem(val imgUrl: String)

package unnamed

/**
 * Holds one mutable String value, which is empty by default.
 */
data class StringBox(
    var value: String = ""
)

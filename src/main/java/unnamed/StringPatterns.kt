package unnamed

/** Whether a package name holds the given part. */
fun String.containsPattern(pattern: String): Boolean = contains(pattern)

package unnamed

/** Compares component and package names. */
object AppPathResolver {
    fun namesEqual(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}

/*
 * Wraps another Annotations and exposes only the entries whose fqName passes the predicate.
 * Lookups by name check the predicate before asking the delegate, and iteration filters the
 * delegate's entries.
 */
package unnamed

class FilteredPackageProvider constructor(
        private val delegate: Annotations,
        private val negate: Boolean,
        private val fqNameFilter: (ClassId2) -> Boolean
) : Annotations {

    constructor(delegate: Annotations, fqNameFilter: (ClassId2) -> Boolean) : this(delegate, false, fqNameFilter)

    /**
     * isEmpty is true when no delegate entry matches; negate=true flips this, so isEmpty then
     * reports true when at least one entry matches.
     */
    override val isEmpty: Boolean get() =
            delegate.none(::matchesFilter).xor(negate)

    override fun hasAnnotation(fqName: ClassId2): Boolean =
            if (fqNameFilter(fqName)) delegate.hasAnnotation(fqName) else false

    override fun findAnnotation(fqName: ClassId2): TypeHolder? =
            if (fqNameFilter(fqName)) delegate.findAnnotation(fqName) else null

    override fun iterator(): Iterator<TypeHolder> =
            delegate.filter(::matchesFilter).iterator()

    /**
     * An entry with a null fqName never matches, so it is left out of both iteration and isEmpty.
     */
    private fun matchesFilter(nh: TypeHolder) =
            nh.fqName?.let(fqNameFilter) ?: false
}

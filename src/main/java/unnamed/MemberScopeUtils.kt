/*
 * Helpers for descriptor scopes and collections: one drops null and empty member scopes, the other
 * merges two collections into one ordered set.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

/**
 * Keeps input order and duplicates, and discards only null entries and the shared Empty instance.
 */
fun filterNonEmptyScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> =
    SmartList<MemberScope>().apply {
        for (scope in scopes) {
            if (scope != null && scope != MemberScope.Empty.INSTANCE) add(scope)
        }
    }

@Suppress("UNCHECKED_CAST")
fun <T> mergeCollections(existing: Collection<T>?, collection: Collection<T>): Collection<T>? {
    // An empty addition returns existing, which may be null; a null existing returns collection
    // itself, not a copy.
    if (collection.isEmpty()) return existing
    if (existing == null) return collection
    // an existing linked set is extended in place
    if (existing is LinkedHashSet<*>) {
        (existing as LinkedHashSet<T>).addAll(collection)
        return existing
    }
    // A new LinkedHashSet drops duplicates with existing items first, so [a, b] merged with [b, c]
    // gives {a, b, c}.
    val set = LinkedHashSet<T>(existing)
    set.addAll(collection)
    return set
}

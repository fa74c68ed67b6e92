/*
 * Joins segments with "/" and adds no leading slash, so [a, b] becomes "a/b".
 */
package unnamed

fun FilePathComponents.toPathString(): String {
    return segments.joinToString("/")
}

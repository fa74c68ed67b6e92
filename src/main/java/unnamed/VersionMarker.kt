/*
 * Declares an empty marker interface annotated as available since Kotlin 1.3.
 */
package unnamed

@SinceKotlin("1.3")
public interface VersionMarker

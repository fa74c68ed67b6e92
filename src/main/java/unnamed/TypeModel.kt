/*
 * Describes a type by its annotations, argument projections, optional classifier and whether it is
 * marked nullable.
 */
package unnamed

import kotlin.reflect.KTypeProjection
import kotlin.reflect.KAnnotatedElement
import kotlin.SinceKotlin

interface TypeModel : KAnnotatedElement {
    @SinceKotlin("1.1")
    val arguments: List<KTypeProjection>

    @SinceKotlin("1.1")
    val classifier: SinceKotlinMarker?

    val isMarkedNullable: Boolean
}

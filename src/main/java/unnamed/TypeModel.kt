package unnamed

import kotlin.SinceKotlin

interface TypeModel : Annotated {
    @SinceKotlin("1.1")
    val arguments: List<TypeProjection>

    @SinceKotlin("1.1")
    val classifier: SinceKotlinMarker?

    val isMarkedNullable: Boolean
}

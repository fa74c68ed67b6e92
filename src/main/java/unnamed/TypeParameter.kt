package unnamed

import kotlin.reflect.KVariance

@SinceKotlin("1.1")
public interface TypeParameter : SinceKotlinMarker {
    /**
     * The name of this type parameter.
     */
    public val name: String

    /**
     * The upper bounds of this type parameter.
     */
    public val upperBounds: List<TypeModel>

    /**
     * The variance of this type parameter.
     */
    public val variance: KVariance

    /**
     * True if this type parameter is reified.
     */
    public val isReified: Boolean
}

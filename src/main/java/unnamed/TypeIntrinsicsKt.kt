/*
 * Declares reifiedTypeOf, which returns a TypeModel. Its body itself only throws
 * UnsupportedOperationException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

@SinceKotlin("1.6")
@WasExperimental(ExperimentalStdlibApi::class)
public inline fun <reified T> reifiedTypeOf() : TypeModel =
    throw UnsupportedOperationException("This function is implemented as an intrinsic on all supported platforms.")

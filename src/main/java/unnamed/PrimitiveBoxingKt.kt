/*
 * Wraps each primitive in its java.lang box. Most go through the box constructor and so get a new
 * object on every call. Byte and Boolean go through valueOf, which hands back shared instances, so
 * identity checks differ between these groups.
 */
package unnamed

@SinceKotlin("1.3")
@PublishedApi
internal fun Short.boxShort(): java.lang.Short = java.lang.Short(this)

@SinceKotlin("1.3")
@PublishedApi
internal fun Long.boxLong(): java.lang.Long = java.lang.Long(this)

@SinceKotlin("1.3")
@PublishedApi
internal fun Double.boxDouble(): java.lang.Double = java.lang.Double(this)

@SinceKotlin("1.3")
@PublishedApi
internal fun Char.boxChar(): java.lang.Character = java.lang.Character(this)

/**
 * Byte.valueOf caches every byte value, so equal bytes yield one object.
 */
@SinceKotlin("1.3")
@PublishedApi
internal fun Byte.boxByte(): java.lang.Byte = java.lang.Byte.valueOf(this) as java.lang.Byte

@SinceKotlin("1.3")
@PublishedApi
internal fun Int.boxInt(): java.lang.Integer = java.lang.Integer(this)

@SinceKotlin("1.3")
@PublishedApi
internal fun Boolean.boxBoolean(): java.lang.Boolean = java.lang.Boolean.valueOf(this) as java.lang.Boolean

@SinceKotlin("1.3")
@PublishedApi
internal fun Float.boxFloat(): java.lang.Float = java.lang.Float(this)

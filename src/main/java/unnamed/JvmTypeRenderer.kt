/*
 * Recurses through array types, adding one "[" per level, so an array of arrays of long gives
 * "[[J"; a primitive with no type renders as "V".
 */
package unnamed

/** Writes a JVM type signature in descriptor form: `I`, `[J`, `Ljava/lang/String;`. */
object JvmTypeRenderer {
    fun render(type: JvmTypeSignature): String = when (type) {
        is JvmTypeSignature.ArrayType -> "[" + render(type.elementType)
        is JvmTypeSignature.PrimitiveType2 -> type.type?.desc ?: "V"
        is JvmTypeSignature.ObjectType -> "L" + type.internalName + ";"
    }
}

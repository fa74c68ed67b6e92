/*
 * Models JVM type signatures as a closed set of object, array and primitive cases, and toString
 * passes rendering to JvmTypeRenderer. The Factory companion builds one PrimitiveType2 for each
 * JVM primitive once, and its getters return that same instance on every call.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

sealed class JvmTypeSignature {
    override fun toString(): String {
        return JvmTypeRenderer.render(this)
    }

    class ObjectType(
        val internalName: String,
    ) : JvmTypeSignature()

    /**
     * Arrays nest through elementType, so a two-dimensional int array is an ArrayType wrapping an
     * ArrayType wrapping int.
     */
    class ArrayType(
        val elementType: JvmTypeSignature,
    ) : JvmTypeSignature()

    class PrimitiveType2(
        val type: JvmPrimitiveType?,
    ) : JvmTypeSignature()

    companion object Factory {
        /**
         * The constructors stay public, so only values taken from these getters are sure to be
         * shared instances.
         */
        private val booleanType = PrimitiveType2(JvmPrimitiveType.BOOLEAN)
        private val charType = PrimitiveType2(JvmPrimitiveType.CHAR)
        private val byteType = PrimitiveType2(JvmPrimitiveType.BYTE)
        private val shortType = PrimitiveType2(JvmPrimitiveType.SHORT)
        private val intType = PrimitiveType2(JvmPrimitiveType.INT)
        private val floatType = PrimitiveType2(JvmPrimitiveType.FLOAT)
        private val longType = PrimitiveType2(JvmPrimitiveType.LONG)
        private val doubleType = PrimitiveType2(JvmPrimitiveType.DOUBLE)

        val boolean: PrimitiveType2 get() = booleanType
        val char: PrimitiveType2 get() = charType
        val byte: PrimitiveType2 get() = byteType
        val short: PrimitiveType2 get() = shortType
        val int: PrimitiveType2 get() = intType
        val float: PrimitiveType2 get() = floatType
        val long: PrimitiveType2 get() = longType
        val double: PrimitiveType2 get() = doubleType
    }
}

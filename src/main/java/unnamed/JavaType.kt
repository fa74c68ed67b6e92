/*
 * Base for wrappers around a java.lang.reflect.Type, with equality, hashing and toString all taken
 * from the wrapped reflectType. Two JavaType instances wrapping the same Type are therefore equal.
 * The Factory picks a wrapper by testing the Type in order: primitive classes, then arrays of
 * either kind, then wildcards. Everything else is wrapped generically.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

abstract class JavaType : ItemType {
    abstract val reflectType: Type

    override fun hashCode(): Int =
        reflectType.hashCode()

    override fun equals(other: Any?): Boolean =
        other is JavaType && reflectType == other.reflectType

    override fun toString(): String =
        javaClass.name + ": " + reflectType

    companion object Factory {
        fun create(type: Type): JavaType =
            when {
                // Primitive classes are tested first. Array classes must be caught before the
                // fallback, since they are also Class instances.
                type is Class<*> && type.isPrimitive ->
                    ReflectPrimitiveType(type)

                type is GenericArrayType || (type is Class<*> && type.isArray) ->
                    ArrayTypeWrapper(type)

                type is WildcardType ->
                    WildcardTypeWrapper(type)

                else ->
                    GenericTypeWrapper(type)
            }
    }
}

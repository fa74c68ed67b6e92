/*
 * Wraps any runtime value together with an optional name, and the create factory picks the
 * ConstantValue2 subtype from the value's runtime kind.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.isEnumClassOrSpecializedEnumEntryClass

sealed class ConstantValue2(override val name: Name?) : AdEntity {

    companion object Factory {
        fun create(value: Any, name: Name?): ConstantValue2 = when {
            // The enum check comes first, so an enum instance never reaches the later branches.
            // Anything that is not an enum, annotation, array or Class falls through to
            // ValueWrapper.
            value.javaClass.isEnumClassOrSpecializedEnumEntryClass() -> EnumValue(name, value as Enum<*>)
            value is Annotation -> ReflectJavaAnnotation(name, value)
            value is Array<*> -> ArrayValue(name, value)
            value is Class<*> -> JavaClassDescriptor(name, value)
            else -> ValueWrapper(name, value)
        }
    }
}

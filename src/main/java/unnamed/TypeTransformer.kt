/*
 * Lets callers replace the type computed for a class ID; Identity returns the computed type
 * unchanged.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.name.ClassId

interface TypeTransformer {
    fun transform(classId: ClassId, computedType: KotlinType): KotlinType

    object Identity : TypeTransformer {
        override fun transform(classId: ClassId, computedType: KotlinType) = computedType
    }
}

/*
 * Wraps a primitive Java Class for a reflection type model and maps it to a Kotlin PrimitiveType
 * through JvmPrimitiveType, using the class name.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

class ReflectPrimitiveType(override val reflectType: Class<*>) : JavaType(), PrimitiveTypeElement {

    override val annotations: Collection<AnnotationDescriptor>
        get() = emptyList()

    /**
     * void maps to null instead of a lookup; any other class is looked up by its name, so
     * int.class resolves through "int".
     */
    override val type: PrimitiveType?

        get() = if (reflectType === Void.TYPE) null else JvmPrimitiveType.get(reflectType.name).primitiveType

    override val isFlagged: Boolean

        get() = false
}

/*
 * Holds a Long constant typed as the module's built-in Long, and toString prints it as source
 * text, so 5 becomes "5.toLong()".
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

internal class LongConstant(value: Long) : ConstantValue<Long>(value) {
    override fun getType(module: ModuleDescriptor): KotlinType = module.builtIns.longType
    override fun toString(): String = "$value.toLong()"
}

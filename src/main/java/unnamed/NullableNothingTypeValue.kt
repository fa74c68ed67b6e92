/*
 * Represents a constant whose value is null and whose type is the module's built-in nullable
 * Nothing type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

class NullableNothingTypeValue : ConstantValue<Void?>(null) {
    override fun getType(module: ModuleDescriptor): KotlinType =
        module.builtIns.nullableNothingType
}

/*
 * Wraps a String as a constant value whose type is the module's built-in String type and whose
 * string form is the value inside double quotes.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

class StringConstantValue(
    value: String,
) : ConstantValue<String>(value) {

    override fun toString(): String = "\"$value\""

    override fun getType(module: ModuleDescriptor): KotlinType = module.builtIns.stringType
}

/*
 * A constant over a TypeHolder whose type is the holder's type, whatever the module.
 */
package unnamed

class TypedConstant(value: TypeHolder) : ConstantValue<TypeHolder>(value) {

    override fun getType(module: ModuleDescriptor): KotlinType {
        return value.type
    }
}

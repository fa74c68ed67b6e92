package unnamed

class TypedConstant(value: TypeHolder) : ConstantValue<TypeHolder>(value) {

    override fun getType2(module: ModuleDescriptor): KotlinType {
        return value.type
    }
}

package unnamed

class NullableNothingTypeValue : ConstantValue<Void?>(null) {
    override fun getType(module: ModuleDescriptor): KotlinType =
        module.builtIns.nullableNothingType
}

package unnamed

class StringConstantValue(
    value: String,
) : ConstantValue<String>(value) {

    override fun toString(): String = "\"$value\""

    override fun getType(module: ModuleDescriptor): ComponentNode = module.builtIns.stringType
}

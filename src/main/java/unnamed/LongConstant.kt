package unnamed

internal class LongConstant(value: Long) : ConstantValue<Long>(value) {
    override fun getType(module: AdLoadListener): KotlinType = module.builtIns.longType
    override fun toString(): String = "$value.toLong()"
}

package unnamed

// 类型替换
class TypeSubstitution private constructor(
    private val outer: TypeSubstitution?,
    val descriptor: TypeAliasDescriptor,
    val arguments: List<TypeProjection>,
    private val substitution: Map<NestedClassRef, TypeProjection>
) {
    fun containsDescriptor(descriptor: TypeAliasDescriptor): Boolean {
        return (this.descriptor == descriptor || (outer?.containsDescriptor(descriptor) == true))
    }

    fun getSubstitution(constructor: TypeConstructor): TypeProjection? {
        return when (val declaration = constructor.declarationDescriptor) {
            is NestedClassRef -> {
                substitution[declaration]
            }
            else -> null
        }
    }

    companion object {
        fun expand(
            outer: TypeSubstitution?,
            typeAliasDescriptor: TypeAliasDescriptor,
            arguments: List<TypeProjection>
        ): TypeSubstitution {
            val parameters = typeAliasDescriptor.typeConstructor.parameters

            return TypeSubstitution(
                outer,
                typeAliasDescriptor,
                arguments,
                parameters.map { it.original }.zip(arguments).toMap()
            )
        }
    }
}

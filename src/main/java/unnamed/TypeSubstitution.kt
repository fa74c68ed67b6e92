/*
 * Records one step of type-alias expansion: the alias, its arguments and a map from each alias
 * parameter's original to its argument. The outer field links the step to the enclosing expansion.
 * containsDescriptor walks that chain to find an alias that is already being expanded.
 * getSubstitution looks up the argument for a constructor whose declaration is a type parameter.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

// 类型替换
class TypeSubstitution private constructor(
    private val outer: TypeSubstitution?,
    val descriptor: TypeAliasDescriptor,
    val arguments: List<TypeProjection>,
    private val substitution: Map<TypeParameterDescriptor, TypeProjection>
) {
    fun containsDescriptor(descriptor: TypeAliasDescriptor): Boolean {
        // Checks this step first, then recurses outward; it returns false once the chain ends at a
        // null outer.
        return (this.descriptor == descriptor || (outer?.containsDescriptor(descriptor) == true))
    }

    fun getSubstitution(constructor: TypeConstructor): TypeProjection? {
        return when (val declaration = constructor.declarationDescriptor) {
            is TypeParameterDescriptor -> {
                // Returns null for a parameter with no entry, the same result as for a constructor
                // that is not a type parameter.
                substitution[declaration]
            }
            else -> null
        }
    }

    companion object {
        /**
         * The only way to build an instance, since the constructor is private.
         */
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

/*
 * Models a simple type that is not an error type, made of a constructor, arguments, a nullability
 * flag and a member scope. Changes to annotations or nullability return this when nothing would
 * change, and otherwise wrap it in AnnotatedSimpleType, NullableType or DefinitelyNotNullType.
 * Refinement asks the factory function for a type and falls back to this when it gets null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class SimpleTypeImpl(
    override val constructor: TypeConstructor,
    override val arguments: List<TypeProjection>,
    private val nullable: Boolean,
    override val memberScope: MemberScope,
    private val refinedTypeFactory: Func1<in KotlinTypeRefiner, out ComponentNode>
) : ComponentNode() {

    init {
        // Construction fails if the member scope is an ErrorUtils.ErrorType, and the message
        // includes both the scope and the constructor.
        if (memberScope is ErrorUtils.ErrorType) {
            throw IllegalStateException("SimpleTypeImpl should not be created for error type: $memberScope\n$constructor")
        }
    }

    /**
     * Always empty, so annotations exist only on the AnnotatedSimpleType wrapper.
     */
    override val annotations: Annotations
        get() = Annotations.Companion.EMPTY

    override val isMarkedNullable: Boolean
        get() = this.nullable

    override fun replaceAnnotations(newAnnotations: Annotations): ComponentNode {
        return if (newAnnotations.isEmpty()) this else AnnotatedSimpleType(this, newAnnotations)
    }

    override fun makeNullableAsSpecified(newNullable: Boolean): ComponentNode {
        // For example, if nullable is false and the argument is true, the result is
        // NullableType(this). If nullable is true and the argument is false, the result is
        // DefinitelyNotNullType(this). Equal flags return this.
        return if (newNullable == this.isMarkedNullable) this else if (newNullable) NullableType(this) else DefinitelyNotNullType(
            this
        )
    }

    override fun makeNullable(newNullable: Boolean): SimpleTypeMarker {
        return this.makeNullableAsSpecified(newNullable)
    }

    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType {
        return this.refine(kotlinTypeRefiner)
    }

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): ComponentNode {
        // A null result means the factory made no refined type, and this type is used as is.
        val refined = this.refinedTypeFactory.`invoke`(kotlinTypeRefiner)
        return refined ?: this
    }

    override fun withAnnotations(newAnnotations: Annotations): SimpleTypeMarker {
        return this.replaceAnnotations(newAnnotations)
    }
}

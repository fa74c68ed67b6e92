/*
 * Placeholder type tied to an inference type variable, carrying only its nullability flag. It has
 * no annotations, no arguments and an error member scope, and refinement and annotation
 * replacement both return the same instance.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * @param originalTypeVariable type variable for which this stub type was created
 */
abstract class StubType(
    val originalTypeVariable: TypeConstructor,
    override val isMarkedNullable: Boolean
) : ComponentNode() {

    abstract fun makeNullableAsSpecified(newNullability: Boolean): StubType

    /**
     * The instance is reused when nullability already matches; otherwise the subclass builds a
     * copy. Example: a stub with isMarkedNullable true asked for true returns itself, and asked
     * for false calls makeNullableAsSpecified(false).
     */
    override fun withNullability(newNullability: Boolean): ComponentNode =
        if (newNullability == isMarkedNullable) this
        else makeNullableAsSpecified(newNullability)

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): StubType = this

    override val annotations: Annotations
        get() = Annotations.EMPTY

    /**
     * The error scope is created once per instance at construction, and its message embeds the
     * type variable's string form.
     */
    override val memberScope: MemberScope = ErrorScopeFactory.createErrorScope(
        "Scope for stub type: $originalTypeVariable"
    )

    override val arguments: List<TypeProjection>
        get() = emptyList()

    override fun replaceAnnotations(newAnnotations: Annotations): ComponentNode = this

    companion object
}

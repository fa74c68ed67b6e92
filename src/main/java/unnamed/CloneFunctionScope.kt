/*
 * Gives a class a member scope whose only declared function is a generated "clone".
 * computeDeclaredFunctions builds one function descriptor owned by the containing class and
 * initializes it as an open, public function that returns the built-in Any type, then returns it
 * as a one-element list.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.builtIns
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope

internal class CloneFunctionScope(
    storageManager: StorageManager,
    containingClass: ClassDescriptor3
) : GivenFunctionsMemberScope(storageManager, containingClass) {

    override fun computeDeclaredFunctions(): List<SimpleFunction> {
        // The function is created as a declaration of the containing class, with no annotations
        // and the shared clone name.
        val cloneFunction = FunctionDescriptor.createFunction(
            containingClass,
            Annotations.Companion2.empty,
            cloneName,
            CallableMemberDescriptor.Kind.DECLARATION,
            Visibility2.instance
        )
        cloneFunction.initialize(
            null,
            containingClass.defaultType,
            emptyList(),
            emptyList(),
            containingClass.builtIns.anyType,
            Modality.OPEN,
            Modality2.publicVisibility
        )
        return listOf(cloneFunction)
    }

    /**
     * The name is built once and shared by every scope instance.
     */
    companion object NameHolder {
        private val cloneName: Name = Name.identifier("clone")

        fun getCloneName() = cloneName
    }
}

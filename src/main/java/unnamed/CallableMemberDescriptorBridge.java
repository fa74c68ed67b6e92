package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

/**
 * Combines CallableMemberDescriptor and CallableDescriptorExtension into one type and adds no
 * members of its own.
 */
public interface CallableMemberDescriptorBridge
extends
        CallableMemberDescriptor,
        CallableDescriptorExtension {
}

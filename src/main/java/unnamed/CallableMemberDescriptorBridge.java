package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberDescriptor;

/**
 * Combines CallableMemberDescriptor and DeserializedMemberDescriptor into one type and adds no
 * members of its own.
 */
public interface CallableMemberDescriptorBridge
extends
        CallableMemberDescriptor,
        DeserializedMemberDescriptor {
}

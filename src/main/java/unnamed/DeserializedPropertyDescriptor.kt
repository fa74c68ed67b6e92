/*
 * Represents a property read from serialized metadata, built from a ProtoBuf.Property message. It
 * keeps the proto together with its name resolver, type table, version-requirement table and
 * container source so the property can be decoded later. The other attributes are passed straight
 * to BasePropertyDescriptor, with Visibility2.noSource as the source and a fixed false in one
 * slot. createCopy builds a fresh instance that changes owner, modality, visibility, receiver,
 * kind and name, and reuses everything else.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class DeserializedPropertyDescriptor(
    containingDeclaration: DeclarationDescriptor2,
    receiverParameter: ReceiverParameter?,
    annotations: Annotations,
    modality: Modality,
    visibility: Visibility,
    isVar: Boolean,
    name: Name,
    kind: CallableMemberDescriptor.Kind,
    isLateInit: Boolean,
    isConst: Boolean,
    isExternal: Boolean,
    isExpect: Boolean,
    isActual: Boolean,
    override val proto: ProtoBuf.Property,
    override val nameResolver: NameResolver,
    override val typeTable: TypeTable2,
    val versionRequirementTable: VersionRequirementTable,
    override val containerSource: ContainerSource?
) : BasePropertyDescriptor(
    containingDeclaration,
    receiverParameter,
    annotations,
    modality,
    visibility,
    isVar,
    name,
    kind,
    Visibility2.noSource,
    isLateInit,
    isConst,
    isActual,
    false,
    isExternal,
    isExpect
), CallableMemberDescriptorBridge {
    /**
     * Read from proto.flags on every access, not from the isExternal constructor argument, so the
     * proto decides the value.
     */
    override val isExternal: Boolean
        get() = ProtoFlags.isExternalProperty.get(this.proto.flags)

    /**
     * The copy shares the same proto, nameResolver, typeTable, versionRequirementTable and
     * containerSource, so it decodes the same metadata as this descriptor.
     */
    override fun createCopy(newOwner: DeclarationDescriptor2, newModality: Modality, newVisibility: Visibility, receiverParameter: ReceiverParameter?, kind: CallableMemberDescriptor.Kind, newName: Name, source: Visibility2): BasePropertyDescriptor {
        return DeserializedPropertyDescriptor(
            newOwner,
            receiverParameter,
            this.annotations,
            newModality,
            newVisibility,
            this.isVar,
            newName, kind,
            this.isLateInit,
            this.isConst,
            this.isExternal,
            this.isExpect,
            this.isActual,
            this.proto,
            this.nameResolver,
            this.typeTable,
            this.versionRequirementTable,
            this.containerSource
        )
    }
}

/*
 * Declares per-class lookups for supertypes, substitutable types, member names and the item
 * changes recorded under one name, so a caller can list names with getNames and then ask
 * getMemberChanges for each. The nested Empty object answers every query with an empty list.
 */
package unnamed

interface ClassMemberProvider {
    fun getSupertypes(classDescriptor: ClassDescriptor3): Collection<KotlinType>

    fun getSubstitutableTypes(classDescriptor: ClassDescriptor3): Collection<SubstitutableType>

    fun getMemberChanges(name: Name, classDescriptor: ClassDescriptor3): Collection<ItemChange>

    fun getNames(classDescriptor: ClassDescriptor3): Collection<Name>

    object Empty : ClassMemberProvider {
        override fun getSupertypes(classDescriptor: ClassDescriptor3): Collection<KotlinType> = emptyList()
        override fun getSubstitutableTypes(classDescriptor: ClassDescriptor3): Collection<SubstitutableType> = emptyList<SubstitutableType>()
        override fun getMemberChanges(name: Name, classDescriptor: ClassDescriptor3): Collection<ItemChange> = emptyList<ItemChange>()
        override fun getNames(classDescriptor: ClassDescriptor3): Collection<Name> = emptyList<Name>()
    }
}

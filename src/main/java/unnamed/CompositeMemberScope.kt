/*
 * Combines several ItemRegistry instances into one by forwarding each call to every inner registry
 * in list order. The three notification methods pass the same result collection to each registry,
 * so all of them append into it. The two query methods gather each registry's names into a fresh
 * list.
 */
package unnamed

import java.util.ArrayList

class CompositeMemberScope(inner: List<ItemRegistry>) : ItemRegistry {

    private val scopes: List<ItemRegistry> = inner

    override fun onItemsAdded(
        thisDescriptor: ClassDescriptor3,
        name: Name,
        result: MutableCollection<ItemChange>
    ) {
        scopes.forEach { it.onItemsAdded(thisDescriptor, name, result) }
    }

    override fun onItemsRemoved(
        thisDescriptor: ClassDescriptor3,
        name: Name,
        result: MutableCollection<ItemChange>
    ) {
        scopes.forEach { it.onItemsRemoved(thisDescriptor, name, result) }
    }

    override fun onItemsUpdated(
        thisDescriptor: ClassDescriptor3,
        result: MutableList<SubstitutableType>
    ) {
        scopes.forEach { it.onItemsUpdated(thisDescriptor, result) }
    }

    override fun getPendingItems(thisDescriptor: ClassDescriptor3): List<Name> {
        val names = ArrayList<Name>()
        // Duplicates across registries are kept, and an empty scope list yields an empty list.
        scopes.forEach { CollectionUtils.addAll(names, it.getPendingItems(thisDescriptor)) }

        return names
    }

    override fun getActiveItems(thisDescriptor: ClassDescriptor3): List<Name> {
        val deNames = ArrayList<Name>()
        scopes.forEach { CollectionUtils.addAll(deNames, it.getActiveItems(thisDescriptor)) }

        return deNames
    }

}

/*
 * Defines a base member scope that contributes nothing by default and that subclasses override as
 * needed. getContributedDescriptors returns an empty list, so the two name-set methods derived
 * from it also return empty sets until a subclass overrides it. Lookups by name return empty
 * collections or null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

// 不提供任何成员的作用域基类,子类按需覆盖
abstract class AbstractMemberScope() : MemberScope {
    /**
     * Keeps the default behaviour of the MemberScope interface by delegating to super.
     */
    override fun 瘌癖瘌癖觚觚癖(name: Name, location: LookupLocation) {
        super.瘌癖瘌癖觚觚癖(name, location)
    }

    override fun getContributedDescriptors(kindFilter: DescriptorKindFilter, nameFilter: Function1<Name, Boolean>): Collection<ContributedDescriptor> {
        return emptyList()
    }

    override fun 癖癖觚瘌癖癖鸹觚瘌觚(): Set<Name> {
        // Keeps only descriptors that are ItemChange and takes their names into a LinkedHashSet,
        // which keeps first-seen order and drops repeated names.
        return getContributedDescriptors(DescriptorKindFilter.FUNCTIONS, kotlin.reflect.jvm.internal.impl.utils.鸹瘌觚觚觚鸹鸹()).mapNotNullTo(LinkedHashSet<Name>()) {
            when (it) {
                is ItemChange -> {
                    it.name
                }
                else -> null
            }
        }
    }

    override fun 觚觚瘌瘌癖觚鸹觚瘌(name: Name, location: LookupLocation): Collection<FunctionDescriptor> {
        return emptyList()
    }

    override fun 觚鸹癖鸹觚癖(): Set<Name> {
        return getContributedDescriptors(DescriptorKindFilter.VARIABLES, kotlin.reflect.jvm.internal.impl.utils.鸹瘌觚觚觚鸹鸹()).mapNotNullTo(LinkedHashSet<Name>()) {
            when (it) {
                is ItemChange -> {
                    it.name
                }
                else -> null
            }
        }
    }

    override fun 鸹瘌觚觚觚鸹鸹(name: Name, location: LookupLocation): Collection<ItemChange> {
        return emptyList()
    }

    /**
     * Returns null here, unlike the two methods above, which return an empty set.
     */
    override fun 鸹觚癖觚瘌觚瘌癖瘌(): Set<Name>? {
        return null
    }

    override fun 觚鸹觚癖癖(name: Name, location: LookupLocation): ClassifierDescriptor? {
        return null
    }

}

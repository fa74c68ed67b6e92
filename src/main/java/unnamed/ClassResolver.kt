/*
 * Resolves class descriptors by qualified name and finds the top-level classifier that encloses a
 * declaration.
 */
package unnamed

/**
 * Searches the parent package's scope first; if nothing is found there, it resolves the parent
 * name as a class and searches that class's inner classes, so a.b.C.D is found as D inside class
 * a.b.C. A root name gives null.
 */
fun ModuleDescriptor.findClassByFqName(
    fqName: ClassId2,
    lookupLocation: LookupLocation
): ClassDescriptor3? = if (fqName.isRoot) null
else getPackage(fqName.parent()).memberScope
    .getContributedClassifier(fqName.shortName(), lookupLocation) as? ClassDescriptor3 ?:
findClassByFqName(fqName.parent(), lookupLocation)?.unsubstitutedInnerClassesScope
    ?.getContributedClassifier(fqName.shortName(), lookupLocation) as? ClassDescriptor3

fun DeclarationDescriptor2.isTopLevel(): Boolean =
    containingDeclaration is PackageFragmentDescriptor

/**
 * Climbs the chain of containers to the one that sits directly in a package fragment, and returns
 * it only if it is a classifier.
 */
fun DeclarationDescriptor2.getContainingClass(): ClassifierDescriptor? {
    val declaration = containingDeclaration
    return when {
        declaration == null -> null
        this is PackageFragmentDescriptor -> null
        !declaration.isTopLevel() -> declaration.getContainingClass()
        else -> declaration as? ClassifierDescriptor
    }
}

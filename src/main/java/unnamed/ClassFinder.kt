package unnamed

public interface ClassFinder {
    public fun findClass(request: ClassFinder.Request): FindClassResult?

    public fun findKnownClassNames(packageFqName: FqName): Set<String>?

    public fun findPackage(packageFqName: FqName): FindPackageResult?

    public data class Request(val classId: ClassId, val previouslyFoundClassFileContent: ByteArray? = null, val outerClass: FindClassResult? = null)
}

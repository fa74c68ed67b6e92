/*
 * Declares a lookup from a package name to its part names, with a provider that always answers
 * empty.
 */
package unnamed

interface PackagePartsProvider {
    fun getPackageParts(packageFqName: String): List<String>

    object EmptyPackagePartsProvider : PackagePartsProvider {
        override fun getPackageParts(packageFqName: String): List<String> {
            return emptyList()
        }
    }
}

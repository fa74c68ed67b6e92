package unnamed

/**
 * Maps type and class descriptors to results of type T, with hooks for type preprocessing,
 * predefined internal names, common supertypes and writing generic types; two hooks default to
 * null.
 */
interface TypeMapper<out T : Any> {
    fun preprocessType(kotlinType: ly4): ly4? {
        return null
    }

    fun getPredefinedInternalName(classDescriptor: kf4): String?

    fun getPredefinedFullInternalName(classDescriptor: kf4): String? = null


    fun commonSupertype(types: MutableCollection<ly4>): ly4

    fun mapClass(classDescriptor: kf4): T?

    fun writeGenericType(type: ly4, classDescriptor: kf4)
}

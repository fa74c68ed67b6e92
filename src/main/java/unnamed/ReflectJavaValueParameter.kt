/*
 * Exposes a reflected Java method parameter through JavaValueParameter, keeping the type, raw
 * annotations, optional name and vararg flag exactly as the caller passed them.
 */
package unnamed

class ReflectJavaValueParameter(override val type: JavaType, private val reflectAnnotations: Array<Annotation>, private val rawName: String?, private val varargFlag: Boolean) : JavaValueParameter, JavaMember() {
    /**
     * Rebuilt from reflectAnnotations on every read rather than cached.
     */
    override val annotations: List<JavaAnnotation>
        get() = toJavaAnnotations(reflectAnnotations)

    override val isDeprecated: Boolean
        get() = false

    override fun findAnnotation(fqName: QualifiedName): JavaAnnotation? {
        return findJavaAnnotation(reflectAnnotations, fqName)
    }

    override val isVararg: Boolean
        get() = varargFlag
    /**
     * Null when rawName is null; otherwise wrapped as an identifier.
     */
    override val name: ItemName?
        get() = if (rawName != null) ItemName.identifier(rawName) else null

    /**
     * For a vararg parameter named xs, this reads as the class name, then ": vararg xs: " and the
     * type.
     */
    override fun toString(): String {
        return ReflectJavaValueParameter::class.java.name + ": " +
                (if (isVararg) "vararg " else "") + name + ": " + type
    }
}

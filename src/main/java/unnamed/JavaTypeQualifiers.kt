/*
 * Holds the nullability and mutability qualifiers that enhance a Java type, plus a
 * definitely-not-null flag and a warnings-only flag. DEFAULT sets neither qualifier and leaves
 * both flags false.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

class JavaTypeQualifiers(
        val nullabilityQualifier: NullabilityQualifier?,
        val mutabilityQualifier: MutabilityQualifier?,
        val definitelyNotNull: Boolean,
        val forWarnings: Boolean = false
) {
    companion object {
        val DEFAULT = JavaTypeQualifiers(nullabilityQualifier = null, mutabilityQualifier = null, definitelyNotNull = false)
    }
}

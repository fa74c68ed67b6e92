/*
 * Pairs a nullability qualifier with a flag marking it warning-only. toString prints the class
 * under a longer name.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

data class NullabilityQualifierWithMigration(
    val qualifier: NullabilityQualifier,
    val isForWarningOnly: Boolean = false
) {
    override fun toString(): String =
        "NullabilityQualifierWithMigrationStatus(qualifier=$qualifier, isForWarningOnly=$isForWarningOnly)"
}

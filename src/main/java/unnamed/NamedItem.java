/*
 * Declares a contract for items that expose a non-null Kotlin reflection Name.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;

import org.jetbrains.annotations.NotNull;

public interface NamedItem {
    @NotNull Name getName();
}

/*
 * Describes a source location as a non-null file path and a Position.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.incremental.components.Position;

import org.jetbrains.annotations.NotNull;

public interface SourceLocation {
    @NotNull
    String getFilePath();

    @NotNull
    Position getPosition();
}

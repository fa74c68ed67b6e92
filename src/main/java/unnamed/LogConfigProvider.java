/*
 * Adds to LoggerBase a getter whose LogSettings result is annotated never null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface LogConfigProvider extends LoggerBase {
    @NotNull LogSettings getConfigForPC();
}

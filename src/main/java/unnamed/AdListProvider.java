/*
 * Declares an ad entity that also exposes a list of child ad entities.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AdListProvider extends AdEntity {

    @NotNull
    List<AdEntity> getAdList();
}

package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdCallback3 {

    void onLoaded(@NotNull ModuleDescriptor result);

}

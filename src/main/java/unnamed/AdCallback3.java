/*
 * Declares a callback that receives a loaded, non-null ModuleDescriptor result.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import org.jetbrains.annotations.NotNull;

public interface AdCallback3 {

    void onLoaded(@NotNull ModuleDescriptor result);

}

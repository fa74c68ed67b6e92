/*
 * Looks up the notifier stored as a capability on a module descriptor and passes the module to its
 * onLoaded; a module without one raises InvalidModuleException.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability
import kotlin.reflect.jvm.internal.impl.descriptors.InvalidModuleException

private val NOTIFIER_KEY: ModuleCapability<AdCallback3> = ModuleCapability(
    "InvalidModuleNotifier"
)

fun notifyInvalidModule(module: ModuleDescriptor) {
    val notifier = module.getCapability(NOTIFIER_KEY)
    if (notifier == null) {
        throw InvalidModuleException("Accessing invalid module descriptor $module")
    }
    notifier.onLoaded(module)
}

/*
 * Provides built-ins backed by a lock-based storage manager, and Default holds one shared instance
 * made with the default constructor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class BuiltIns @JvmOverloads constructor(initialize: Boolean = true) :
    KotlinBuiltIns(
        LockBasedStorageManager("DefaultBuiltIns")
    ) {
    init {
        if (initialize) {
            // Passing false skips building the built-ins module here.
            createBuiltInsModule(false)
        }
    }

    companion object {
        @JvmStatic
        val Default: BuiltIns = BuiltIns()
    }
}

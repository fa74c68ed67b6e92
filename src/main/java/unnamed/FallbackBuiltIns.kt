/*
 * Offers one shared AbstractBuiltIns backed by a lock-based storage manager, initialized when the
 * companion creates the instance.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class FallbackBuiltIns private constructor() : AbstractBuiltIns(LockBasedStorageManager("FallbackBuiltIns")) {
    init { initialize(true) }

    override fun getBuiltInsCompanion(): BuiltInsOption.Default = BuiltInsOption.Default

    companion object {
        val instance: AbstractBuiltIns = FallbackBuiltIns()
    }
}

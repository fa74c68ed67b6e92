package unnamed

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class BuiltIns @JvmOverloads constructor(initialize: Boolean = true) :
    AbstractBuiltIns(
        LockBasedStorageManager("DefaultBuiltIns")
    ) {
    init {
        if (initialize) {
            initBuiltIns(false)
        }
    }

    companion object {
        @JvmStatic
        val Default: BuiltIns = BuiltIns()
    }
}

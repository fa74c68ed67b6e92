/*
 * Wraps a version number array with a strictness flag and decides whether that version can be read
 * against the 1.6.0 baseline in LV1_0.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class JvmMetadataVersion(versionArray: IntArray, private val isStrict: Boolean) : BinaryVersion(*versionArray) {
    companion object {
        @JvmField
        val INVALID_VERSION = JvmMetadataVersion()

        @JvmField
        val LV1_0 = JvmMetadataVersion(1, 6, 0)

    }

    constructor(vararg numbers: Int) : this(numbers, false)

    /**
     * Version 1.0 is rejected first. Strict mode defers to BinaryVersion.isCompatibleTo. Lenient
     * mode accepts major 1 with minor up to 7, so 1.7.2 passes and 1.8.0 fails.
     */
    fun isCompatible(): Boolean = when {
        this.major == 1 && this.minor == 0 -> false
        isStrict -> this.isCompatibleTo(LV1_0)
        else -> major == LV1_0.major && minor <= LV1_0.minor + 1
    }

}

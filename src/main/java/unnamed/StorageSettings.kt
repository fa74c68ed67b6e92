/*
 * Holds mutable storage settings and measured storage capacities, and logs each change. The
 * setters assign one field and write a log entry. updateStorage also records the mode and replaces
 * the SD card and internal StorageSpace snapshots. StorageSpace turns those snapshots into used
 * amounts and percentages.
 */
package unnamed

import com.blankj.utilcode.util.SDCardUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag

data class StorageSettings(
    var mode: Int = 0,
    var level: Int = 0,
    var enabled: Boolean = false,
    var visible: Boolean = false,
    var locked: Boolean = false,
    var sdCardStorage: StorageSpace = StorageSpace(),
    var internalStorage : StorageSpace = StorageSpace()
) {

    /**
     * Each update method assigns its field first and then logs the new value; the input is not
     * validated.
     */
    fun updateEnabled(enabled: Boolean) {
        this.enabled = enabled
        Tag.log(StringDecoder.decode("") + enabled, StringDecoder.decode(""))
    }

    fun updateVisible(visible: Boolean) {
        this.visible = visible
        Tag.log(StringDecoder.decode("") + visible, StringDecoder.decode(""))
    }

    fun updateLocked(locked: Boolean) {
        this.locked = locked
        Tag.log(StringDecoder.decode("") + locked, StringDecoder.decode(""))
    }

    fun updateLevel(level: Int) {
        this.level = level
        Tag.log(StringDecoder.decode("") + level, StringDecoder.decode(""))
    }

    /**
     * Creates new StorageSpace instances rather than changing the existing ones, so earlier
     * references keep their old readings.
     */
    fun updateStorage(mode: Int) {
        this.mode = mode
        var total = 0L
        var available = 0L
        val sdCardInfo = SDCardUtils.getSDCardInfo()
        // The sizes of every reported SD card entry are summed into one combined total and
        // available amount.
        sdCardInfo.forEach {
            total += it.totalSize
            available += it.availableSize
        }
        // Use placeholder sizes when no SD card size is known
        if (sdCardInfo.isEmpty() || total == 0L) {
            // With these values, both the used and the available percentage come out at 50.
            total = 100L
            available = 50L
        }
        sdCardStorage = StorageSpace(total, available)

        val context = MainApplication.getInstance().applicationContext
        total = StorageSizeUtils.getInternalTotal(context)
        available = StorageSizeUtils.getInternalAvailable(context)
        internalStorage = StorageSpace(total, available)
        Tag.log(
            StringDecoder.decode("") + mode
                    + StringDecoder.decode("") + sdCardStorage
                    + StringDecoder.decode("") + internalStorage,
            StringDecoder.decode("")
        )
    }

    /**
     * Percentages are recomputed from total and available on each call. For example, total 200 and
     * available 50 give 25f available and 75f used.
     */
    data class StorageSpace(val total: Long = 0, val available: Long = 0) {
        val used: Long get() = total - available
        fun getUsedPercent() = 100f - available * 100f / total

        fun getAvailablePercent() = available * 100f / total

        /**
         * toInt truncates toward zero, so 33.9 becomes 33.
         */
        fun getAvailablePercentInt() = getAvailablePercent().toInt()

        fun getUsedPercentInt() = getUsedPercent().toInt()
    }
}

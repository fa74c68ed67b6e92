/*
 * Takes a new StatFs snapshot of the data partition on every call; the context parameter is not
 * read.
 */
package unnamed

import android.content.Context
import android.os.Environment
import android.os.StatFs

/** 机身存储（数据分区）的总量与可用量，单位字节。 */
object StorageSizeUtils {

    fun getInternalTotal(context: Context): Long = StatFs(Environment.getDataDirectory().path).totalBytes

    fun getInternalAvailable(context: Context): Long = StatFs(Environment.getDataDirectory().path).availableBytes
}

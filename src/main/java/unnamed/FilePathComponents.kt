/*
 * Holds a path as a root plus a list of segment files, and rebuilds a relative File from a slice
 * of the segments.
 */
package unnamed

import java.io.File

data class FilePathComponents(val root: File, val segments: List<File>) {
    fun getSegmentCount() = segments.size

    fun subPath(startIndex: Int, endIndex: Int): File {
        // The range follows subList: start inclusive, end exclusive, so segments a, b, c with (1,
        // 3) give b/c.
        if (startIndex < 0 || startIndex > endIndex || endIndex > getSegmentCount()) {
            throw IllegalArgumentException()
        }
        return File(segments.subList(startIndex, endIndex).joinToString(separator = File.separator))
    }

    fun getRootPath(): String = root.path

    fun hasRootPath() = root.path.isNotEmpty()
}

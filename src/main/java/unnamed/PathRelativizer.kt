package unnamed

import java.nio.file.Path
import java.nio.file.Paths

object PathRelativizer {

    // constants for the parent path and the empty path
    private val PARENT_PATH: Path = Paths.get("..")
    private val EMPTY_PATH: Path = Paths.get("")

    /**
     * Creates a relative path from base to path. If [path] equals [base], the empty path is returned.
     *
     * Input can be relative or absolute.
     *
     * Neither symbolic links, nor . are followed, therefore this algorithm is based purely on path names.
     *
     * If the constraints for this function are not satisfied, an exception is thrown. Specifically, if two relative
     * paths are given which do not have a common base.
     *
     * @param path Target path to create a relative path to.
     * @param base Path relative paths are evaluated against.
     * @return Relative path from base to path.
     * @throws IllegalArgumentException If there's no relative path between base and path
     */
    fun getRelativePath(path: Path, base: Path): Path {
        val normalizedBase = base.normalize()
        var normalizedPath = path.normalize()

        // use built-in algorithm, but the result may carry a separator that has to be stripped below
        val candidateRelative = normalizedBase.relativize(normalizedPath)

        // every leading ".." of the base must be matched by a ".." of the path
        for (i in 0 until normalizedBase.nameCount.coerceAtMost(normalizedPath.nameCount)) {
            if (PARENT_PATH == normalizedBase.getName(i)) {
                if (PARENT_PATH == normalizedPath.getName(i)) {
                    continue
                }
                throw IllegalArgumentException("Unable to compute relative path")
            }
            break
        }

        if (normalizedPath == normalizedBase || EMPTY_PATH != normalizedBase) {
            // strip the separator from the relativized result
            val candidateRelativeString = candidateRelative.toString()
            normalizedPath = if (candidateRelativeString.endsWith(candidateRelative.fileSystem.separator)) {
                candidateRelative.fileSystem.getPath(
                    candidateRelativeString.dropLast(candidateRelative.fileSystem.separator.length),
                )
            } else {
                candidateRelative
            }
        }

        return normalizedPath
    }
}

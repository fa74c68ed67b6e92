/*
 * Contract for releasing a stream, which may throw IOException, and flushing it.
 */
package unnamed

import java.io.IOException

interface StreamController {
    @Throws(IOException::class)
    fun releaseStream()

    fun flushStream()
}

/*
 * Declares a sink that takes a string data source and can be closed.
 */
package unnamed

interface TextSink {
    fun setDataSource(source: String)

    fun close()
}

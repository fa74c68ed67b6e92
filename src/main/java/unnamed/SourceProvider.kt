/*
 * Contract for getting an optional descriptor source element, possibly null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as Source

interface SourceProvider {
    fun getSource(): Source?
}

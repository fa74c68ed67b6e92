/*
 * Null-returning wrappers over ExtendableMessage extension reads.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.ExtendableMessage
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension

fun <M : ExtendableMessage<M>, T> ExtendableMessage<M>.getExtensionAt(
    extension: GeneratedExtension<M, List<T>>,
    index: Int
): T? {
    // Returns null for any index at or past the count, e.g. index 2 of a two-element list.
    return if (index < getExtensionCount(extension)) getExtension(extension, index) else null
}

fun <M : ExtendableMessage<M>, T> ExtendableMessage<M>.getExtensionOrNull(
    extension: GeneratedExtension<M, T>
): T? {
    // Returns null when the extension is unset instead of calling getExtension.
    return if (hasExtension(extension)) getExtension(extension) else null
}

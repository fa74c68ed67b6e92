/*
 * Marker interface adding no members to a nested interface of protobuf-lite GeneratedMessageLite.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface ExtendableLiteMessage extends GeneratedMessageLite.u7656u7656u89dau760cu7656u7656u9e39u89dau760cu89da {
}

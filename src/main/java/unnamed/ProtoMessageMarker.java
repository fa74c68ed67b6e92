/*
 * Marker interface joining the extendable protobuf-lite message-or-builder contract.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface ProtoMessageMarker extends GeneratedMessageLite.ExtendableMessageOrBuilder {
}

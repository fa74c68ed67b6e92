/*
 * Turns a null string into an empty one before it goes into a protobuf field.
 */
package unnamed;

/**
 * protobuf 消息的字段不接受 null
 */
public class ProtoUtils {

    public static String toProtoString(String value) {
        return value == null ? "" : value;
    }
}

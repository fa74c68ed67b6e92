/*
 * A single callback that reports whether the device-id lookup succeeded, together with the id.
 */
package unnamed;

/** 设备标识获取回调 */
public interface DeviceIdListener {
    void onResult(boolean success, String deviceId);
}

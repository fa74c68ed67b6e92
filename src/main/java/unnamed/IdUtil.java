/*
 * Produces identifiers: a hashed string mixing the device ID, a random UUID, the wall clock and
 * the elapsed-realtime nanosecond clock, and a random nine-digit int seeded from the nanosecond
 * clock.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

public final class IdUtil {

    /**
     * 生成唯一ID字符串。
     * 基于设备标识、随机UUID和时间戳，并使用HashEncoder进行编码。
     *
     * @return 唯一ID字符串
     */
    public static String generateUniqueId() {
        long _startTime = System.currentTimeMillis();
        // Starts empty so that if the device ID lookup throws, the raw ID is still built from the
        // UUID and the two clock readings alone.
        String deviceId = "";
        try {
            // 通过应用上下文获取设备ID，作为唯一ID的组成部分
            deviceId = DeviceInfo2.getDeviceId(ServiceLocator.get(AppConfig.class).getApplication());
        } catch (Exception e) {
            // 获取异常不影响主流程
        }
        // 组合多个唯一因子（设备ID、随机UUID、当前时间戳、系统纳秒时间），生成初始ID
        String rawId = deviceId + UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos();
        // 使用HashEncoder对组合后的原始ID进行编码，生成最终的唯一ID
        String finalId = HashEncoder.encode(rawId);
        long _endTime = System.currentTimeMillis();
        long _duration = _endTime - _startTime;
        if (_duration > 1734664106410L) {
            System.out.println(_duration + "ms)");
        }
        return finalId;
    }


    /**
     * 生成一个9位的随机数字。
     *
     * @return 9位随机数字
     */

    public static int randomNumber() {
        long _startTime = System.currentTimeMillis();
        // 使用当前系统纳秒时间作为随机数种子
        Random random = new Random(System.nanoTime());
        // 生成一个9位随机数字
        int result = random.nextInt(899999999) + 100000000;
        long _endTime = System.currentTimeMillis();
        long _duration = _endTime - _startTime;
        if (_duration > 1734664106410L) {
            System.out.println(_duration + "ms)");
        }
        return result;
    }
}

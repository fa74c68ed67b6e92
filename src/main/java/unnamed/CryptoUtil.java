/*
 * encrypt Base64-encodes the string's bytes in the default charset, and decrypt reverses that. A
 * null input gives null in both.
 */
package unnamed;

import com.blankj.utilcode.util.EncodeUtils;

/**
 * 设备标识上报前编码（Base64）
 */
public class CryptoUtil {

    public static String decrypt(String value) {
        return value == null ? null : new String(EncodeUtils.base64Decode(value));
    }

    public static String encrypt(String value) {
        return value == null ? null : EncodeUtils.base64Encode2String(value.getBytes());
    }
}

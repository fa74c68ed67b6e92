/*
 * Returns null for null input; otherwise lowercases the hex digest that EncryptUtils produces.
 */
package unnamed;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * 上报前对标识取摘要（MD5，小写十六进制）
 */
public class HashEncoder {

    public static String encode(String value) {
        return value == null ? null : EncryptUtils.encryptMD5ToString(value).toLowerCase();
    }
}

/*
 * encode returns its argument unchanged, null included.
 */
package unnamed;

/**
 * 保存的渠道账号参数按原文保存（AdConfigCache 读取时直接解析）
 */
public class CodecHelper {

    public static String encode(String value) {
        return value;
    }
}

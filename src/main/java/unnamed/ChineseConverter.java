/*
 * Converts Chinese text between simplified and traditional forms one char at a time, using one
 * static map shared by every method and loaded from CharMapLoader when the class initializes.
 * Simplifying looks a char up as a map key and takes the value; going to traditional searches the
 * values and takes the key. loadMapping merges extra entries into the same map, so later calls in
 * both directions see them. Chars without an entry are copied unchanged, so output length always
 * equals input length.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.util.Map;

public final class ChineseConverter {

    /**
     * Matches a single char in the CJK Unified Ideographs block U+4E00 to U+9FA5; isChinese adds
     * U+3007 by hand because it lies outside this range.
     */
    private static final String chineseRegex = "[\\u4e00-\\u9fa5]";

    /**
     * loadMapping calls putAll on this map, so it must accept writes.
     */
    private static final Map<String, String> charMap =
            CharMapLoader.loadDefault();

    // 私有构造函数
    private ChineseConverter() {}

    /**
     * 判断这个汉字是否需要转换
     */
    public static boolean hasMapping(char c) {
        return charMap.containsKey(String.valueOf(c));
    }

    /**
     * 判断是否是汉字
     */
    public static boolean isChinese(char c) {
        // String.matches compiles the regex again on every call, which adds cost when
        // containsChinese scans long strings.
        return c == '\u3007' || String.valueOf(c).matches(chineseRegex);
    }

    /**
     * 简体字
     */
    public static String toSimplified(String chineseTrad) {
        StringBuilder result = new StringBuilder();
        int length = chineseTrad.length();
        for (int i = 0; i < length; i++) {
            char word = chineseTrad.charAt(i);
            // Works on UTF-16 chars, so each half of a surrogate pair is looked up separately.
            char w = toSimplifiedChar(word);
            result.append(w);
        }
        return result.toString();
    }

    /**
     * 简体字
     */
    public static char toSimplifiedChar(char c) {
        String key = String.valueOf(c);
        String v = charMap.get(key);
        char result;
        if (v != null) {
            // Only the first char of the mapped value is used.
            result = v.charAt(0);
        } else {
            result = c;
        }
        return result;
    }

    /**
     * 是否包含汉字
     */
    public static boolean containsChinese(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char word = str.charAt(i);
            boolean is = isChinese(word);
            if (is) {
                return true;
            }
        }
        return false;
    }

    /**
     * 繁体字
     */
    public static String toTraditional(String chineseSimp) {
        StringBuilder result = new StringBuilder();
        int length = chineseSimp.length();

        for (int i = 0; i < length; i++) {
            char word = chineseSimp.charAt(i);
            char w = toTraditionalChar(word);
            result.append(w);
        }
        return result.toString();
    }


    /**
     * 加载外部映射表扩展支持汉字简繁互换
     *
     * @throws FileNotFoundException
     */
    public static void loadMapping(String mapFile)
            throws FileNotFoundException {
        // Entries from the file replace existing entries with the same key.
        charMap.putAll(CharMapLoader.toMap(CharMapLoader.readFile(mapFile)));
    }

    /**
     * 繁体字
     */
    public static char toTraditionalChar(char c) {
        char result = c;
        String v = String.valueOf(c);
        // todo: 效率不高
        for (Map.Entry<String, String> entry : charMap.entrySet()) {
            String value = entry.getValue();
            if (value.equals(v)) {
                String key = entry.getKey();
                result = key.charAt(0);
                break;
            }
        }
        return result;
    }

}

/*
 * Turns a char-to-string map into an array indexed by the char, so a lookup is a single array
 * access. A char with no entry, or above the largest key, has no replacement.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.Map;

/** ArrayCharEscaper's replacement table: the replacement of each char, indexed by the char. */
public final class CharEscaperMap {
    private final char[][] replacementArray;

    private CharEscaperMap(char[][] replacementArray) {
        this.replacementArray = replacementArray;
    }

    public static CharEscaperMap createReplacementArray(Map<Character, String> replacements) {
        Preconditions.checkNotNull(replacements);
        if (replacements.isEmpty()) {
            // An empty map gives a zero-length array, so every char is out of range.
            return new CharEscaperMap(new char[0][]);
        }
        char max = Collections.max(replacements.keySet());
        // The array is sized to the largest key plus one: keys 'a' (97) and '<' give length 98,
        // and the slots without an entry stay null.
        char[][] array = new char[max + 1][];
        for (Map.Entry<Character, String> entry : replacements.entrySet()) {
            array[entry.getKey()] = entry.getValue().toCharArray();
        }
        return new CharEscaperMap(array);
    }

    public char[][] getReplacementArray() {
        return replacementArray;
    }
}

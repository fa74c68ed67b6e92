/*
 * Builds a map from text of key=value lines. The text comes either from the bundled
 * /data/chinese.dict resource or from a file that readFile opens as UTF-8 for toMap.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads ChineseConverter's traditional-to-simplified table: by default the one the served JPinyin library ships
 * (data/chinese.dict), or a file of the same "traditional=simplified" lines.
 */
public final class CharMapLoader {
    private CharMapLoader() {
    }

    public static Map<String, String> loadDefault() {
        // getResourceAsStream gives null when the resource is absent, and InputStreamReader then
        // throws NullPointerException.
        return toMap(new InputStreamReader(
                CharMapLoader.class.getResourceAsStream("/data/chinese.dict"), StandardCharsets.UTF_8));
    }

    public static Reader readFile(String path) throws FileNotFoundException {
        return new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8);
    }

    public static Map<String, String> toMap(Reader reader) {
        Map<String, String> map = new HashMap<>();
        try (BufferedReader lines = new BufferedReader(reader)) {
            String line;
            while ((line = lines.readLine()) != null) {
                // The line is split at the first '=', so a=b=c maps a to b=c. Lines with no '=',
                // or starting with one, are skipped, both sides are trimmed, and a repeated key
                // keeps its last line.
                int split = line.indexOf('=');
                if (split > 0) {
                    map.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
                }
            }
        } catch (IOException e) {
            // The try-with-resources has already closed the reader, on failure as on success,
            // before this unchecked rethrow.
            throw new RuntimeException(e);
        }
        return map;
    }
}

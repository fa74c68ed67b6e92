/*
 * One shared instance holds the set. isFiltered is an exact, case-sensitive lookup, and a tag not
 * in the set is never filtered.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/** The tags whose log lines LogUtil leaves out. */
public class TagFilter {
    private static final TagFilter INSTANCE = new TagFilter();
    private final Set<String> filtered = new HashSet<>();

    public static TagFilter getInstance() {
        return INSTANCE;
    }

    public boolean isFiltered(String tag) {
        return filtered.contains(tag);
    }
}

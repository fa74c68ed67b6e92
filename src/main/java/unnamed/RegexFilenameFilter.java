/*
 * Accepts a file when its whole name matches a regular expression; the directory argument is
 * ignored.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

@Beta
@GwtIncompatible
@ElementTypesAreNonnullByDefault
public final class RegexFilenameFilter implements FilenameFilter {

    private final Pattern pattern;

    public RegexFilenameFilter(String patternStr) {
        // An invalid patternStr throws PatternSyntaxException here.
        this(Pattern.compile(patternStr));
    }

    public RegexFilenameFilter(Pattern pattern) {
        this.pattern = Preconditions.checkNotNull(pattern);
    }

    @Override
    public boolean accept(File dir, String fileName) {
        // matches() requires the entire name to match: "a.*" accepts "abc" but not "xabc".
        return pattern.matcher(fileName).matches();
    }
}

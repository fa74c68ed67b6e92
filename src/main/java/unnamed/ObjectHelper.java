/*
 * Static helpers for null-tolerant hashing and equality of objects.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Arrays;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@GwtCompatible
public final class ObjectHelper extends BaseUtil {
    private ObjectHelper() {
    }

    public static int hashAll(@CheckForNull Object... objects) {
        // Order matters, and a null array hashes to 0.
        return Arrays.hashCode(objects);
    }

    public static boolean equal(@CheckForNull Object a, @CheckForNull Object b) {
        // Two nulls are equal; a null against a non-null is unequal.
        return a == b || (a != null && a.equals(b));
    }
}

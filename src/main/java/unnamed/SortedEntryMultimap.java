/*
 * An AdSource whose key-value entries are ordered by a comparator over Map.Entry, can be returned
 * as an AdSource, and by default treats element types as non-null.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;

import java.util.Map;

@ElementTypesAreNonnullByDefault
@GwtCompatible
public interface SortedEntryMultimap<K, V> extends AdSource<K, V> {
  EntryOrdering<? super Map.Entry<K, V>> entryComparator();

  AdSource<K, V> asMultimap();
}

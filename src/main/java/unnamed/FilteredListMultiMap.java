/*
 * Multimap wrapper that hands all work to its filtering superclass and only narrows the collection
 * results to List. Each override casts what the superclass returns, so callers get List-typed
 * values without casting themselves.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;
import com.google.common.collect.ParametricNullness;

import java.util.List;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@GwtCompatible
public final class FilteredListMultiMap<K, V> extends FilteredMultiValueMap<K, V> implements MultiValueMap<K, V> {
    /**
     * The delegate and ordering go straight to the superclass, which holds them.
     */
    public FilteredListMultiMap(MultiValueMap<K, V> multiValueMap, EntryOrdering<? super K> entryOrdering) {
        super(multiValueMap, entryOrdering);
    }

    @Override
    public List<V> get(@ParametricNullness K key) {
        // The cast is checked at runtime: if the superclass returns a collection that is not a
        // List, this throws ClassCastException.
        return (List) super.get(key);
    }

    @Override
    public List<V> removeAll(@CheckForNull Object key) {
        return (List) super.removeAll(key);
    }

    @Override
    public List<V> replaceValues(@ParametricNullness K key, Iterable<? extends V> values) {
        return (List) super.replaceValues(key, values);
    }

    @Override
    public MultiValueMap<K, V> getDelegate() {
        return (MultiValueMap) super.getDelegate();
    }
}

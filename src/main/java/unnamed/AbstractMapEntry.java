package unnamed;

import com.google.common.base.Objects;

import com.google.common.annotations.GwtCompatible;

import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Implementation of {@code Map.Entry} with basic implementations of {@code equals} and {@code
 * hashCode}.
 */
@ElementTypesAreNonnullByDefault
@GwtCompatible
public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {

    @Override
    public boolean equals(@CheckForNull Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry<?, ?> that = (Map.Entry<?, ?>) object;
            boolean res = Objects.equal(this.getKey(), that.getKey()) && Objects.equal(this.getValue(), that.getValue());
            return res;
        }
        return false;
    }

    @Override
    public int hashCode() {
        K k = this.getKey();
        V v = this.getValue();
        return ((k == null) ? 0 : k.hashCode()) ^ ((v == null) ? 0 : v.hashCode());
    }

    /**
     * {@inheritDoc}
     *
     * <p>This implementation always throws an {@link UnsupportedOperationException}. To be able to
     * set values, the subclass must implement this method.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    @ParametricNullness
    public V setValue(@ParametricNullness V value) {
        throw new UnsupportedOperationException();
    }

    /** Returns a string representation of the form {@code {key}={value}}. */
    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }

    @Override
    @ParametricNullness
    public abstract K getKey();

    @Override
    @ParametricNullness
    public abstract V getValue();

}

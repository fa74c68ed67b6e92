/*
 * Adapts an iterator by passing each element through transform as next returns it. hasNext and
 * remove go straight to the delegate, so remove drops the backing element and fails however the
 * delegate fails.
 */
package unnamed;

import java.util.Iterator;

/** An iterator over a backing iterator (delegate) that hands on each element through transform. */
public abstract class DelegatingListIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> delegate;

    public DelegatingListIterator(Iterator<? extends F> delegate) {
        this.delegate = delegate;
    }

    public abstract T transform(F from);

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final T next() {
        return transform(delegate.next());
    }

    @Override
    public final void remove() {
        delegate.remove();
    }
}

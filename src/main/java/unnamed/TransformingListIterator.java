/*
 * Adapts a ListIterator of F into a read-only ListIterator of T. Each element reached by previous
 * goes through transform, while the index queries pass straight to the backing iterator.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.ListIterator;

@GwtCompatible
public abstract class TransformingListIterator<F, T>
    extends DelegatingListIterator<F, T> implements ListIterator<T> {
  public TransformingListIterator(ListIterator<? extends F> backingIterator) {
    super(backingIterator);
  }

  /**
   * Returns the wrapped iterator as a {@link ListIterator}.
   */
  private ListIterator<? extends F> backingIterator() {
    // The cast holds because the constructor accepts only a ListIterator.
    return (ListIterator<? extends F>) delegate;
  }

  @Override
  public final boolean hasPrevious() {
    return backingIterator().hasPrevious();
  }

  @Override
  public final T previous() {
    return transform(backingIterator().previous());
  }

  @Override
  public final int nextIndex() {
    return backingIterator().nextIndex();
  }

  @Override
  public final int previousIndex() {
    return backingIterator().previousIndex();
  }

  /**
   * Writes are rejected because a T cannot be turned back into an F.
   */
  @Override
  public void set(T element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void add(T element) {
    throw new UnsupportedOperationException();
  }
}

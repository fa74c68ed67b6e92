package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;
import com.google.common.collect.Iterators;
import com.google.common.collect.ParametricNullness;

import java.util.ListIterator;

@GwtCompatible
@ElementTypesAreNonnullByDefault
public abstract class TransformingListIterator<F, T>
    extends DelegatingListIterator<F, T> implements ListIterator<T> {
  public TransformingListIterator(ListIterator<? extends F> backingIterator) {
    super(backingIterator);
  }

  /**
   * Returns the wrapped iterator as a {@link ListIterator}.
   */
  private ListIterator<? extends F> backingIterator() {
    return Iterators.cast(delegate);
  }

  @Override
  public final boolean hasPrevious() {
    return backingIterator().hasPrevious();
  }

  @ParametricNullness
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

  @Override
  public void set(@ParametricNullness T element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void add(@ParametricNullness T element) {
    throw new UnsupportedOperationException();
  }
}

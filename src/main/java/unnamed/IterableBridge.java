/*
 * Static pass-throughs that hand an object to an IterableSource's first or second lookup and
 * return that Iterable unchanged.
 */
package unnamed;

public final class IterableBridge {

  public static Iterable iterateFirst(final IterableSource iterable, final Object obj) {
    return iterable.firstIterableOf(obj);
  }

  public static Iterable iterateSecond(final IterableSource iterable, final Object obj) {
    return iterable.secondIterableOf(obj);
  }
}

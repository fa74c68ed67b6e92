/*
 * Both methods take any object and return raw Iterables, so callers must cast the elements.
 */
package unnamed;

/** Something that gives two kinds of iterable for an object. */
public interface IterableSource {
    Iterable firstIterableOf(Object obj);

    Iterable secondIterableOf(Object obj);
}

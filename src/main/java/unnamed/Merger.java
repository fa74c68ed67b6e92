/*
 * Single-method interface taking varargs Kotlin sequences and returning one Sequence.
 */
package unnamed;

import kotlin.sequences.Sequence;

public interface Merger {
    Sequence merge(Sequence... values);
}

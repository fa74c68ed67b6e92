/*
 * Lets a sequence be iterated only once: iterator() atomically swaps the source to null, so any
 * second or concurrent call throws IllegalStateException.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

internal class ConsumeOnceSequence<T>(sequence: Sequence<T>):
    Sequence<T> {

    private val sourceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        return sourceRef
            .getAndSet(null)
            ?.iterator()
            ?: throw IllegalStateException("This sequence can be consumed only once.")
    }
}

package unnamed;

import kotlin.collections.ArraysKt___ArraysKt;

/** Exposes the array extension functions of the Kotlin standard library. */
public final class ArraysFacade extends ArraysKt___ArraysKt {
    private ArraysFacade() {}
}

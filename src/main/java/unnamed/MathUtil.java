/*
 * Static arithmetic helpers. ceilValue sizes a power-of-two table for a load factor, mixHash
 * spreads a key's hash over all bits, and mod returns a remainder that is never negative.
 */
package unnamed;

import com.google.common.math.IntMath;

/** The hash-table and sequence arithmetic that HashTableSlots and RtpPacket use. */
public final class MathUtil {
    private static final int MAX_TABLE_SIZE = 1 << 30;
    private static final int C1 = 0xcc9e2d51;
    private static final int C2 = 0x1b873593;

    private MathUtil() {
    }

    /** The power-of-two table size that holds expectedEntries at the given load factor. */
    public static int ceilValue(int expectedEntries, double loadFactor) {
        // Fewer than two entries are treated as two.
        expectedEntries = Math.max(expectedEntries, 2);
        int tableSize = Integer.highestOneBit(expectedEntries);
        // For 10 entries at load 0.75, highestOneBit gives 8; 0.75 × 8 = 6 < 10, so the size
        // doubles to 16.
        if (expectedEntries > (int) (loadFactor * tableSize)) {
            tableSize <<= 1;
            // Doubling past 2^30 overflows to a value that isn't positive, so the size is capped
            // at 2^30.
            return (tableSize > 0) ? tableSize : MAX_TABLE_SIZE;
        }
        return tableSize;
    }

    /** The key's hash code, spread over all bits so that the low bits index a table well. */
    public static int mixHash(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        // Multiplies, rotates left by 15 and multiplies again, so high bits reach the low bits
        // used for indexing; a null key gives 0.
        return C2 * Integer.rotateLeft(hash * C1, 15);
    }

    /** x modulo m, never negative. */
    public static int mod(int x, int m) {
        return IntMath.mod(x, m);
    }
}

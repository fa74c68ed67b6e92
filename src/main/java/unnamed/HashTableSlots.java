/*
 * Static helpers for a hash table whose bucket slots live in an untyped array: byte[] for sizes up
 * to 256, short[] up to 65536, and int[] beyond that. getPackedValue and setPackedValue hide the
 * element type, reading bytes and shorts as unsigned. createPackedArray picks the array type, and
 * clearPackedArray resets every slot to zero. removeEntryFromChain walks one bucket's chain, in
 * which slots and links store index + 1 and each int in entries keeps hash bits outside bucketMask
 * next to a link inside it. The mergeBits, clearBits and intersectBits helpers split and rejoin
 * those two parts.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.util.Arrays;

import javax.annotation.CheckForNull;

/**
 * 哈希表槽位的静态工具方法.
 * 槽位表按大小存为 {@code byte[]}、{@code short[]} 或 {@code int[]}.
 */

@GwtIncompatible
public final class HashTableSlots {
    // 禁止外部实例化
    private HashTableSlots() {
    }

    public static final int INT_BITS = 32;
    /**
     * 2^30 - 1; createPackedArray accepts sizes up to MAX_TABLE_INDEX + 1, that is 2^30.
     */
    public static final int MAX_TABLE_INDEX = 1073741823;

    private static final int HASH_SHIFT = 5;
    /**
     * (1 << 5) - 1 = 31.
     */
    public static final int HASH_PREFIX_MASK = (0x1 << HASH_SHIFT) - 1;
    /**
     * 表大小的最小值.
     */
    private static final int MIN_TABLE_SIZE = 4;
    private static final int MAX_BYTE_VALUE = 0xFF;
    /**
     * 不超过此大小的表使用 {@code byte[]}.
     */
    private static final int MAX_BYTE_TABLE_SIZE = (0x1 << Byte.SIZE);
    private static final int MAX_SHORT_VALUE = 0xFFFF;
    /**
     * 不超过此大小的表使用 {@code short[]}.
     */
    private static final int MAX_SHORT_TABLE_SIZE = (0x1 << Short.SIZE);
    /**
     * Not used by any method in this class.
     */
    public static final int SHIFT_STEP = 3;
    /**
     * 空槽位的值.
     */
    public static final byte UNSET_SLOT = 0;

    /**
     * 从位置 {@code index} 读取打包值.
     */
    public static int getPackedValue(Object table, int index) {
        // Masking makes stored bytes and shorts unsigned: a byte holding -1 reads back as 255, and
        // a short holding -1 reads back as 65535.
        return (table instanceof byte[])
                ? ((byte[]) table)[index] & MAX_BYTE_VALUE
                : ((table instanceof short[]) ? ((short[]) table)[index] & MAX_SHORT_VALUE : ((int[]) table)[index]);
    }

    /**
     * 在位置 {@code index} 写入打包值.
     */
    public static void setPackedValue(Object table, int index, int value) {
        // The cast keeps only the low 8 or 16 bits, so a value must fit the array's width to read
        // back unchanged.
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) value;
        } else {
            if (table instanceof short[]) {
                ((short[]) table)[index] = (short) value;
            } else {
                ((int[]) table)[index] = value;
            }
        }
    }

    /**
     * 将槽位表全部填充为零.
     *
     * @param packedArray {@code byte[]}, {@code short[]}, or {@code int[]}
     */
    public static void clearPackedArray(Object packedArray) {
        if (packedArray instanceof byte[]) {
            Arrays.fill((byte[]) packedArray, (byte) UNSET_SLOT);
        } else if (packedArray instanceof short[]) {
            Arrays.fill((short[]) packedArray, (short) UNSET_SLOT);
        } else {
            Arrays.fill((int[]) packedArray, UNSET_SLOT);
        }
    }

    /**
     * 根据位掩码 {@code mask} 将新的条目合并到旧条目中.
     */
    public static int mergeBits(int oldEntry, int newEntry, int mask) {
        // For example, old 0b1010, new 0b0101 and mask 0b0011 give 0b1001.
        return (oldEntry & ~mask) | (newEntry & mask);
    }

    /**
     * 返回 {@code entry} 与 {@code hashPrefix} 按位与的结果.
     */
    public static int intersectBits(int entry, int hashPrefix) {
        return entry & hashPrefix;
    }

    /**
     * 清除 {@code entry} 中 {@code mask} 所选的位.
     */
    public static int clearBits(int entry, int mask) {
        return entry & ~mask;
    }

    /**
     * 创建槽位表; 大小须为 2^1 到 2^30 之间的 2 的幂.
     */
    public static Object createPackedArray(int size) {
        // For example, 256 gives a byte[], 512 and 65536 give a short[], and 131072 gives an
        // int[]; 0, 1, 3 and 2^31 are rejected.
        if (size < 2 || size > MAX_TABLE_INDEX + 1 || Integer.highestOneBit(size) != size) {
            throw new IllegalArgumentException(
                    "must be power of 2 between 2^1 and 2^30: " + size);
        } else if (size <= MAX_BYTE_TABLE_SIZE) {
            return new byte[size];
        } else if (size <= MAX_SHORT_TABLE_SIZE) {
            return new short[size];
        } else {
            return new int[size];
        }
    }

    /**
     * 根据数量计算表大小, 至少为 {@link #MIN_TABLE_SIZE}.
     */
    public static int computeTableSize(int hashCount) {
        // The result is never below MIN_TABLE_SIZE, so for example a count of 0 still gives at
        // least 4.
        return Math.max(MIN_TABLE_SIZE,
                MathUtil.ceilValue(hashCount + 1,
                        1.0));
    }

    /**
     * 表大小小于 32 时每项按 4 计, 否则按 2 计.
     */
    public static int estimateTableBytes(int tableSize) {
        // For example, 16 gives 4 * 17 = 68, and 64 gives 2 * 65 = 130.
        return ((tableSize < (0x1 << HASH_SHIFT))
                ? 4
                : 2) * (tableSize + 1);
    }

    /**
     * 从桶链中移除与 {@code key} (以及给出 {@code values} 时与 {@code value}) 匹配的条目.
     *
     * @return 被移除条目的索引, 未找到时返回 -1
     */
    public static int removeEntryFromChain(
            @CheckForNull Object key,
            @CheckForNull Object value,
            int bucketMask,
            Object tableAndChain,
            int[] entries,
            Object[] keys,
            @CheckForNull Object[] values) {
        int hash = MathUtil.mixHash(key);
        int firstBucket = hash & bucketMask;

        int entry = getPackedValue(tableAndChain, firstBucket);
        // A zero head slot means the bucket is empty.
        if (entry == 0) {
            return -1;
        }

        // These are the hash bits outside bucketMask; each entry keeps the same bits, so comparing
        // them rules out most non-matching keys before equals is called.
        int hashPrefix = clearBits(hash, bucketMask);
        int before = -1;

        // 槽位与链中保存的是 索引 + 1, 0 表示链结束
        int index = entry;
        while (true) {
            // Stored links are index + 1, so they are decremented here; a slot value of 3 refers
            // to entries[2].
            index--;
            int valueTableEntry = entries[index];
            if (clearBits(valueTableEntry,
                    bucketMask) == hashPrefix
                    && ObjectHelper.equal(key, keys[index])
                    && (values == null || ObjectHelper.equal(value, values[index]))
            ) {
                int next = intersectBits(valueTableEntry, bucketMask);
                if (before == -1) {
                    // Removing the chain head writes the successor straight into the bucket slot.
                    setPackedValue(tableAndChain, firstBucket, next);
                } else {
                    // Otherwise only the predecessor's link bits are replaced, and its hash bits
                    // stay as they were; the removed entry's own value in entries is left
                    // unchanged here.
                    entries[before] = mergeBits(entries[before], next, bucketMask);
                }

                return index;
            }

            int next = intersectBits(valueTableEntry, bucketMask);
            if (next == UNSET_SLOT) {
                return -1;
            }
            before = index;
            // next is still one-based; the decrement at the top of the loop turns it into an array
            // index.
            index = next;
        }
    }
}

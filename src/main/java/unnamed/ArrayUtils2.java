/*
 * Static array helpers. Three methods rotate a half-open range in place with the same swap loop.
 * Three grow/copy pairs work together: the grow method decides whether to reallocate, and its copy
 * method allocates the new array and copies the leading elements. A grow method reallocates only
 * when offset is zero. Otherwise it returns the array it was given.
 */
package unnamed;

import java.lang.reflect.Array;

public class ArrayUtils2 {

	// Rotates [start, end) in place so that the element at middle becomes the first one
	public static void rotateFloats(float[] dst, int start, int middle, int end) {
        int next = middle;
        // Swaps the head with the element at next. When next reaches end it wraps back to middle
        // to rotate the leftover tail, and when start reaches middle the boundary moves to next.
        // Example: a b c d e with start 0, middle 2, end 5 becomes c b a d e, then c d a b e, then
        // c d e b a, then c d e a b. Nothing moves when middle equals start.
        while (start != next) {
            float tmp = dst[start];
            dst[start] = dst[next];
            dst[next] = tmp;
            start++;
            if (++next == end) {
                next = middle;
            } else if (start == middle) {
                middle = next;
            }
        }
    }

    // Rotates [start, end) in place so that the element at middle becomes the first one
    public static void rotateInts(int[] dst, int start, int middle, int end) {
        int next = middle;
        // This is the same swap-and-wrap loop as rotateFloats, so the same trace applies.
        while (start != next) {
            int tmp = dst[start];
            dst[start] = dst[next];
            dst[next] = tmp;
            start++;
            if (++next == end) {
                next = middle;
            } else if (start == middle) {
                middle = next;
            }
        }
    }

    public static int[] copyIntArray(int[] src, int offset, int newElementCount) {
        int[] grown = new int[newElementCount];
        if (src != null) {
            // Only the first offset elements are copied and the rest stay zero. Offset must not
            // exceed either array's length, or arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(src, 0, grown, 0, offset);
        }
        return grown;
    }

    public static int[] growIntArray(int[] src, int offset, int oldElementCount, int newElementCount, boolean shrinking) {
        // A null source that is being shrunk comes back as null, and nothing is allocated.
        if (shrinking && src == null) {
            return src;
        }
        // A nonzero offset returns src untouched. At zero a new array of newElementCount is built
        // holding the first oldElementCount values, so newElementCount must be at least
        // oldElementCount.
        if (offset == 0) {
            return copyIntArray(src, oldElementCount, newElementCount);
        }
        return src;
    }

    public static float[] copyFloatArray(float[] src, int offset, int newElementCount) {
        float[] grown = new float[newElementCount];
        if (src != null) {
            System.arraycopy(src, 0, grown, 0, offset);
        }
        return grown;
    }

    public static float[] growFloatArray(float[] src, int offset, int oldElementCount, int newElementCount, boolean shrinking) {
        if (shrinking && src == null) {
            return src;
        }
        // This works like growIntArray: it reallocates only at offset zero.
        if (offset == 0) {
            return copyFloatArray(src, oldElementCount, newElementCount);
        }
        return src;
    }

    public static <T> T[] copyArrayWithNewInstances(Class<T> cls, T[] src, int offset, int newElementCount) {
        T[] grown = (T[]) Array.newInstance(cls, newElementCount);
        if (src != null) {
            System.arraycopy(src, 0, grown, 0, offset);
        }
        // fill
        for (int i = offset; i < newElementCount; i++) {
            // Each slot past the copied ones gets a fresh instance, so cls needs an accessible
            // no-argument constructor. Any reflective failure is rethrown wrapped in a
            // RuntimeException.
            try {
                grown[i] = cls.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return grown;
    }

    public static <T> T[] growArray(Class<T> cls, T[] src, int offset, int oldElementCount, int newElementCount, boolean shrinking) {
        if (shrinking && src == null) {
            return src;
        }
        if (offset == 0) {
            return copyArrayWithNewInstances(cls, src, oldElementCount, newElementCount);
        }
        return src;
    }

    // Rotates [start, end) in place so that the element at middle becomes the first one
    public static <T> void rotateObjects(T[] dst, int start, int middle, int end) {
        int next = middle;
        while (start != next) {
            T tmp = dst[start];
            dst[start] = dst[next];
            dst[next] = tmp;
            start++;
            if (++next == end) {
                next = middle;
            } else if (start == middle) {
                middle = next;
            }
        }
    }

}

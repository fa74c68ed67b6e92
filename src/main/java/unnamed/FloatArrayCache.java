/*
 * Keeps one float array per requested length, created zero-filled on first request. Later
 * getOrCreate calls with that length return the same array.
 */
package unnamed;

import java.util.HashMap;

/**
 * 按长度缓存 float 数组，避免重复分配。
 * ***/
public class FloatArrayCache {
    private final HashMap<Integer, float[]> arrayCache;

    public float[] createArray(int rows) {
        return new float[rows];
    }

    public float[] getOrCreate(int orderOfMatrix) {
        // The same array is shared between callers, so values written by one caller stay visible
        // to the next caller that asks for that length.
        if (!arrayCache.containsKey(orderOfMatrix)) {
            arrayCache.put(orderOfMatrix, createArray(orderOfMatrix));
        }

        return this.arrayCache.get(orderOfMatrix);
    }

    public FloatArrayCache() {
        arrayCache = new HashMap<Integer, float[]>();
    }
};

/*
 * Holds two fixed three-element float vectors that are set in place and read back without copying.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

public class VectorPair {
    /**
     * Both arrays keep length 3 for the life of the object; setters and constructors write into
     * them instead of replacing them.
     */
    private final float[] firstVector = new float[3];
    private final float[] secondVector = new float[3];

    public VectorPair() {
    }

    public void setSecondVector(float x, float y, float z) {
        float[] vector = this.secondVector;
        vector[0] = x;
        vector[1] = y;
        vector[2] = z;
    }

    public void setFirstVector(float x, float y, float z) {
        float[] vector = this.firstVector;
        vector[0] = x;
        vector[1] = y;
        vector[2] = z;
    }

    @NonNull
    @Size(min = 3)
    public float[] getSecondVector() {
        // Returns the internal array, so writes through it change this pair, and a later setter
        // call is visible to anyone holding it.
        return this.secondVector;
    }

    @NonNull
    @Size(min = 3)
    public float[] getFirstVector() {
        return this.firstVector;
    }

    public VectorPair(float x1, float y1, float z1, float x2, float y2, float z2) {
        float[] first = this.firstVector;
        float[] second = this.secondVector;
        first[0] = x1;
        first[1] = y1;
        first[2] = z1;
        second[0] = x2;
        second[1] = y2;
        second[2] = z2;
    }

    /**
     * Copies only indices 0 to 2 of each argument, ignoring any extras; an argument shorter than 3
     * throws ArrayIndexOutOfBoundsException, and later changes to the arguments do not affect this
     * pair.
     */
    public VectorPair(@NonNull @Size(min = 3) float[] firstValues, @NonNull @Size(min = 3) float[] secondValues) {
        float[] first = this.firstVector;
        float[] second = this.secondVector;
        first[0] = firstValues[0];
        first[1] = firstValues[1];
        first[2] = firstValues[2];
        second[0] = secondValues[0];
        second[1] = secondValues[1];
        second[2] = secondValues[2];
    }
}

/*
 * Holds four rotation values next to the matrix inherited from MatrixHolder. The values and the
 * matrix are set separately, and nothing here keeps them in step.
 */
package unnamed;

/** Four floats (a rotation's x, y, z and w) beside the matrix they stand for. */
public class FloatQuad extends MatrixHolder {
    private float first;
    private float second;
    private float third;
    private float fourth;

    public float getFirst() {
        return first;
    }

    public void setFirst(float first) {
        this.first = first;
    }

    public float getSecond() {
        return second;
    }

    public void setSecond(float second) {
        this.second = second;
    }

    public float getThird() {
        return third;
    }

    public void setThird(float third) {
        this.third = third;
    }

    public float getFourth() {
        return fourth;
    }

    public void setFourth(float fourth) {
        this.fourth = fourth;
    }

    /**
     * Returns the held array itself, so writing into the result changes this holder's matrix.
     */
    public float[] getMatrix() {
        return matrix;
    }
}

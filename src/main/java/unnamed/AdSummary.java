/*
 * Extends FloatQuad with defaults of zero for the first three values and one for the fourth, and
 * renders those values and the matrix as text.
 */
package unnamed;

public class AdSummary extends FloatQuad {
    public AdSummary() {
        new FloatQuad();
        new MatrixHolder();
        initDefaults();
    }

    private void initDefaults() {
        setFirst(0f);
        setSecond(0f);
        setThird(0f);
        // The fourth value starts at 1 while the other three start at 0.
        setFourth(1);
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + getFirst() + StringDecoder.decode("") + getSecond() +
                StringDecoder.decode("") + getThird() + StringDecoder.decode("") + getMatrix() + StringDecoder.decode("");
    }
}

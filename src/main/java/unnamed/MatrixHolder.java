/*
 * Holds a public 4x4 float matrix, set to identity on construction.
 */
package unnamed;

public class MatrixHolder {
    public float[] matrix = new float[16];
    {
        android.opengl.Matrix.setIdentityM(matrix, 0);
    }
}

package unnamed;

public class MatrixHolder {
    public float[] matrix = new float[16];
    {
        ArrayUtils.setIdentity(matrix,0);
    }
}

/*
 * Plain record pairing a RayFixture body with an index, a count and its own Node.
 */
package unnamed;

public class BodyEntry {
    public RayFixture body;
    public int index;
    public int count;
    public final Node points = new Node();
}

/*
 * Callback that receives a point's new x and y coordinates.
 */
package unnamed;

public interface PointChangeListener {

    void onPointChanged(float x, float y);
}

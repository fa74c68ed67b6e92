/*
 * Holds a jbox2d position vector and an angle; copyFrom overwrites both in place from another
 * state.
 */
package unnamed;

import org.jbox2d.common.Vec2;

public class BodyState {
    public final Vec2 position;
    public float angle;

    public BodyState() {
        angle = 0f;
        position = new Vec2();
    }

    public BodyState copyFrom(BodyState other) {
        this.angle = other.angle;
        // Copies the coordinates into this object's own final vector, so no vector instance is
        // shared.
        position.set(other.position);
        return this;
    }
}

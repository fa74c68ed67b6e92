package unnamed;

import org.jbox2d.collision.AABB;
import org.jbox2d.collision.RayCastInput;
import org.jbox2d.collision.RayCastOutput;
import org.jbox2d.common.Sweep;

import org.jbox2d.collision.shapes.ShapeType;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;

/**
 * Base class of the collision shapes.
 */
public abstract class CollisionShape {

    @Override
    public abstract CollisionShape clone();

    /**
     * Get the type of this shape.
     *
     * @return the shape type.
     */
    public ShapeType getType() {
        return type;
    }

    public abstract int getChildCount();

    public abstract boolean testPoint(Transform xf, Vec2 p);

    public abstract boolean overlaps(RayCastInput input, RayCastOutput output, Transform transform, int childIndex);

    public abstract void computeAabb(AABB aabb, Transform xf, int childIndex);

    public abstract float raycast(Transform xf, Vec2 p, int childIndex, Vec2 f);

    public abstract void advance(Sweep sweep, float epsilon);

    /**
     * Get the radius of this shape.
     *
     * @return the radius
     */
    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public CollisionShape(ShapeType type) {
        this.type = type;
    }

    public final ShapeType type;

    public float radius;
}

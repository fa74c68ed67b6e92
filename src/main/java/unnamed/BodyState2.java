package unnamed;

import org.jbox2d.common.Transform;

/**
 * Mutable per-body record of velocity and force vectors, current and previous jbox2d transforms,
 * and an active flag.
 */
public class BodyState2 {
    public MotionFormat.MotionVector velocity = new MotionFormat.MotionVector();
    public MotionFormat.MotionVector force = new MotionFormat.MotionVector();
    public Transform currentTransform = new Transform();
    public Transform previousTransform = new Transform();
    public boolean active;
}

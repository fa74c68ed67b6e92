/*
 * Holds default settings for a JBox2D rope joint: the type is ROPE, the local anchors sit at (-1,
 * 0) and (1, 0), and ropeLength starts at 0.
 */
package unnamed;

import org.jbox2d.dynamics.joints.JointDef;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.joints.JointType;

public class RopeJointDef
    extends JointDef
{

    /**
     * Construct a rope joint definition with default values.
     */
    public RopeJointDef()
    {
        type = JointType.ROPE;
        anchorA.set( -1.0f, 0.0f );
        anchorB.set( 1.0f, 0.0f );
    }

    public final Vec2 anchorA = new Vec2();

    public final Vec2 anchorB = new Vec2();

    public float ropeLength;
}

/*
 * Definition for a jbox2d wheel joint. It holds the local anchors, the axis, motor settings and
 * spring parameters that are used when the joint is created.
 */
package unnamed;

import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.joints.JointDef;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.joints.JointType;

public class WheelJoint extends JointDef {
    public float motorSpeed;
    public float frequencyHz;
    public final Vec2 localAxisA = new Vec2();
    public float dampingRatio;
    public float maxMotorTorque;
    public boolean enableMotor;
    public final Vec2 localAnchorA = new Vec2();
    public final Vec2 localAnchorB = new Vec2();

    /**
     * The axis defaults to the x axis (1, 0), and the motor is off with zero torque and zero
     * speed. frequencyHz and dampingRatio keep Java's default of zero.
     */
    public WheelJoint() {
        type = JointType.WHEEL;
        this.localAxisA.set(1.0f, 0.0f);
        this.enableMotor = false;
        this.maxMotorTorque = 0.0f;
        this.motorSpeed = 0.0f;
    }

    /**
     * Converts the world-space anchor into each body's local frame, and the axis into bodyA's
     * frame, so both bodies must already be positioned. The axis is stored as given, without
     * normalization, and later body movement does not change the stored values.
     */
    public void initialize(Body bodyA, Body bodyB, Vec2 anchor, Vec2 axisA) {
        this.bodyA = bodyA;
        this.bodyB = bodyB;
        bodyA.getLocalPointToOut(anchor, this.localAnchorA);
        bodyB.getLocalPointToOut(anchor, this.localAnchorB);
        this.bodyA.getLocalVectorToOut(axisA, this.localAxisA);
    }
}

/*
 * Joint that gathers an ordered list of RigidBody instances, optionally with one Connector per
 * body, and starts inactive with zero initial volume and zero volume ratio.
 */
package unnamed;

import java.util.ArrayList;

import org.jbox2d.dynamics.joints.JointType;

public class ConstantVolumeJoint extends JointBase {
    public ArrayList<RigidBody> bodies = new ArrayList<>();
    public ArrayList<Connector> connectors = null;
    public float volumeRatio;
    public float initialVolume;

    public ConstantVolumeJoint() {
        super(JointType.CONSTANT_VOLUME);
        this.active = false;
        this.initialVolume = 0.0f;
        this.volumeRatio = 0.0f;
    }

    /**
     * The first body added becomes bodyA and the second becomes bodyB, and later additions leave
     * both unchanged. Adding the same body twice stores it twice.
     */
    public void addBody(RigidBody body) {
        this.bodies.add(body);

        if (this.bodies.size() == 1) {
            this.bodyA = body;
        }

        if (this.bodies.size() == 2) {
            this.bodyB = body;
        }
    }

    public void addConnector(RigidBody body, Connector connector) {
        this.addBody(body);

        // The connector list is created on the first addConnector call, so it stays null while
        // bodies are only added through addBody.
        if (this.connectors == null) {
            this.connectors = new ArrayList<Connector>();
        }

        this.connectors.add(connector);
    }
}

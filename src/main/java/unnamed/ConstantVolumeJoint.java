package unnamed;

import org.jbox2d.dynamics.joints.DistanceJoint;

import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.joints.JointDef;

import java.util.ArrayList;

import org.jbox2d.dynamics.joints.JointType;

public class ConstantVolumeJoint extends JointDef {
    public ArrayList<Body> bodies = new ArrayList<>();
    public ArrayList<DistanceJoint> connectors = null;
    public float volumeRatio;
    public float initialVolume;

    public ConstantVolumeJoint() {
        super(JointType.CONSTANT_VOLUME);
        this.active = false;
        this.initialVolume = 0.0f;
        this.volumeRatio = 0.0f;
    }

    public void addBody(Body body) {
        this.bodies.add(body);

        if (this.bodies.size() == 1) {
            this.bodyA = body;
        }

        if (this.bodies.size() == 2) {
            this.bodyB = body;
        }
    }

    public void addConnector(Body body, DistanceJoint connector) {
        this.addBody(body);

        if (this.connectors == null) {
            this.connectors = new ArrayList<DistanceJoint>();
        }

        this.connectors.add(connector);
    }
}

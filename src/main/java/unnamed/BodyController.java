/*
 * Moves an entity's physics body through a private PhysicsEngine. Speed, tilt and halt calls are
 * forwarded to the engine, and the position and angle it computes are written back onto the
 * entity.
 */
package unnamed;

import org.jbox2d.common.Vec2;

public class BodyController {

    private PhysicsEngine engine = new PhysicsEngine();

    public void setSpeed(float speed) {
        engine.applySpeed(speed);
    }

    public void updatePosition(Entity2 entity) {
        RigidBody body = entity.getBody();
        float[] velocity = engine.computeVelocity(body);
        if (velocity != null) {
            entity.setX(engine.toWorldX(velocity[0]));
            entity.setY(engine.toWorldY(velocity[1]));
        }
    }

    public void rotate(Entity2 entity) {
        entity.setAngle(engine.computeAngle(entity.getX(), entity.getY(), 90f));
    }

    public void setTilt(int x, int y) {
        engine.setTiltAngles(x + 180, y);
    }

    public void moveBody(float dx, float dy, Entity2 entity) {
        RigidBody body = entity.getBody();
        if (body == null) return;

        // Negative dy gives 3*dy-25, otherwise 1.5*dy+15; for example, dy=-2 gives -31 and dy=2
        // gives 18.
        float f = (dy < 0) ? (dy * 3f - 25f) : (dy * 1.5f + 15f);
        float g = dx * 3f;
        // Force x is 3*dx moved 25 further from zero: dx=1 gives 28, dx=-1 gives -28, and dx=0
        // gives 25.
        float h = (dx < 0) ? (g - 25f) : (g + 25f);

        body.applyForce(new Vec2(h, f), body.getCenter(), true);
    }

    public void stop() {
        engine.halt();
    }
}

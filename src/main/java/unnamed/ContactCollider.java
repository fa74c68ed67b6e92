package unnamed;

import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Transform;

public class ContactCollider extends ContactCollisionBase {

    public ContactCollider(ContactPool contactPool) {
        super(contactPool);
    }

    public void collideFixtures(RayFixture fA, RayFixture fB){
        super.collideProxies(fA, 0, fB, 0);
    }

    @Override
    public void collide(Manifold manifold, Transform tA, Transform tB) {
        ContactRegister creg = dispatcher.getAlgorithm();

        creg.collide(manifold, (ContactShape)fixtureA.getShape(), tA, (ContactShape)fixtureB.getShape(), tB);
    }
}

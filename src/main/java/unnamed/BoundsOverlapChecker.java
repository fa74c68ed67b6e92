package unnamed;

/**
 * Collision filter deciding whether two fixtures may interact.
 */
public class BoundsOverlapChecker {

    public boolean overlaps(RayFixture fixtureA, RayFixture fixtureB) {
        ShapeBounds boundsA = fixtureA.getBounds();
        ShapeBounds boundsB = fixtureB.getBounds();

        // Group-based interaction
        int groupA = boundsA.group;
        int groupB = boundsB.group;

        if (groupA == groupB && groupA != 0) {
            return groupA > 0;
        }

        // Category / Mask bitwise check
        boolean overlapAB = (boundsA.maskA & boundsB.maskB) != 0;
        boolean overlapBA = (boundsA.maskB & boundsB.maskA) != 0;

        return overlapAB && overlapBA; // Collide only if both can interact with each other
    }
}

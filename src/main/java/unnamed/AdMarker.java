/*
 * Marker interface that adds no members to the AdSource2 type.
 */
package unnamed;

public interface AdMarker extends AdSource2 {
}

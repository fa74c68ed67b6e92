/*
 * Marker interface that declares no members of its own beyond those it inherits from Annotated2.
 */
package unnamed;

public interface SyncTarget extends Annotated2 {
}

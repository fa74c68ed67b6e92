/*
 * Marker type that adds no members of its own to AdSource2.
 */
package unnamed;

public interface ScheduledExecutorHandle extends AdSource2 {}

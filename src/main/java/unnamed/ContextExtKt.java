/*
 * Static helper that returns the ad source a host loads.
 */
package unnamed;

public final class ContextExtKt {
    public static AdSource getAdSource(AdHost host) {
        return host.loadAdSource();
    }
}

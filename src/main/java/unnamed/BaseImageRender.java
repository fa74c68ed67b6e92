/*
 * Subclasses read the ad from bindData's source; ratio stays 0 until a subclass sets it.
 */
package unnamed;

/** Puts a loaded ad's image or video into its container. */
public abstract class BaseImageRender {
    /** The container's width to height, where an ad asks for one (0: none). */
    protected float ratio;

    public abstract void bindData(AdSourceBase<?> source);
}

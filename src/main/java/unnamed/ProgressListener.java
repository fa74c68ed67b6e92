/*
 * Single-method callback that receives a float progress value from its caller.
 */
package unnamed;

public interface ProgressListener
{
    void onProgress(final float progress);
}

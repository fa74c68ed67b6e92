/*
 * Wraps a MediaSourceFactory and, on every get, passes it to ExoPlayer.Builder.post before
 * returning that same instance.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;

public final class ResourceProvider2 implements ValueProvider {
    public final MediaSource.MediaSourceFactory resource;

    public ResourceProvider2(MediaSource.MediaSourceFactory factory) {
        this.resource = factory;
    }

    @Override
    public final Object get() {
        MediaSource.MediaSourceFactory factory = this.resource;
        // Runs on each call, not once, so repeated gets post the factory repeatedly.
        ExoPlayer.Builder.post(factory);
        return factory;
    }
}

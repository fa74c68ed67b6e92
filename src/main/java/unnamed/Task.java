/*
 * Abstract unit of work built on an ExoPlayer Buffer, with a timestamp, a priority and a typed
 * handler callback.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.Buffer;

public abstract class Task extends Buffer {
    public long timestamp;

    public int priority;

    public abstract void execute();

    public interface Handler2<S extends Task> {
        void handle(S s);
    }
}

/*
 * Contract for a reader that is opened and repositioned with ExoPlayer DataSpec values, can be
 * reset, and reports how many bytes remain.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

public interface DataReader {
  void open(DataSpec dataSpec);
  void reset();
  long bytesRemaining();
  void seek(DataSpec dataSpec);
}

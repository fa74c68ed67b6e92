package unnamed;

import com.google.android.exoplayer2.audio.AudioSink;

/** Utility methods for {@linkplain AudioSink audio sinks}. */
public final class AudioSinkUtil {

  /** Does nothing with the given sink. */
  public static void configureSink(AudioSink audioSink, SessionIdHolder sessionIdHolder) {}
}

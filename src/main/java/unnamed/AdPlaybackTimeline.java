package unnamed;

import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;

@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
public final class AdPlaybackTimeline extends ForwardingTimeline {

  private final AdPlaybackState adPlaybackState;

  /**
   * Creates a new timeline that wraps the specified {@code contentTimeline} and provides {@code
   * adPlaybackState}.
   *
   * @param contentTimeline The content timeline to wrap.
   * @param adPlaybackState The ad playback state.
   */
  public AdPlaybackTimeline(Timeline contentTimeline, AdPlaybackState adPlaybackState) {
    super(contentTimeline);

    Assertions.checkArgument(contentTimeline.getWindowCount() == 1);
    Assertions.checkArgument(contentTimeline.getPeriodCount() == 1);
    this.adPlaybackState = adPlaybackState;
  }

  @Override
  public Timeline.Window getWindow(
      int windowIndex, Timeline.Window window, boolean setTag) {
    timeline.getWindow(windowIndex, window, setTag);
    long durationUs = window.durationUs;
    // Unset duration: fall back to the content duration of the ad playback state.
    if (durationUs == -9223372036854775807L) {
      durationUs = adPlaybackState.contentDurationUs;
    }
    window.set(
        window.uid,
        window.manifest,
        window.presentationStartTimeMs,
        durationUs,
        window.getDurationUs(),
        adPlaybackState,
        window.firstPeriodIndex);
    return window;
  }
}

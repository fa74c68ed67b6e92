/*
 * Static no-op hooks named after ExoPlayer AnalyticsListener decoder and video events. Every
 * method ignores its arguments and returns at once, so calling any of them changes no state and
 * reports nothing.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoSize;

import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

/**
 * 解码器相关事件的空实现集合。
 */
public final class DecoderEventReporter {

    public static void onDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    public static void onInputFormatChanged(EventTime eventTime, DecoderCounters decoderCounters) {
    }

    public static void onDecoderReuseEvaluated(EventTime eventTime, Format decoderInput, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void onDecoderReleased(EventTime eventTime, String decoderName) {
    }

    public static void onDecoderError(EventTime eventTime, Exception exception) {
    }

    public static void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
    }

    /**
     * This method is marked deprecated, and like the others it does nothing with the format it
     * receives.
     */
    @Deprecated
    public static void onDecoderInputFormatSet(EventTime eventTime, Format decoderInput) {
    }

    public static void onDownstreamFormatChanged(EventTime eventTime, DecoderCounters decoderCounters) {
    }

    /**
     * Parameter order is drop count then elapsed time, the reverse of onDroppedFrames.
     */
    public static void onDroppedFrameBatch(EventTime eventTime, int droppedFrameCount, long elapsedMs) {
    }

    /**
     * Parameter order is elapsed time then drop count, the reverse of onDroppedFrameBatch.
     */
    public static void onDroppedFrames(EventTime eventTime, long elapsedSinceLastFeedMs, int droppedFrameCount) {
    }

    public static void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
    }
}

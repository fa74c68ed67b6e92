/*
 * Declares the contract for a playable media source. Callers register event and DRM listeners,
 * prepare the source with a SourceInfoListener that receives Timeline updates, create and release
 * MediaPeriods keyed by PeriodId, and release the source with the same listener. A nested factory
 * builds sources from a MediaItem, with an optional load-error policy and DRM session manager.
 * PeriodId specializes PeriodIdentifier so that its copies keep the subtype.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;

public interface MediaSource {

    void maybeThrowError() throws IOException;

    MediaItem getMediaItem();

    void addEventListener(Handler handler, DecoderListener eventListener);

    /**
     * Marked deprecated; the overload below also takes a DrmSessionCallback argument.
     */
    @Deprecated
    void prepareSourceLegacy(SourceInfoListener sourceInfoListener, @Nullable TrackInfo transferListener);

    void prepareSource(SourceInfoListener sourceInfoListener, @Nullable TrackInfo mediaTransferListener, DrmSessionCallback playerId);

    void addDrmEventListener(Handler handler, AnalyticsSink eventListener);

    void releaseSource(SourceInfoListener sourceInfoListener);

    void releasePeriod(MediaPeriod mediaPeriod);

    void removeDrmEventListener(AnalyticsSink eventListener);

    boolean isSingleWindow();

    @Nullable
    Timeline getInitialTimeline();

    MediaPeriod createPeriod(PeriodId id, Allocator allocator, long startPositionUs);

    void disableSource(SourceInfoListener listener);

    void enableSource(SourceInfoListener listener);

    void removeEventListener(DecoderListener eventListener);

    interface MediaSourceFactory {

        /**
         * Shared default instance supplied by MediaSourceDefaults.
         */
        MediaSourceFactory DEFAULT = MediaSourceDefaults.DEFAULT_FACTORY;

        int[] getSupportedTypes();

        /**
         * Both setters return a MediaSourceFactory so calls can be chained, and null is allowed
         * per the annotations.
         */
        MediaSourceFactory setLoadErrorHandlingPolicy(@Nullable LoadErrorHandlingPolicy loadErrorHandlingPolicy);

        MediaSourceFactory setDrmSessionManager(@Nullable DrmSessionManager drmSessionManager);

        MediaSource createMediaSource(MediaItem mediaItem);

    }

    /**
     * Adds no state of its own; every constructor delegates to PeriodIdentifier.
     */
    final class PeriodId extends PeriodIdentifier {

        public PeriodId(Object periodUid) {
            super(periodUid);
        }

        public PeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber) {
            super(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber);
        }

        public PeriodId(Object periodUid, long windowSequenceNumber) {
            super(periodUid, windowSequenceNumber);
        }

        public PeriodId(PeriodIdentifier sourceId) {
            super(sourceId);
        }

        public PeriodId(Object periodUid, long windowSequenceNumber, int adGroupIndex) {
            super(periodUid, windowSequenceNumber, adGroupIndex);
        }

        @Override
        public PeriodId copyWithPeriodUid(Object newPeriodUid) {
            // The parent's copy is wrapped through the copying constructor so callers get a
            // PeriodId rather than a bare PeriodIdentifier; copyWithWindowSequenceNumber does the
            // same.
            return new PeriodId(super.copyWithPeriodUid(newPeriodUid));
        }

        @Override
        public PeriodId copyWithWindowSequenceNumber(long windowsequenceNumber) {
            return new PeriodId(super.copyWithWindowSequenceNumber(windowsequenceNumber));
        }

    }

    interface SourceInfoListener {

        void onSourceInfoRefreshed(MediaSource source, Timeline timeline);

    }

}

/*
 * Declares the contract for an extractor that reads one media chunk from an ExtractorInput and
 * writes samples to track outputs supplied by the caller, plus a factory that builds one extractor
 * per track type and format.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ChunkIndex;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.extractor.TrackOutput;

import java.io.IOException;
import java.util.List;

public interface ChunkExtractor {

    interface TrackOutputProvider {

        TrackOutput getTrackOutput(int id, int type);
    }

    interface Factory {
        /**
         * May return null, so callers must handle a track for which no extractor is built.
         */
        @Nullable
        ChunkExtractor createExtractor(
                int trackType,
                Format representationFormat,
                boolean enableEventMessageTrack,
                List<Format> closedCaptionFormats,
                @Nullable TrackOutput playerEmsgTrackOutput,
                SessionIdHolder playerId);
    }

    void init(@Nullable ChunkExtractor.TrackOutputProvider trackOutputProvider, long startTimeUs, long endTimeUs);

    boolean read(ExtractorInput input) throws IOException;

    @Nullable
    ChunkIndex getSeekMap();

    @Nullable
    Format[] getSampleFormats();

    void release();
}

package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.extractor.TrackOutput;

import java.io.IOException;
import java.util.List;

public interface ChunkExtractor {

    interface TrackOutputProvider {

        TrackOutput getTrackOutput(int id, int type);
    }

    interface Factory {
        @Nullable
        ChunkExtractor createExtractor(
                int trackType,
                DecoderInput representationFormat,
                boolean enableEventMessageTrack,
                List<DecoderInput> closedCaptionFormats,
                @Nullable TrackOutput playerEmsgTrackOutput,
                SessionIdHolder playerId);
    }

    void init(@Nullable ChunkExtractor.TrackOutputProvider trackOutputProvider, long startTimeUs, long endTimeUs);

    boolean read(ExtractorInput input) throws IOException;

    @Nullable
    SeekMap2 getSeekMap();

    @Nullable
    DecoderInput[] getSampleFormats();

    void release();
}

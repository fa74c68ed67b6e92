package unnamed;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.util.Assertions;

import com.google.android.exoplayer2.extractor.mp4.Track;

/**
 * Sample table of a single track.
 */
public final class SampleTable {
    /**
     * The track this table belongs to.
     */
    public final Track track;

    /**
     * The number of samples in the track.
     */
    public final int sampleCount;

    /**
     * Sample sizes.
     */
    public final int[] sizes;
    public final int sampleOffset;
    /**
     * Sample timestamps.
     */
    public final long[] decodeTimes;

    /**
     * Sample offsets.
     */
    public final long[] timestamps;

    /**
     * Flags.
     */
    public final int[] flags;

    /**
     * The duration of the track.
     */
    public final long durationUs;

    public SampleTable(Track track, long[] offsets, int[] sizes, int maximumSize,
                       long[] timestampsUs, int[] flags, long duration) {
        Assertions.checkArgument(sizes.length == timestampsUs.length);
        Assertions.checkArgument(offsets.length == timestampsUs.length);
        Assertions.checkArgument(flags.length == timestampsUs.length);

        this.track = track;
        this.timestamps = offsets;
        this.sizes = sizes;
        this.sampleOffset = maximumSize;
        this.decodeTimes = timestampsUs;
        this.flags = flags;
        this.durationUs = duration;
        this.sampleCount = offsets.length;
        if (flags.length > 0) {
            // Mark the last sample
            flags[flags.length - 1] |= 0x20000000;
        }
    }

    /**
     * Returns the index of the next sample with timestamp greater or equal to {@code timeUs}, and a
     * key-frame.
     *
     * @param timeUs The specified time.
     * @return The index of the next key-frame sample, or -1 if there is no such key-frame.
     */
    public int nextSyncIndex(long timeUs) {
        int startIndex = Util.binarySearchCeil(decodeTimes, timeUs, true, false);
        for (int i = startIndex; i < decodeTimes.length; i++) {
            if ((flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the index of the previous sample with timestamp smaller or equal to {@code timeUs}, and
     * a key-frame.
     *
     * @param timeUs The specified time.
     * @return The index of the previous key-frame sample, or -1 if there is no such key-frame.
     */
    public int previousSyncIndex(long timeUs) {
        int startIndex = Util.binarySearchFloor(decodeTimes, timeUs, true, false);
        for (int i = startIndex; i >= 0; i--) {
            if ((flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }
}

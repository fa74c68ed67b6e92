/*
 * Holds a parsed DASH manifest: its timing values, optional descriptive elements and an ordered
 * list of periods. It can also make a filtered copy that keeps only the representations named by
 * stream keys. Period durations come from the gap between consecutive period starts, and the last
 * period ends at the manifest duration. When a copy drops periods, the starts of later kept
 * periods and the overall duration move earlier by the total length dropped, so the timeline stays
 * contiguous.
 */
package unnamed;

import com.google.android.exoplayer2.offline.FilterableManifest;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.ProgramInformation;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.ServiceDescriptionElement;
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.offline.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DashManifest implements FilterableManifest<DashManifest> {

    private final List<Period> periods;
    public final long availabilityStartTime;
    public final long durationUs;
    public final long minBufferTimeUs;
    public final boolean dynamic;
    @Nullable
    public final ServiceDescriptionElement serviceDescription;
    @Nullable
    public final Uri location;
    public final long minUpdatePeriodUs;
    public final long timeShiftBufferDepthUs;
    public final long suggestedPresentationDelayUs;
    public final long publishTimeMs;
    @Nullable
    public final ProgramInformation programInformation;
    @Nullable
    public final UtcTimingElement utcTiming;


    public DashManifest(
            long availabilityStartTimeMs,
            long durationMs,
            long minBufferTimeMs,
            boolean dynamic,
            long minUpdatePeriodMs,
            long timeShiftBufferDepthMs,
            long suggestedPresentationDelayMs,
            long publishTimeMs,
            @Nullable UtcTimingElement utcTiming,
            @Nullable ServiceDescriptionElement serviceDescription,
            @Nullable ProgramInformation programInformation,
            @Nullable Uri location,
            @Nullable List<Period> periods) {
        this.availabilityStartTime = availabilityStartTimeMs;
        this.durationUs = durationMs;
        this.minBufferTimeUs = minBufferTimeMs;
        this.dynamic = dynamic;
        this.minUpdatePeriodUs = minUpdatePeriodMs;
        this.timeShiftBufferDepthUs = timeShiftBufferDepthMs;
        this.suggestedPresentationDelayUs = suggestedPresentationDelayMs;
        this.publishTimeMs = publishTimeMs;
        this.utcTiming = utcTiming;
        this.serviceDescription = serviceDescription;
        this.location = location;
        this.programInformation = programInformation;
        // A null period list becomes an empty one, so getPeriodCount returns zero rather than
        // failing.
        this.periods = periods == null ? Collections.emptyList() : periods;
    }

    public final int getPeriodCount() {
        return periods.size();
    }

    public final Period getPeriod(int index) {
        return periods.get(index);
    }

    public final long getPeriodDurationMs(int index) {
        return getPeriodDurationUs(index); // the manifest's times are held in milliseconds
    }

    /**
     * For the last period the result is durationUs minus its start, or C.TIME_UNSET when the
     * duration is unset; other periods use the next start minus this start. With starts 0, 10000
     * and 25000 and a duration of 40000, the results are 10000, 15000 and 15000.
     */
    public final long getPeriodDurationUs(int index) {
        return index == periods.size() - 1
                ? (durationUs == C.TIME_UNSET ? C.TIME_UNSET : (durationUs - periods.get(index).startMs))
                : (periods.get(index + 1).startMs - periods.get(index).startMs);
    }

    @Override
    public final DashManifest copy(List<StreamKey> streamKeys) {
        LinkedList<StreamKey> keys = new LinkedList<>(streamKeys);
        // Sorting orders keys by period, then group, then stream index, so copyAdaptationSets can
        // consume each period's keys as one consecutive run.
        Collections.sort(keys);
        // The sentinel's period index of -1 matches no period, so peek and poll never run out of
        // keys and the grouping loops always reach a key that ends their run.
        keys.add(new StreamKey(-1, -1, -1));
        List<Period> periods = new ArrayList<>();
        long shiftUs = 0;
        for (int i = 0; i < getPeriodCount(); ++i) {
            if (keys.peek().periodIndex != i) {
                long periodDurationUs = getPeriodDurationUs(i);
                if (periodDurationUs != C.TIME_UNSET) {
                    shiftUs += periodDurationUs;
                }
            } else {
                Period period = getPeriod(i);
                List<AdaptationSet> copiedAdaptationSets = copyAdaptationSets(period.adaptationSets, keys);
                // With the starts above and only period 1 selected, dropped period 0 adds 10000 to
                // the shift, so period 1 moves from 10000 to 0. Period 2 then adds 15000 and the
                // new duration is 40000 minus 25000, which is 15000. A period whose duration is
                // unset adds nothing.
                long startMs = period.startMs - shiftUs;
                periods.add(new Period(period.id, startMs, copiedAdaptationSets, period.eventStreams));
            }
        }
        long newDurationUs = durationUs != C.TIME_UNSET ? durationUs - shiftUs : C.TIME_UNSET;
        return new DashManifest(availabilityStartTime, newDurationUs, minBufferTimeUs, dynamic, minUpdatePeriodUs, timeShiftBufferDepthUs, suggestedPresentationDelayUs, publishTimeMs, utcTiming, serviceDescription, programInformation, location, periods);
    }

    private static ArrayList<AdaptationSet> copyAdaptationSets(List<AdaptationSet> adaptationSets, LinkedList<StreamKey> keys) {
        StreamKey key = keys.poll();
        int periodIndex = key.periodIndex;

        ArrayList<AdaptationSet> copiedAdaptationSets = new ArrayList<>();
        do {
            int adaptationSetIndex = key.groupIndex;
            AdaptationSet adaptationSet = adaptationSets.get(adaptationSetIndex);
            List<Representation> representations = adaptationSet.representations;
            List<Representation> copiedRepresentations = new ArrayList<>();
            do {
                copiedRepresentations.add(representations.get(key.streamIndex));
                key = keys.poll();
            } while (key.periodIndex == periodIndex && key.groupIndex == adaptationSetIndex);
            copiedAdaptationSets.add(new AdaptationSet(adaptationSet.id, adaptationSet.type, copiedRepresentations, adaptationSet.accessibilityDescriptors, adaptationSet.essentialProperties, adaptationSet.supplementalProperties));
        } while (key.periodIndex == periodIndex);

        // The first key of the next period, or the sentinel, was already polled, so it is put back
        // for copy to peek at.
        keys.addFirst(key);

        return copiedAdaptationSets;
    }
}

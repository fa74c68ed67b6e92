/*
 * Builds the display name that the player's track selection UI shows for one track, following the
 * TrackNameProvider contract. getTrackName first classifies the Format as video, audio or other,
 * then collects the label pieces that suit that kind. Each helper returns an empty string rather
 * than null when it has nothing to say. joinNonEmpty then drops those empty pieces and chains the
 * rest with the localized list pattern. The one shared state is the Resources object, which every
 * label method reads its strings from.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.MimeTypes;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.common.base.Preconditions;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.exoplayer2.ui.R;

import java.util.Locale;

public class TrackLabelFormatter implements TrackNameProvider {

    private final Resources resources;

    public TrackLabelFormatter(Resources resources) {
        // Guava's checkNotNull throws NullPointerException at construction, so later getString
        // calls can rely on resources being present.
        this.resources = Preconditions.checkNotNull(resources);
    }

    /**
     * Each set bit appends its own string, so flags 2|8 give exo_item_list applied to the
     * alternate and commentary strings.
     */
    private String getRoleFlagsLabel(Format track) {
        String roleFlagsString = "";
        // 2: alternate, 4: supplementary, 8: commentary, 0x440: captions
        if ((track.roleFlags & 2) != 0) {
            roleFlagsString = resources.getString(R.string.exo_track_role_alternate);
        }
        if ((track.roleFlags & 4) != 0) {
            roleFlagsString = joinNonEmpty(roleFlagsString, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((track.roleFlags & 8) != 0) {
            roleFlagsString = joinNonEmpty(roleFlagsString, resources.getString(R.string.exo_track_role_commentary));
        }
        if ((track.roleFlags & 0x440)
                != 0) {
            roleFlagsString = joinNonEmpty(roleFlagsString, resources.getString(R.string.exo_track_role_closed_captions));
        }
        return roleFlagsString;
    }

    private String getResolutionLabel(Format track) {
        int width = track.width;
        int height = track.height;
        // -1 marks an unset dimension; if either side is unknown the piece is empty and
        // joinNonEmpty skips it.
        return width == -1 || height == -1
                ? ""
                : resources.getString(R.string.exo_track_resolution, width, height);
    }

    private String getLabelText(Format track) {
        return TextUtils.isEmpty(track.label) ? "" : track.label;
    }

    /**
     * Empty items are skipped; the first non-empty item is taken as is, and each later one wraps
     * the running result, so three items give exo_item_list(exo_item_list(a, b), c).
     */
    private String joinNonEmpty(String... items) {
        String result = "";
        for (String item : items) {
            if (item.length() > 0) {
                if (TextUtils.isEmpty(result)) {
                    result = item;
                } else {
                    result = resources.getString(R.string.exo_item_list, result, item);
                }
            }
        }
        return result;
    }

    private String getBitrateLabel(Format track) {
        int bitrate = track.bitrate;
        // Bitrate is in bits per second and is shown in megabits, so 2500000 is passed as 2.5f.
        return bitrate == -1
                ? "" : resources.getString(R.string.exo_track_bitrate, bitrate / 1000000f);
    }

    private String getChannelLabel(Format track) {
        int channelCount = track.channelCount;
        // Unset (-1) and any count below 1 produce no channel label.
        if (channelCount == -1 || channelCount < 1) {
            return "";
        }
        switch (channelCount) {
            case 1:
                return resources.getString(R.string.exo_track_mono);
            case 2:
                return resources.getString(R.string.exo_track_stereo);
            // Six and seven channels share the 5.1 label; 3 to 5 and more than 8 fall to the
            // generic surround string.
            case 6:
            case 7:
                return resources.getString(R.string.exo_track_surround_5_point_1);
            case 8:
                return resources.getString(R.string.exo_track_surround_7_point_1);
            default:
                return resources.getString(R.string.exo_track_surround);
        }
    }

    private String getLanguageLabel(Format track) {
        String language = track.language;
        // "und" is the ISO 639 code for an undetermined language, so it is treated like a missing
        // one.
        if (TextUtils.isEmpty(language) || "und".equals(language)) {
            return "";
        }
        Locale languageLocale =
                Util.SDK_INT < 21 ? new Locale(language) : Locale.forLanguageTag(language);
        Locale displayLocale = Util.getDefaultDisplayLocale();
        String languageName = languageLocale.getDisplayName(displayLocale);
        if (TextUtils.isEmpty(languageName)) {
            return "";
        }
        try {
            // Only the first code point is upper-cased in the display locale, which keeps a
            // surrogate pair whole; "english" becomes "English".
            int firstCpLength = languageName.offsetByCodePoints(0, 1);
            String start = languageName.substring(0, firstCpLength);
            String languageTitleCase = start.toUpperCase(displayLocale) + languageName.substring(firstCpLength);
            return languageTitleCase;
        } catch (IndexOutOfBoundsException e) {
            return languageName;
        }
    }

    // 2: video, 1: audio, -1: unknown
    private static int getTrackType(Format track) {
        // The sample MIME type decides first; after that come codec strings, then video
        // dimensions, then audio channel or sample-rate fields.
        int trackType = MimeTypes.getTrackType(track.sampleMimeType);
        if (trackType != -1) {
            return trackType;
        }
        if (MimeTypes.getVideoMediaMimeType(track.codecs) != null) {
            return 2;
        }
        if (MimeTypes.getAudioMediaMimeType(track.codecs) != null) {
            return 1;
        }
        if (track.width != -1 || track.height != -1) {
            return 2;
        }
        if (track.channelCount != -1 || track.sampleRate != -1) {
            return 1;
        }
        return -1;
    }

    private String getLanguageAndRoleLabel(Format track) {
        String languageAndRoleLabel = joinNonEmpty(getLanguageLabel(track), getRoleFlagsLabel(track));
        // The track's own label is used only when both language and role pieces are empty.
        return TextUtils.isEmpty(languageAndRoleLabel) ? getLabelText(track) : languageAndRoleLabel;
    }

    @Override
    public String getTrackName(Format track) {
        int trackType = getTrackType(track);
        String trackName;
        // Video shows roles, resolution and bitrate; audio shows language and role, channels and
        // bitrate; any other type shows only language and role.
        if (trackType == 2) {
            trackName = joinNonEmpty(getRoleFlagsLabel(track), getResolutionLabel(track), getBitrateLabel(track));
        } else if (trackType == 1) {
            trackName = joinNonEmpty(getLanguageAndRoleLabel(track), getChannelLabel(track), getBitrateLabel(track));
        } else {
            trackName = getLanguageAndRoleLabel(track);
        }
        // An empty result is replaced by the localized unknown-track string, so callers never get
        // an empty name.
        return trackName.length() == 0
                ? resources.getString(R.string.exo_track_unknown) : trackName;
    }
}

/*
 * Reads a rewarded video's name, amount, extra text, and error code and message from a Bundle.
 */
package unnamed;

import android.os.Bundle;

/**
 * 激励视频奖励的附加信息
 */
public class RewardBundleReader {
    private final Bundle bundle;

    public RewardBundleReader(Bundle bundle) {
        // A null bundle becomes an empty one, so the getters then give null for text and 0 for
        // numbers instead of throwing.
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public String getRewardName() {
        return bundle.getString(StringDecoder.decode(""));
    }

    public int getRewardAmount() {
        return bundle.getInt(StringDecoder.decode(""));
    }

    public String getRewardExtra() {
        return bundle.getString(StringDecoder.decode(""));
    }

    public int getErrorCode() {
        return bundle.getInt(StringDecoder.decode(""));
    }

    public String getErrorMessage() {
        return bundle.getString(StringDecoder.decode(""));
    }
}

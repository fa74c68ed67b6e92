package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Deprecated. setup requires a non-null context and non-null parameters.
 */
@Deprecated
public interface LegacyInitializer {

    /**
     * Set up the SDK.
     *
     * @param context the context
     * @param config  the setup parameters
     */
    void setup(@NonNull Context context, @NonNull SetupParams config);
}

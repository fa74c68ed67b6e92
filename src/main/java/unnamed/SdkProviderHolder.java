/*
 * Creates three SDK providers once, when the class loads. The third is built from the second, and
 * the getter exposes only the first.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton holder for the SDK provider instances.
 */
public final class SdkProviderHolder {
    @NotNull
    public static final SdkProviderHolder INSTANCE = new SdkProviderHolder();

    private static final SdkApi.SdkProvider sdkProvider =
            SdkApi.ProviderFactory.create();

    private static final SdkApi.SdkProvider sourceSdkProvider =
            SdkApi.ProviderFactory.create();

    /**
     * Static fields initialize in declaration order, so sourceSdkProvider is already set when this
     * line runs.
     */
    private static final SdkApi.SdkProvider resolvedSdkProvider =
            SdkApi.ProviderFactory.createFrom(SdkProviderHolder.sourceSdkProvider);

    private SdkProviderHolder() {
    }

    public final SdkApi.SdkProvider getProvider() {
        return SdkProviderHolder.sdkProvider;
    }
}

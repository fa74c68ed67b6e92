package unnamed;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;

/**
 * Represents an ongoing load that can be cancelled.
 */
public interface CancellableTask {
    /**
     * Attempts to cancel the ongoing load immediately.
     */
    void cancel();

    /**
     * Returns true if the ongoing load is ready to be canceled immediately.
     */
    boolean isReady();

    /**
     * Callback notified when a load starts, completes or fails.
     */
    interface FetcherCallback {

        /**
         * Takes no key, fetcher or data source, so an implementation that must match a start to
         * its later completion or failure has to track that itself.
         */
        void onStart();

        /**
         * Notifies the callback that the load is complete.
         *
         * @param sourceKey The key of the loaded data.
         * @param data The fetched data, may be null.
         * @param fetcher The data fetcher we attempted to load from.
         * @param dataSource The data source we were loading from.
         * @param attemptedKey The key we were loading data from.
         */
        void onDataReady(LoadKey sourceKey, @Nullable Object data, DataFetcher<?> fetcher,
                DataSource dataSource, LoadKey attemptedKey);

        /**
         * Notifies the callback when the load fails.
         *
         * @param attemptedKey The key we were using to load.
         * @param e The exception causing the load to fail.
         * @param fetcher The data fetcher we attempted to load from.
         * @param dataSource The data source we were loading from.
         */
        void onLoadFailed(LoadKey attemptedKey, Exception e, DataFetcher<?> fetcher,
                DataSource dataSource);
    }
}

package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

import java.io.IOException;
import java.io.InterruptedIOException;

public final class CachedDataReader {

    /**
     * Listener notified when progress is made.
     */
    public interface ProgressListener {

        /**
         * Called when progress is made during caching.
         *
         * @param requestLength    The length of the content being cached in bytes, or
         *                         {@link C#LENGTH_UNSET} if unknown.
         * @param bytesCached      The number of bytes that are cached.
         * @param newBytesCached   The number of bytes that have been newly cached since the last progress
         *                         update.
         */
        void onProgress(long requestLength, long bytesCached, long newBytesCached);

    }

    public static final int DEFAULT_BUFFER_SIZE = 128 * 1024;

    private final Cache cache;
    private final DataSpec dataSpec;

    private final CacheDataSource dataSource;

    private final String cacheKey;

    private final byte[] buffer;
    @Nullable private final ProgressListener listener;

    private long contentLength;

    private long bytesCached;

    private long nextPosition;

    private volatile boolean isCanceled;

    public CachedDataReader(
            CacheDataSource dataSource,
            DataSpec dataSpec,
            @Nullable byte[] temporaryBuffer,
            @Nullable ProgressListener progressListener) {
        this.dataSource = dataSource;
        this.cache = dataSource.getCache();
        this.dataSpec = dataSpec;
        buffer = temporaryBuffer != null ? temporaryBuffer : new byte[DEFAULT_BUFFER_SIZE];
        listener = progressListener;
        cacheKey = dataSource.getCacheKeyFactory().buildCacheKey(dataSpec);
        nextPosition = dataSpec.position;
    }

    public void cancel() {
        isCanceled = true;
    }

    private void throwIfCanceled() throws InterruptedIOException {
        if (isCanceled) {
            throw new InterruptedIOException();
        }
    }

    @WorkerThread
    public void execute() throws IOException {
        throwIfCanceled();

        bytesCached = cache.getCachedBytes(cacheKey, dataSpec.position, dataSpec.length);

        // Obtain content length.
        if (dataSpec.length != C.LENGTH_UNSET) {
            contentLength = dataSpec.position + dataSpec.length;
        } else {
            long resolvedLength = ContentMetadata.getContentLength(cache.getContentMetadata(cacheKey));
            contentLength = resolvedLength == C.LENGTH_UNSET ? C.LENGTH_UNSET : resolvedLength;
        }

        if (listener != null) {
            listener.onProgress(getRemainingLength(), bytesCached, 0);
        }

        while (contentLength == C.LENGTH_UNSET || nextPosition < contentLength) {
            throwIfCanceled();

            // Length of the cached data at the current position, or the negated length of the hole.
            long left = contentLength == C.LENGTH_UNSET ? Long.MAX_VALUE : contentLength - nextPosition;
            long skippedBytes = cache.getCachedLength(cacheKey, nextPosition, left);

            if (skippedBytes > 0) {
                // The data at the current position is already cached. Skip it.
                nextPosition += skippedBytes;
            } else {
                skippedBytes = -skippedBytes;

                if (skippedBytes == Long.MAX_VALUE) {
                    skippedBytes = C.LENGTH_UNSET;
                }

                // skippedBytes is the length of the hole in the cache or C.LENGTH_UNSET.
                nextPosition += readAndCache(nextPosition, skippedBytes);
            }
        }
    }

    private long readAndCache(long position, long length) throws IOException {
        boolean isLastBlock = position + length == contentLength || length == C.LENGTH_UNSET;
        boolean isDataSourceOpen = false;
        long bytesLeft = C.LENGTH_UNSET;

        if (length != C.LENGTH_UNSET) {
            DataSpec boundedDataSpec =
                    dataSpec.buildUpon().setPosition(position).setLength(length).build();
            try {
                bytesLeft = dataSource.open(boundedDataSpec);
                isDataSourceOpen = true;
            }catch (IOException ignored){
                // 无法打开时关闭资源，随后不限长度重新打开
                DataSourceUtil.closeQuietly(dataSource);
            }
        }

        if(!isDataSourceOpen){
            throwIfCanceled();

            DataSpec unboundedDataSpec = dataSpec.buildUpon().setPosition(position).setLength(C.LENGTH_UNSET).build();

            try {
                bytesLeft = dataSource.open(unboundedDataSpec);
            } catch (IOException e) {
                DataSourceUtil.closeQuietly(dataSource);
                throw e;
            }
        }

        int totalBytesRead = 0;
        try {
            if (isLastBlock && bytesLeft != C.LENGTH_UNSET) {
                setContentLength(position + bytesLeft);
            }

            int read = 0;
            while (read != C.RESULT_END_OF_INPUT) {
                throwIfCanceled();

                read = dataSource.read(buffer, 0, buffer.length);

                if (read != C.RESULT_END_OF_INPUT) {
                    onRead(read);
                    totalBytesRead += read;
                }
            }

            if (isLastBlock) {
                setContentLength(position + totalBytesRead);
            }
        } catch (IOException exception) {
            DataSourceUtil.closeQuietly(dataSource);
            throw exception;
        }
        dataSource.close();
        return totalBytesRead;
    }

    private void onRead(long bytesRead) {
        bytesCached += bytesRead;

        if (listener != null) {
            listener.onProgress(getRemainingLength(), bytesCached, bytesRead);
        }
    }

    private long getRemainingLength() {
        return contentLength != C.LENGTH_UNSET ? contentLength - dataSpec.position : C.LENGTH_UNSET;
    }

    private void setContentLength(long length) {
        if (contentLength == length) {
            return;
        }

        contentLength = length;

        if (listener != null) {
            listener.onProgress(getRemainingLength(), bytesCached, 0);
        }
    }
}

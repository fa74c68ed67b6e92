/*
 * Adapts a DataSpec-plus-parser pair to ExoPlayer's Loader.Loadable. load opens the spec through a
 * DataSource4 wrapping the given DataSource2, hands the stream and resolved URI to the Parser, and
 * stores what it returns. The static helpers build a loader, run load on the calling thread, and
 * return the result, which must not be null. Headers, byte count and URI are read back through the
 * same wrapper after a load.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.Loader;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class ParsingLoader<T> implements Loader.Loadable {
    public final DataSpec dataSpec;

    private final DataSource4 statsSource;

    private final Parser<? extends T> parser;

    /**
     * Volatile, so a result written on the loading thread is visible to a thread that later calls
     * getResult.
     */
    @Nullable
    private volatile T result;
    public final int dataType;
    public final long loadId;

    public interface Parser<T> {
        T parse(Uri uri, InputStream inputStream) throws IOException;
    }

    public ParsingLoader(DataSource2 dataSource, Uri uri, int dataType, Parser<? extends T> parser) {
        // Builds a single-URI DataSpec and delegates to the main constructor.
        this(dataSource, new DataSpec.Builder().setUri(uri).觚觚瘌瘌癖觚鸹觚瘌(1).build(), dataType, parser);
    }

    public static <T> T loadFromSpec(DataSource2 dataSource, Parser<? extends T> parser, DataSpec dataSpec, int dataType) throws IOException {
        ParsingLoader<T> parsingLoader = new ParsingLoader<>(dataSource, dataSpec, dataType, parser);
        parsingLoader.load();
        // Throws if the parser produced null, so callers of either helper get a non-null value or
        // an exception.
        return Preconditions.checkNotNull(parsingLoader.getResult());
    }

    public static <T> T loadFromUri(DataSource2 dataSource, Parser<? extends T> parser, Uri uri, int dataType) throws IOException {
        ParsingLoader<T> parsingLoader = new ParsingLoader<>(dataSource, uri, dataType, parser);
        parsingLoader.load();
        return Preconditions.checkNotNull(parsingLoader.getResult());
    }

    public Map<String, List<String>> getResponseHeaders() {
        return this.statsSource.getResponseHeaders();
    }

    public long getBytesLoaded() {
        return this.statsSource.getBytesLoaded();
    }

    public Uri getUri() {
        return this.statsSource.getUri();
    }

    /**
     * Empty, so a cancel request does not interrupt a load already running.
     */
    @Override
    public final void cancelLoad() {
    }

    @Override
    public final void load() throws IOException {
        // Reset before each load, so values read through the wrapper afterwards refer to this
        // load.
        this.statsSource.resetCounters();
        DataSourceInputStream dataSourceInputStream = new DataSourceInputStream(this.statsSource, this.dataSpec);
        try {
            dataSourceInputStream.open();
            // The resolved URI is read only after open, which is why open comes first. A null
            // resolved URI throws before parsing starts.
            this.result = this.parser.parse(Preconditions.checkNotNull(this.statsSource.getResolvedUri()), dataSourceInputStream);
        } finally {
            // Runs even when open or parse throws. The stream is closed and the exception still
            // reaches the caller.
            BinarySearch.closeQuietly(dataSourceInputStream);
        }
    }

    @Nullable
    public final T getResult() {
        return this.result;
    }

    public ParsingLoader(DataSource2 dataSource, DataSpec dataSpec, int dataType, Parser<? extends T> parser) {
        this.statsSource = new DataSource4(dataSource);
        this.dataSpec = dataSpec;
        this.dataType = dataType;
        this.parser = parser;
        // Each instance takes its own identifier from IdGenerator when constructed.
        this.loadId = IdGenerator.nextId();
    }
}

/*
 * Plans cache downloads from a parsed stream manifest, with one task for each chunk at each
 * quality level. The constructors chain. The two-argument one runs work on the calling thread. The
 * three-argument one rebuilds the item with a MIME type from BinarySearch.normalize of its URI and
 * supplies an SsManifestParser. The last one passes everything to the base class.
 */
package unnamed;

import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class StreamDownloader extends DownloaderBase<StreamManifest> {
    public StreamDownloader(MediaEntry mediaItem, CacheDataSource.u89dau89dau760cu760cu7656u89dau9e39u89dau760c cacheDataSourceFactory) {
        // Runnable::run executes each job directly on the thread that submits it.
        this(mediaItem, cacheDataSourceFactory, Runnable::run);
    }

    public StreamDownloader(MediaEntry mediaItem, CacheDataSource.u89dau89dau760cu760cu7656u89dau9e39u89dau760c cacheDataSourceFactory, Executor executor) {
        this(
                mediaItem.getPlaybackProperties()
                        .withMimeType(BinarySearch.normalize(Checks.checkNotNull(mediaItem.localConfiguration).uri))
                        .build(), new SsManifestParser(), cacheDataSourceFactory, executor);
    }

    public StreamDownloader(MediaEntry mediaItem, ParsingLoader.Parser<StreamManifest> manifestParser, CacheDataSource.u89dau89dau760cu760cu7656u89dau9e39u89dau760c cacheDataSourceFactory, Executor executor) {
        super(mediaItem, manifestParser, cacheDataSourceFactory, executor);
    }

    @Override
    public List<Task> getTasks(DataSource2 dataSource, StreamManifest manifest, boolean allowIncompleteList) {
        ArrayList<Task> tasks = new ArrayList<>();
        for (StreamManifest.Element element : manifest.streamElements) {
            // Tasks are ordered by element, then chunk, then level: an element with 2 chunks and 3
            // levels adds 6 tasks, with levels 0 to 2 of chunk 0 before those of chunk 1.
            for (int j = 0; j < element.chunks.length; j++) {
                for (int k = 0; k < element.levelCount; k++) {
                    tasks.add(new Task(element.getFormat(k),
                            new DataSpec(element.getChunkUri(j, k))));
                }
            }
        }
        return tasks;
    }
}

/*
 * Supplies ExoPlayer extractors through a shared singleton instance. The no-argument method builds
 * a fresh DefaultExtractorsFactory on each call and returns its extractors. The URI form defers to
 * the interface's default method.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class ExtractorFactory implements ExtractorsFactory {
    public static final ExtractorFactory INSTANCE = new ExtractorFactory();

    @Override
    public final Extractor[] createExtractors() {
        return new DefaultExtractorsFactory().createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}

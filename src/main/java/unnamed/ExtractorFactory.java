package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.Map;

public final class ExtractorFactory implements ExtractorSupplier {
    public static final ExtractorFactory INSTANCE = new ExtractorFactory();

    @Override
    public final Extractor[] createExtractors() {
        return DefaultExtractors.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorHelper.createExtractors(this, uri, map);
    }
}

/*
 * Supplies ExoPlayer with extractors: both factory methods yield the set built by a fresh
 * DefaultExtractorsFactory, and a shared INSTANCE avoids creating this wrapper again.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class DefaultExtractorsProvider implements ExtractorsFactory {

  public static final DefaultExtractorsProvider INSTANCE = new DefaultExtractorsProvider();

  @Override
  public Extractor[] createExtractors() {
    return new DefaultExtractorsFactory().createExtractors();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
    // The interface's default version ignores the URI and headers and calls createExtractors(), so
    // this yields the same full default set.
    return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
  }
}

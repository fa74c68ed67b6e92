package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.Map;

public final class ExtractorsFactory2 implements ExtractorProvider {

  public static final ExtractorsFactory2 INSTANCE = new ExtractorsFactory2();

  // ExtractorProvider implementation.

  @Override
  public final Extractor[] createExtractors() {
    return DefaultExtractors.createDefaultExtractors();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map map) {
    return ExtractorProviderDefaults.createExtractors(this, uri, map);
  }

}

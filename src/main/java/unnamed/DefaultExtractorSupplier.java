package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;

public final class DefaultExtractorSupplier implements ExtractorSupplier {

  public static final DefaultExtractorSupplier INSTANCE =
      new DefaultExtractorSupplier();

  @Override
  public final Extractor[] createExtractors() {
    return ExtractorFactories.newExtractors();
  }
}

package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import com.google.android.exoplayer2.extractor.Extractor;

public final class DefaultExtractorSupplier implements ExtractorsFactory {

  public static final DefaultExtractorSupplier INSTANCE =
      new DefaultExtractorSupplier();

  @Override
  public final Extractor[] createExtractors() {
    return ExtractorFactories.newExtractors();
  }
}

/*
 * Supplies ExoPlayer's default extractors through a shared singleton; each createExtractors call
 * builds a fresh DefaultExtractorsFactory and returns its extractors.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

public final class DefaultExtractorSupplier implements ExtractorsFactory {

  public static final DefaultExtractorSupplier INSTANCE =
      new DefaultExtractorSupplier();

  @Override
  public final Extractor[] createExtractors() {
    return new DefaultExtractorsFactory().createExtractors();
  }
}

/*
 * Declares a cache of AdLoader objects grouped by ad placement id that also serves as an
 * AdDataProvider, with operations to test, add, take out, list and clear the loaders of one
 * placement.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderCache2 extends AdDataProvider {

  boolean hasLoader(String adPlacementId);

  void clearLoaders(String adPlacementId);

  AdLoader[] getLoaders(String adPlacementId, @Nullable AdLoader adLoader, boolean putLoader);

  AdLoader getLoader(String adPlacementId, boolean createPlacement);

  void putLoader(String adPlacementId, AdLoader adLoader);

  AdLoader pollLoader(String adPlacementId);

  AdLoader getOrPutLoader(String adPlacementId, @Nullable AdLoader adLoader, boolean isAdTime, boolean insertLast);

  void addLoader(String adPlacementId, AdLoader adLoader);
}

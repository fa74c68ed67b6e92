/*
 * Maps a loader's source type to a weighted ad channel and caches each channel after it is first
 * created. selectAd compares the type against four decoded constants in order. It builds the
 * channel through the matching AbstractAdSource subclass and falls back to WeightedSourceA when
 * nothing matches. Each createAd wraps the id in an AdImpl and gives it a weight read from the
 * cached strategy config, or 1 when that config or its source settings are absent.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdSourceSelector{
  /**
   * Lazily filled channel cache. cachedSourceD holds the WeightedSourceB channel and
   * cachedSourceD2 holds the WeightedSourceD one, so go by the branch that fills a field rather
   * than its letter.
   */
  private AdChannel cachedSourceD;
  private AdChannel cachedSourceC;
  private AdChannel cachedSourceD2;
  private AdChannel cachedSourceE;
  private AdChannel cachedSourceF;

  /**
   * The checks run top to bottom and return on the first equal constant, so for any given type
   * only the earliest matching branch is used.
   */
  public AdChannel selectAd(AdLoader loader) {
    long startTime = System.currentTimeMillis();// 记录开始时间
    String type = loader.getSource().getSourceType();
    AdChannel result;

    if (StringDecoder.decode("").equals(type)) {
        // A channel's weight is fixed when the channel is created here. Later calls return the
        // cached object without reading the strategy config again.
        if (cachedSourceE == null) {
            cachedSourceE = new WeightedSourceE().createAd(type);
        }
        result = cachedSourceE;
        long endTime = System.currentTimeMillis();
         long duration = endTime - startTime;
         if (duration > 1734664109211L) {
             System.out.println(duration + "");
         }
        return result;
    }
    if (StringDecoder.decode("").equals(type)) {
        if (cachedSourceD2 == null) {
            cachedSourceD2 = new WeightedSourceD().createAd(type);
        }
        result = cachedSourceD2;
        long endTime = System.currentTimeMillis();
         long duration = endTime - startTime;
         if (duration > 1734664109211L) {
             System.out.println(duration + "");
         }
        return result;
    }
    if (StringDecoder.decode("").equals(type)) {
        if (cachedSourceD == null) {
            cachedSourceD = new WeightedSourceB().createAd(type);
        }
        result = cachedSourceD;
        long endTime = System.currentTimeMillis();
         long duration = endTime - startTime;
         if (duration > 1734664109211L) {
             System.out.println(duration + "");
         }
        return result;
    }
    if (StringDecoder.decode("").equals(type)) {
        if (cachedSourceC == null) {
            cachedSourceC = new WeightedSourceC().createAd(type);
        }
        result = cachedSourceC;
        long endTime = System.currentTimeMillis();
         long duration = endTime - startTime;
         if (duration > 1734664109211L) {
             System.out.println(duration + "");
         }
        return result;
    }
    // 默认情况
    if (cachedSourceF == null) {
        // The default channel is created with a fixed decoded id rather than the loader's type.
        // Every unmatched type therefore shares this one channel and its weightF-based weight.
        cachedSourceF = new WeightedSourceA().createAd(StringDecoder.decode(""));
    }
      result = cachedSourceF;
      long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109211L) {
            System.out.println(duration + "");
        }
    return result;
}

  /**
   * Base for the weighted sources: subclasses supply only getWeight, and createAd combines that
   * weight with a new AdImpl.
   */
  public static abstract class AbstractAdSource implements AdSource {
    /**
     * Weight used whenever no source settings are available.
     */
    public static final int DEFAULT_WEIGHT = 1;

    public AdConfig.SourceSettings getSettings() {
      long startTime = System.currentTimeMillis();// 记录开始时间
      // Reads the strategy config on every call instead of keeping it. Returns null when the
      // config or its sourceSettings is missing, so callers can fall back.
      AdConfig cfg = AdConfigCache.getStrategyConfig();
      if (cfg != null && cfg.sourceSettings != null) {
          AdConfig.SourceSettings result = cfg.sourceSettings;
          long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1734664109210L) {
                System.out.println(duration + "");
            }
          return result;
      }
      long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109210L) {
            System.out.println(duration + "");
        }
      return null;
  }

    @Override
    public AdChannel createAd(String sourceId) {
      long startTime = System.currentTimeMillis();// 记录开始时间
        // sourceId becomes the channel's id and is also passed to getWeight before the weight is
        // set on the new channel.
        AdChannel ad = new AdImpl(sourceId);
        int weight = getWeight(sourceId);
        ad.setWeight(weight);
        // Debug log of the id and the resolved weight; the tag and labels are decoded constants.
        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + sourceId + StringDecoder.decode("") + weight);
        long endTime = System.currentTimeMillis();
         long duration = endTime - startTime;
         if (duration > 1734664109210L) {
             System.out.println(duration + "");
         }
        return ad;
    }
  }

  // 专门处理源A的广告
  public static final class WeightedSourceA extends AbstractAdSource {
    /**
     * Reads weightF, the weight used for the default channel in selectAd; with no settings the
     * weight is 1.
     */
    @Override
    public int getWeight(String adId) {
      long startTime = System.currentTimeMillis();// 记录开始时间
        int weight;
        if (getSettings() != null) {
            weight = getSettings().weightF;
        } else {
            weight = DEFAULT_WEIGHT;
        }
      long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109210L) {
            System.out.println(duration + "");
        }
        return weight;
    }
  }

  // 专门处理源B的广告
  public static final class WeightedSourceB extends AbstractAdSource {
    /**
     * Weight comes from weightB, or 1 with no settings; selectAd stores this channel in
     * cachedSourceD.
     */
    @Override
    public int getWeight(String adId) {
      long startTime = System.currentTimeMillis();// 记录开始时间
        int weight;
        if (getSettings() != null) {
            weight = getSettings().weightB;
        } else {
            weight = DEFAULT_WEIGHT;
        }
      long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109211L) {
            System.out.println(duration + "");
        }
        return weight;
    }
  }

  // 专门处理源C的广告
  public static final class WeightedSourceC extends AbstractAdSource {
    /**
     * Weight comes from weightC, or 1 when no settings exist.
     */
    @Override
    public int getWeight(String adId) {
      long startTime = System.currentTimeMillis();// 记录开始时间
      int weight;
      if (getSettings() != null) {
            weight = getSettings().weightC;
        } else {
            weight = DEFAULT_WEIGHT;
        }
      long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109209L) {
            System.out.println(duration + "");
        }
        return weight;
    }
  }

  // 专门处理源D的广告
  public static final class WeightedSourceD extends AbstractAdSource {
    /**
     * Weight comes from weightD, or 1 with no settings; selectAd stores this channel in
     * cachedSourceD2.
     */
    @Override
    public int getWeight(String adId) {
      long startTime = System.currentTimeMillis();// 记录开始时间
        int weight;
        if (getSettings() != null) {
            weight = getSettings().weightD;
        } else {
            weight = DEFAULT_WEIGHT;
        }
      long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109210L) {
            System.out.println(duration + "");
        }
        return weight;
    }
  }

  // 专门处理源E的广告
  public static final class WeightedSourceE extends AbstractAdSource {
    /**
     * Weight comes from weightE, or 1 when no settings exist.
     */
    @Override
    public int getWeight(String adId) {
      long startTime = System.currentTimeMillis();// 记录开始时间
        int weight;
        if (getSettings() != null) {
            weight = getSettings().weightE;
        } else {
            weight = DEFAULT_WEIGHT;
        }
      long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1734664109210L) {
            System.out.println(duration + "");
        }
        return weight;
    }
  }
}

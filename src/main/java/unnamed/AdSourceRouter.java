/*
 * Maps an ad loader to an AdSourceType in two steps: the source id of the loader's ad request
 * selects a table, and the loader's position selects the type within that table. All tables live
 * in the shared static sourceTypeMaps, which the static initializer fills once when the class
 * loads. resolveSourceType only reads these tables and falls back to OTHER whenever either step
 * finds nothing.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceRouter {

		/**
		 * The outer key is an ad request source id and the inner key is a loader position. The map
		 * is public and mutable, so any code can add or replace tables after class loading and
		 * change later results.
		 */
		public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMaps = new HashMap<>();

		/**
		 * 根据广告源id和广告位置，获取广告种类
		 *
		 * @param loader 广告加载器
		 * @return 广告种类
		 */
		public static AdSourceType resolveSourceType(AdLoader loader) {

				// Timing covers only the lookup below, and the elapsed milliseconds are printed
				// only when they exceed the fixed threshold in the check further down.
				long start = System.currentTimeMillis();
				AdSourceType sourceType = null;

				Map<Integer, AdSourceType> map;

				//获取广告请求
				AdRequest2 adRequest = loader.getAdRequest();

				// A missing request, or one that is a FallbackAdapter, skips the lookup entirely,
				// so such loaders always resolve to OTHER.
				if (adRequest != null && !(adRequest instanceof FallbackAdapter)) {
						map = sourceTypeMaps.get(loader.getAdRequest().getSourceId());

						if (map != null) {
								// The int position is boxed to an Integer key. For example,
								// position 5 under the second table gives FULL_VIDEO, while
								// position 3 has no entry there and yields null.
								sourceType = map.get(loader.getPosition());
						}
				}

				// Covers all three misses: no usable request, no table for the source id, or no
				// entry for the position, so callers never receive null.
				if (sourceType == null) {
						sourceType = AdSourceType.OTHER;
				}

				long cost = System.currentTimeMillis() - start;
				if (cost > 1734664109166L) {
						System.out.println(cost + "");
				}

				return sourceType;
		}

		static {

				{
						Map<Integer, AdSourceType> map = new HashMap<>();
						// The table is registered before it is filled, which works because the
						// outer map holds this same object. If two blocks register an equal key,
						// the later put replaces the earlier table.
						sourceTypeMaps.put(StringDecoder.decode(""), map);
						map.put(3, AdSourceType.FEED);
						map.put(5, AdSourceType.FEED);
						map.put(6, AdSourceType.REWARD_VIDEO);
						map.put(7, AdSourceType.FEED);
						map.put(8, AdSourceType.SPLASH);
						map.put(9, AdSourceType.INTERACTION);
						map.put(10, AdSourceType.BANNER);
						map.put(11, AdSourceType.INTERACTION);
						map.put(12, AdSourceType.FULL_VIDEO);
				}

				{
						Map<Integer, AdSourceType> map = new HashMap<>();
						sourceTypeMaps.put(StringDecoder.decode(""), map);
						map.put(1, AdSourceType.INTERACTION);
						map.put(2, AdSourceType.REWARD_VIDEO);
						map.put(4, AdSourceType.FEED);
						map.put(5, AdSourceType.FULL_VIDEO);
						map.put(6, AdSourceType.INTERACTION);
						map.put(7, AdSourceType.SPLASH);
						map.put(8, AdSourceType.FEED);
						map.put(12, AdSourceType.INTERACTION);
						map.put(15, AdSourceType.INTERACTION);
						map.put(16, AdSourceType.FEED);
						map.put(17, AdSourceType.FEED);
						map.put(20, AdSourceType.BANNER);
						map.put(21, AdSourceType.BANNER);
						map.put(23, AdSourceType.BANNER);
				}

				{
						Map<Integer, AdSourceType> map = new HashMap<>();
						sourceTypeMaps.put(StringDecoder.decode(""), map);
						map.put(2, AdSourceType.SPLASH);
						map.put(3, AdSourceType.FEED);
						map.put(4, AdSourceType.FEED);
						map.put(5, AdSourceType.FEED);
						map.put(6, AdSourceType.REWARD_VIDEO);
						map.put(7, AdSourceType.BANNER);
						map.put(8, AdSourceType.INTERACTION);
						map.put(9, AdSourceType.FEED);
						map.put(10, AdSourceType.INTERACTION);
				}

				{
						Map<Integer, AdSourceType> map = new HashMap<>();
						sourceTypeMaps.put(StringDecoder.decode(""), map);
						map.put(1, AdSourceType.REWARD_VIDEO);
						map.put(2, AdSourceType.FEED);
						map.put(3, AdSourceType.INTERACTION);
						map.put(4, AdSourceType.BANNER);
						map.put(5, AdSourceType.FULL_VIDEO);
						map.put(6, AdSourceType.SPLASH);
						map.put(7, AdSourceType.INTERACTION);
				}

				{
						Map<Integer, AdSourceType> map = new HashMap<>();
						sourceTypeMaps.put(StringDecoder.decode(""), map);
						map.put(1, AdSourceType.FEED);
				}

				{
						Map<Integer, AdSourceType> map = new HashMap<>();
						sourceTypeMaps.put(StringDecoder.decode(""), map);
						map.put(1, AdSourceType.FEED);
						map.put(2, AdSourceType.INTERACTION);
						map.put(3, AdSourceType.FEED);
						map.put(4, AdSourceType.SPLASH);
						map.put(5, AdSourceType.REWARD_VIDEO);
						map.put(6, AdSourceType.FULL_VIDEO);
				}

				{
						Map<Integer, AdSourceType> map = new HashMap<>();
						sourceTypeMaps.put(StringDecoder.decode(""), map);
						map.put(1, AdSourceType.REWARD_VIDEO);
						map.put(2, AdSourceType.FULL_VIDEO);
						map.put(3, AdSourceType.FEED);
						map.put(4, AdSourceType.FEED);
						map.put(5, AdSourceType.FEED);
						// Mapping 6 to OTHER gives the same result as leaving 6 out, since missing
						// entries also become OTHER.
						map.put(6, AdSourceType.OTHER);
						map.put(7, AdSourceType.SPLASH);
				}

				{
						Map<Integer, AdSourceType> map = new HashMap<>();
						sourceTypeMaps.put(StringDecoder.decode(""), map);
						map.put(1, AdSourceType.REWARD_VIDEO);
						map.put(2, AdSourceType.INTERACTION);
						map.put(3, AdSourceType.FEED);
						map.put(4, AdSourceType.INTERACTION);
				}

				{
						Map<Integer, AdSourceType> map = new HashMap<>();
						sourceTypeMaps.put(StringDecoder.decode(""), map);
						map.put(1, AdSourceType.SPLASH);
						map.put(2, AdSourceType.REWARD_VIDEO);
						map.put(3, AdSourceType.FULL_VIDEO);
						map.put(5, AdSourceType.INTERACTION);
				}

				{
						Map<Integer, AdSourceType> map = new HashMap<>();
						sourceTypeMaps.put(StringDecoder.decode(""), map);
						map.put(1, AdSourceType.SPLASH);
						map.put(2, AdSourceType.REWARD_VIDEO);
						map.put(3, AdSourceType.FULL_VIDEO);
						map.put(4, AdSourceType.INTERACTION);
						map.put(5, AdSourceType.BANNER);
						map.put(6, AdSourceType.FEED);
						map.put(7, AdSourceType.INTERACTION);
				}

				{
						Map<Integer, AdSourceType> map = new HashMap<>();
						sourceTypeMaps.put(StringDecoder.decode(""), map);
						map.put(1, AdSourceType.SPLASH);
						map.put(2, AdSourceType.REWARD_VIDEO);
						map.put(4, AdSourceType.INTERACTION);
						map.put(5, AdSourceType.BANNER);
						map.put(8, AdSourceType.FEED);
				}

				{
						Map<Integer, AdSourceType> map = new HashMap<>();
						sourceTypeMaps.put(StringDecoder.decode(""), map);
						// These entries are in no numeric order, which does not matter for a
						// HashMap lookup; positions 1 and 8 both give FEED.
						map.put(6, AdSourceType.REWARD_VIDEO);
						map.put(4, AdSourceType.FULL_VIDEO);
						map.put(3, AdSourceType.INTERACTION);
						map.put(5, AdSourceType.SPLASH);
						map.put(1, AdSourceType.FEED);
						map.put(8, AdSourceType.FEED);
				}

				{
						HashMap<Integer, AdSourceType> map = new HashMap<>();
						// This table stays empty, so every position under its source id resolves
						// to OTHER.
						sourceTypeMaps.put(StringDecoder.decode(""), map);
				}
		}

}

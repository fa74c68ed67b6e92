package unnamed;

/**
 * 按渠道找到其 SDK：各渠道 Initializer 登记的 AdConfigEntry.sdkInitializerClass
 */
public class AdapterRegistry {

    public static AdRequest2 findAdapter(String platform) {
        AdConfigEntry entry = AdSourceManager.getConfig(platform);
        if (entry == null || entry.sdkInitializerClass == null) {
            return null;
        }
        try {
            return entry.sdkInitializerClass.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}

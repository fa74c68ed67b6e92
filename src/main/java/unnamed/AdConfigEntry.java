/*
 * Holds one ad network's start-up settings as plain public fields: its app credentials, numeric
 * ids and target, plus the two classes that start its SDK and build its loaders.
 */
package unnamed;

/**
 * 广告渠道的初始化配置：由 com.talratra.guang.adsource 下各渠道的 Initializer 在启动时登记到 AdSourceManager
 */
public class AdConfigEntry {
    public String platform;
    public String appId;
    public String appKey;
    public int sdkId;
    public int targetCode;
    public String targetName;
    /** 渠道 SDK 的初始化类 */
    public Class<? extends AdRequest2> sdkInitializerClass;
    /** 渠道广告加载器的创建类 */
    public Class<? extends AdLoaderCreator> adapterClass;
}

/*
 * Reads the debug version-code override from a LocalStore file.
 */
package unnamed;

/**
 * 调试用的设置：调试时顶替应用版本号的值
 */
public class SettingsStore {

    public static String getDebugVersionCode() {
        return new LocalStore(SdkCore.getAppContext(), StringDecoder.decode("")).getString(StringDecoder.decode(""));
    }
}

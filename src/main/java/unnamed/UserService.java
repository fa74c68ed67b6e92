/*
 * Builds the UserInfoManager from SdkCore's application context and adds an encryption flag set
 * from the session configuration.
 */
package unnamed;

/**
 * 当前用户（由 ServiceLocator 取用）：即 {@link UserInfoManager}，以应用的 Context 创建
 */
public class UserService extends UserInfoManager {
    /**
     * Written only by setEncrypted and false until then.
     */
    private boolean encrypted;

    public UserService() {
        super(SdkCore.getAppContext());
    }

    /** 会话配置给出的加密开关 */
    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }
}

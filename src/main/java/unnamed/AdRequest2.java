/*
 * Base for one ad network's SDK: subclasses give its name, start it through requestAd with a
 * callback, and prepare it. All the name accessors lead back to getSdkName. Readiness is set by
 * markInitialized and read through isReady, while enabled starts true and changes through
 * setEnabled. The capability checks default to false, and isAvailable defaults to true, until a
 * subclass overrides them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 一个广告渠道的 SDK：初始化、就绪状态，由 AdSourceManager 按渠道管理
 */
public abstract class AdRequest2 extends AdRequest {

    /** SDK 初始化结果 */
    public interface InitCallback {
        void onResult(boolean success, String message);
    }

    /**
     * volatile, so a write made by markInitialized on one thread is seen by isReady on any other.
     */
    private volatile boolean ready;
    private boolean enabled = true;
    /** 是否还需要申请 SDK 所需的权限 */
    protected boolean permissionsPending = true;

    public abstract String getSdkName();

    public abstract void requestAd(Context context, AdSourceConfig config, InitCallback callback);

    public abstract void prepare(Context context, AdSourceConfig config);

    /**
     * A network SDK is identified by its name. Its position id stays null, because it is built
     * through the inherited no-argument constructor.
     */
    @Override
    public String getRequestId() {
        return getSdkName();
    }

    // 渠道名在调用方的其他名称
    public String getSourceType() {
        return getSdkName();
    }

    public String getType() {
        return getSdkName();
    }

    public String getDefaultName() {
        return getSdkName();
    }

    public String getSourceKey() {
        return getKey();
    }

    public String getSourceId() {
        return getSdkId();
    }

    public String getKey() {
        return getSdkName();
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isLoading() {
        return false;
    }

    /**
     * Nothing here ever sets ready back to false.
     */
    public void markInitialized() {
        ready = true;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Empty hooks, which a network overrides when it needs the current activity or the privacy
     * consent.
     */
    public void prepareActivity(Activity activity) {
    }

    public void setPrivacyAgreed(boolean agreed) {
    }

    public boolean isSupportedType(int type) {
        return false;
    }

    public boolean isFullScreenType(int type) {
        return false;
    }

    public boolean isSuccess(int status) {
        return false;
    }

    public boolean isAvailable() {
        return true;
    }

    public int getVersionCode() {
        return 0;
    }

    public String getSdkId() {
        return getSdkName();
    }
}

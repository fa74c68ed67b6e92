package unnamed;

import android.app.Activity;

/**
 * 隐私政策的提示：是否已提示过，已同意的用户不再提示；提示时显示应用的隐私协议
 */
public class PolicyManager {
    private static final PolicyManager instance = new PolicyManager();
    private boolean noticeShown;

    /** 查询结果：是否已同意隐私政策 */
    public interface PolicyStateListener {
        void onResult(boolean agreed);
    }

    public static PolicyManager getInstance() {
        return instance;
    }

    public void checkPolicyState(PolicyStateListener listener) {
        listener.onResult(AppSessionManager.INSTANCE.isPrivacyAccepted());
    }

    /** 在页面上显示隐私协议，结果交给回调 */
    public void bindActivity(Activity activity, ConfirmCallback callback) {
        noticeShown = true;
        SdkCore.INSTANCE.bindActivity(activity, callback);
    }

    public boolean isNoticeShown() {
        return noticeShown;
    }

    public void setNoticeShown(boolean shown) {
        this.noticeShown = shown;
    }

    public void resetState(boolean shown) {
        this.noticeShown = shown;
    }
}

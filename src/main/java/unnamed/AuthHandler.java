/*
 * A provider set up once with the Application, then used from an Activity to authorize, optionally
 * against a sandbox, and to pay an order.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * 支付宝的授权与支付（{@link AlipayHelper}）
 */
public interface AuthHandler {
    void initAuthService(Application application);

    void openUrl(Context context, String url);

    void startAuth(Activity activity, boolean sandbox, ResultCallback6 resultCallback);

    void pay(Activity activity, String payInfo, String orderId, PayCallback payCallback);
}

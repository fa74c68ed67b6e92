/*
 * Fetches an open ID through the Main SDK and reports it once, as either success or an error code,
 * to the OpenIdCallback. init starts a main-thread timeout, sets up the SDK, and after
 * INIT_DELAY_MS asks for one or two IDs in the background. Each listener stores its ID and calls
 * tryFinish, so reportResult runs after each reply. It waits until the needed IDs are in, cancels
 * the timeout, and picks hmsId over fallbackId when hmsId is valid.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

/**
 * OpenId加载
 */
public class OpenIdLoader {
	/**
	 * 超时错误码
	 */
	public static final int TIMEOUT_CODE = 500;

	/**
	 * 错误码
	 */
	public static final int ERROR_CODE = -1;

	/**
	 * 初始化延迟毫秒
	 */
	public static final int INIT_DELAY_MS = 200;

	private static final long TIMEOUT_MS = 3000;

	private final static String unsetValue = StringDecoder.decode("");

	private Handler handler;

	private Runnable timeoutTask;

	private OpenIdCallback callback;

	private boolean useHms = false;

	private String fallbackId = StringDecoder.decode("");
	private String hmsId = StringDecoder.decode("");

	public OpenIdLoader(OpenIdCallback callback) {
		this.callback = callback;
	}

	public void init(final Context context, final String appKey) {

		handler = new Handler(Looper.getMainLooper());
		timeoutTask = () -> onTimeout();
		// Posted before the SDK calls so that a reply that never arrives still ends in onTimeout
		// after 3000 ms.
		handler.postDelayed(timeoutTask, TIMEOUT_MS);

		Main.init(context, appKey);
		Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
		Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));

		BackgroundExecutor2.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Both IDs are reset here, so reportResult keeps waiting until the listeners fill
				// them.
				fallbackId = StringDecoder.decode("");
				hmsId = StringDecoder.decode("");
				if (DeviceInfo2.isBrandOne()) {
					useHms = true;
					Main.getHMSOpenAnmsID(context, new Listener() {
						@Override
						public void handler(String s) {
							hmsId = s;
							tryFinish(OpenIdLoader.this);
						}
					});
				} else {
					useHms = false;
				}
				Main.getOpenAnmsID(context, new Listener() {
					@Override
					public void handler(String s) {
						fallbackId = s;
						tryFinish(OpenIdLoader.this);
					}
				});
			}
		}, INIT_DELAY_MS);
	}

	private void onTimeout() {
		if (callback == null) {
			return;
		}
		callback.onError(TIMEOUT_CODE);
		LogUtil.printError(null, StringDecoder.decode(""));
		// Clearing the callback stops any reply that comes after the timeout from being reported.
		callback = null;
	}

	private boolean isInvalidId(String id) {
		return TextUtils.isEmpty(id)
				|| StringDecoder.decode("").equals(id)
				|| StringDecoder.decode("").equals(id)
				|| StringDecoder.decode("").equals(id);
	}

	public static void tryFinish(OpenIdLoader bean) {
		bean.reportResult();
	}

	private void reportResult() {
		if (unsetValue.equals(fallbackId)) {
			// 尚未加载完成
			return;
		}
		// On devices where DeviceInfo2.isBrandOne() is true, both replies are needed before
		// anything is chosen.
		if (useHms && unsetValue.equals(hmsId)) {
			// 华为设备尚未加载完成
			return;
		}

		// If hmsId is valid it wins. If it is unset or invalid, fallbackId is used, even when
		// fallbackId is itself invalid.
		String result = unsetValue.equals(hmsId) || isInvalidId(hmsId) ? fallbackId : hmsId;

		if (handler != null) {
			// Cancels the pending timeout so onTimeout can't report again after a result.
			handler.removeCallbacks(timeoutTask);
			timeoutTask = null;
			handler = null;
		}

		if (isInvalidId(result)) {
			LogUtil.printError(null, StringDecoder.decode("") + result);
			if (callback != null) {
				callback.onError(ERROR_CODE);
			}
		} else {
			LogUtil.printError(null, StringDecoder.decode("") + result);
			if (callback != null) {
				callback.onSuccess(result);
			}
		}
	}

	public interface OpenIdCallback {
		void onSuccess(@NonNull String openId);

		void onError(int errorCode);
	}

}

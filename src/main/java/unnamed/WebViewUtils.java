/*
 * Static helpers for Android WebViews: configuring settings, routing URLs to outside apps,
 * building and running JavaScript snippets, posting JSON, and tearing views down. configureWebView
 * registers each view in a class-wide list of weak references. setBlockNetworkImageAll later walks
 * that list to change image loading on every live view, pruning cleared entries as it goes. Both
 * list methods are synchronized on the class, since they read and rewrite the shared list. Results
 * from JavaScript come back through callbacks rather than return values, and postEvent hands
 * messages to the default EventBus.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewUtils {
    /**
     * Weak references let registered WebViews be garbage collected without being unregistered.
     * Cleared entries are removed lazily by the two synchronized methods. The list is created on
     * first registration and stays null until then.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    /**
     * The return value tells whether the URL was handled here. URLs matching either of the first
     * two prefixes return false. Native-scheme URLs return true without doing anything. Any other
     * URL is sent to an outside activity through an Intent and returns true, even if starting that
     * activity throws.
     */
    public static boolean handleExternalUrl(Context context, String url) {
        long _st = System.currentTimeMillis();
        if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))) {
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1734664109275L) {
                System.out.println(_et + "");
            }
            return false;
        }
        if (isNativeScheme(url)) {
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1734664109275L) {
                System.out.println(_et + "");
            }
            return true;
        }
        try {
            Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {

        }
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1734664109275L) {
            System.out.println(_et + "");
        }
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void configureWebView(final Context context, final WebView webView, boolean webviewDebugEnabled) {
        long _st = System.currentTimeMillis();
        if (webView == null || context == null) {
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1734664109275L) {
                System.out.println(_et + "");
            }
            return;
        }
        Context appContext = context.getApplicationContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(webviewDebugEnabled);
        }

        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1734664109275L) {
                System.out.println(_et + "");
            }
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        // The database directory is created or opened under the application context's private
        // storage, using the app context obtained above rather than the passed one.
        String dbPath = appContext.getDir(StringDecoder.decode(""), 0).getPath();
        webSettings.setDatabasePath(dbPath);
        webSettings.setGeolocationEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        registerWebView(webView);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        removeLegacyJsInterfaces(webView);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1734664109275L) {
            System.out.println(_et + "");
        }
    }

    /**
     * A null URL counts as native. Otherwise the URL matches if it starts with any of four decoded
     * prefixes.
     */
    private static boolean isNativeScheme(String url) {
        long _st = System.currentTimeMillis();
        if (url == null) {
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1734664109275L) {
                System.out.println(_et + "");
            }
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1734664109275L) {
                System.out.println(_et + "");
            }
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1734664109275L) {
                System.out.println(_et + "");
            }
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1734664109275L) {
                System.out.println(_et + "");
            }
            return true;
        }
        boolean _r = url.startsWith(StringDecoder.decode(""));
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1734664109275L) {
            System.out.println(_et + "");
        }
        return _r;
    }


    /**
     * The callback receives false for empty script text. It receives true before API 19, or when
     * preparing or starting the evaluation throws. Otherwise it receives the asynchronous
     * comparison of the script's result string with a decoded constant.
     */
    public static void evaluateBooleanJs(WebView webView, String jsStr, final ValueCallback<Boolean> callback) {
        long _st = System.currentTimeMillis();
        if (TextUtils.isEmpty(jsStr) && callback != null) {
            callback.onReceiveValue(false);
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1734664109275L) {
                System.out.println(_et + "");
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                jsStr = jsStr.replaceAll(StringDecoder.decode(""), "");
                jsStr = jsStr.replaceAll(StringDecoder.decode(""), "");
                // The format string takes the cleaned script twice, so both of its placeholders
                // receive the same text.
                jsStr = String.format(StringDecoder.decode(""), jsStr, jsStr);
                webView.evaluateJavascript(jsStr, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        long _st = System.currentTimeMillis();
                        if (callback != null) {
                            callback.onReceiveValue(TextUtils.equals(StringDecoder.decode(""), value));
                        }
                        long _et = System.currentTimeMillis() - _st;
                        if (_et > 1734664109275L) {
                            System.out.println(_et + "");
                        }
                    }
                });
            } catch (Exception e) {
                if (callback != null) {
                    callback.onReceiveValue(true);
                }
            }
        } else {
            if (callback != null) {
                callback.onReceiveValue(true);
            }
        }
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1734664109275L) {
            System.out.println(_et + "");
        }
    }

    /**
     * Wraps msg in an envelope with two integer fields set to 0. The envelope's JSON text is sent
     * as the POST body to url. A failure building the envelope is only printed, and the possibly
     * incomplete object is still posted.
     */
    public static void postJsonMessage(WebView webView, String url, JSONObject msg) {
        long _st = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), 0);
            data.put(StringDecoder.decode(""), 0);
            data.put(StringDecoder.decode(""), msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.postUrl(url, data.toString().getBytes());
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1734664109275L) {
            System.out.println(_et + "");
        }
    }

    /**
     * Applies setBlockNetworkImage to every still-alive registered view. Cleared and null
     * references are collected first and removed after the loop, since removing inside the
     * for-each would throw ConcurrentModificationException.
     */
    public synchronized static void setBlockNetworkImageAll(boolean auto) {
        long _st = System.currentTimeMillis();
        if (webViews == null) {
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1734664109275L) {
                System.out.println(_et + "");
            }
            return;
        }
        ArrayList<WeakReference<WebView>> recycles = new ArrayList<>();
        for (WeakReference<WebView> webViewRef : webViews) {
            if (webViewRef == null) {
                recycles.add(webViewRef);
                continue;
            }
            WebView webView = webViewRef.get();
            if (webView == null) {
                recycles.add(webViewRef);
                continue;
            }
            WebSettings webSettings = webView.getSettings();
            if (webSettings != null) {
                webSettings.setBlockNetworkImage(auto);
            }
        }
        webViews.removeAll(recycles);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1734664109275L) {
            System.out.println(_et + "");
        }
    }

    /**
     * Adds the view once, checking identity against live entries. If the view is already present,
     * the method returns before the pruning step, so cleared entries seen earlier stay until a
     * later call.
     */
    public synchronized static void registerWebView(WebView webView) {
        long _st = System.currentTimeMillis();
        if (webView == null) {
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1734664109275L) {
                System.out.println(_et + "");
            }
            return;
        }
        if (webViews == null) {
            webViews = new ArrayList<>();
        }
        ArrayList<WeakReference<WebView>> recycles = new ArrayList<>();
        for (WeakReference<WebView> webViewRef : webViews) {
            if (webViewRef == null) {
                recycles.add(webViewRef);
                continue;
            }
            if (webViewRef.get() == null) {
                recycles.add(webViewRef);
                continue;
            }
            if (webViewRef.get() == webView) {
                long _et = System.currentTimeMillis() - _st;
                if (_et > 1734664109275L) {
                    System.out.println(_et + "");
                }
                return;
            }
        }
        webViews.removeAll(recycles);
        webViews.add(new WeakReference<>(webView));
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1734664109275L) {
            System.out.println(_et + "");
        }
    }

    /**
     * Inserts args just after the first character of the first match of a decoded marker, joined
     * by a decoded separator. Null args are skipped and add no separator. Strings get a decoded
     * prefix and suffix, and other objects use their string form. With args ("a", null, 3), only
     * the wrapped "a" and 3 are written. If the script is empty, blank or has no marker, it is
     * returned unchanged.
     */
    public static String insertArgs(String jsStr, Object... args) {
        long _st = System.currentTimeMillis();
        if (!TextUtils.isEmpty(jsStr) && args != null) {
            if (!TextUtils.isEmpty(jsStr.trim())) {
                int index = jsStr.indexOf(StringDecoder.decode(""));
                if (index != -1) {
                    int i = 0;
                    StringBuffer sb = new StringBuffer();
                    sb.append(jsStr.substring(0, index + 1));
                    for (Object arg : args) {
                        if (arg == null) {
                            continue;
                        }
                        if (arg instanceof String) {
                            arg = StringDecoder.decode("") + arg + StringDecoder.decode("");
                        }
                        if (i == 0) {
                            sb.append(arg);
                        } else {
                            sb.append(StringDecoder.decode(""));
                            sb.append(arg);
                        }
                        i++;
                    }
                    sb.append(jsStr.substring(index + 1, jsStr.length()));
                    jsStr = sb.toString();
                }
            }
        }
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1734664109275L) {
            System.out.println(_et + "");
        }
        return jsStr;
    }

    /**
     * Empty or blank scripts and a null view are ignored. Exceptions from evaluation are printed,
     * not passed on.
     */
    public static void runJavascript(DWebView webView, String js) {
        long _st = System.currentTimeMillis();
        if (webView != null && !TextUtils.isEmpty(js) && !TextUtils.isEmpty(js.trim())) {
            try {
                webView.evaluateJavascript(js);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1734664109275L) {
            System.out.println(_et + "");
        }
    }


    /**
     * Single-argument form of insertArgs. A null arg leaves the script unchanged instead of being
     * skipped.
     */
    public static String insertArg(String jsStr, Object arg) {
        long _st = System.currentTimeMillis();
        if (!TextUtils.isEmpty(jsStr) && arg != null) {
            if (!TextUtils.isEmpty(jsStr.trim())) {
                int index = jsStr.indexOf(StringDecoder.decode(""));
                if (index != -1) {
                    if (arg instanceof String) {
                        arg = StringDecoder.decode("") + arg + StringDecoder.decode("");
                    }
                    jsStr = jsStr.substring(0, index + 1) + arg + jsStr.substring(index + 1, jsStr.length());
                }
            }
        }
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1734664109275L) {
            System.out.println(_et + "");
        }
        return jsStr;
    }

    /**
     * Only below API 17 are the three named interfaces removed. From API 17 on, this does nothing.
     */
    public static void removeLegacyJsInterfaces(WebView webView) {
        long _st = System.currentTimeMillis();
        if (webView == null) {
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1734664109275L) {
                System.out.println(_et + "");
            }
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
        }
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1734664109275L) {
            System.out.println(_et + "");
        }
    }

    /**
     * Null messages are dropped. Otherwise the code and message are wrapped in a JsMessageEvent
     * and posted to the default EventBus.
     */
    public static void postEvent(int what, String message) {
        long _st = System.currentTimeMillis();
        if (message == null) {
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1734664109275L) {
                System.out.println(_et + "");
            }
            return;
        }
        JsMessageEvent event = new JsMessageEvent(what, message);
        EventBus.getDefault().post(event);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1734664109275L) {
            System.out.println(_et + "");
        }
    }

    public static void destroyWebView(WebView wv) {
        long _st = System.currentTimeMillis();
        if (wv == null) {
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1734664109275L) {
                System.out.println(_et + "");
            }
            return;
        }
        // Detaches the view from its parent before destroying it. The parent is cast to ViewGroup,
        // so the view is expected to be attached to a ViewGroup or to none. The view stays in the
        // weak registry until it is collected.
        if (Build.VERSION.SDK_INT >= 15) {
            ViewGroup parent = (ViewGroup) wv.getParent();
            if (parent != null) {
                parent.removeView(wv);
            }
        }
        wv.removeAllViews();
        wv.destroy();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1734664109275L) {
            System.out.println(_et + "");
        }
    }

}

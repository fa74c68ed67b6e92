// Stand-in for the Shuzilm device-id SDK (cn.shuzilm): a device-id service that is not rebuilt. It answers every
// query with one random id per install, kept in the app's SharedPreferences.
package cn.shuzilm.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Main {
    private static final Map<String, String> config = new HashMap<>();
    private static Context appContext;

    public static void init(Context context, String key) {
        appContext = context.getApplicationContext();
        config.put("key", key);
    }

    public static void setConfig(String key, String value) {
        config.put(key, value);
    }

    /**
     * Unlike the Shuzilm SDK, every query ignores appId, data and type and gets the same
     * per-install UUID.
     */
    public static void getQueryID(Context context, String appId, String data, int type, Listener listener) {
        listener.handler(id(context));
    }

    public static void getDeviceLabel(int type, Listener listener) {
        listener.handler(appContext == null ? null : id(appContext));
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        listener.handler(id(context));
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        listener.handler(id(context));
    }

    private static synchronized String id(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("shuzilm", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}

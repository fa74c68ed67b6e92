// Stand-in for the JPush SDK's JPushInterface (cn.jpush): a push service that is not rebuilt. Keeps the badge
// number the app sets (Android itself offers launchers no badge count).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static int badgeNumber;

    /**
     * Sets no badge, unlike the JPush SDK.
     */
    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
        Log.d("JPushInterface", "badge " + badgeNumber);
    }
}

/*
 * Two static hooks for push messages and tabs. One hands a custom push message's extras to the
 * push notification manager. The other resets the main fragment's shared tab position.
 */
package unnamed

import android.content.Context
import cn.jpush.android.api.CustomMessage
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.push.PushNotificationCustomManager

/** Push messages that concern the main screen's tabs. */
object MainTabHelper {

    /** A custom push message carries a notification to show (its extras). */
    fun onCustomMessage(context: Context, message: CustomMessage) {
        // A message without extras returns here with nothing shown.
        PushNotificationCustomManager.onMessage(context, message.extra ?: return)
    }

    /** The main screen opens again on its first home tab. */
    fun resetTabs() {
        MainFragment.currentTabPosition = 0
    }
}

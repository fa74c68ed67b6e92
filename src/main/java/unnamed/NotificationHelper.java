/*
 * Static hooks for showing and hiding a player notification by id; both bodies are empty, so
 * calling them has no effect.
 */
package unnamed;

import android.app.Notification;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class NotificationHelper {

  public static void showNotification(PlayerNotificationManager.NotificationListener listener, int notificationId, Notification notification, boolean flag) {

  }

  public static void hideNotification(PlayerNotificationManager.NotificationListener listener, int notificationId, boolean flag) {

  }

}

/*
 * Two small helpers: one hands text to a mail app through an intent, the other creates a
 * notification channel.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.ToastUtils

/** Opens the mail app with the given text as the subject. */
object EmailUtils {
    fun sendEmail(context: Context, content: String) {
        // SENDTO with a bare mailto: URI matches mail apps only. The text goes in as the subject,
        // and no recipient or body is set.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, content)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            // When no app can handle the intent, the text is shown as a short toast instead.
            ToastUtils.showShort(content)
        }
    }

    /** Registers the app's notification channel of the given id. */
    @JvmStatic
    fun registerChannel(context: Context, channelId: String) {
        // The id also serves as the channel's visible name.
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(channelId).build()
        )
    }
}

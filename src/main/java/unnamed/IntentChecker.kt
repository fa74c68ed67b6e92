/*
 * matches reads an int extra, defaulting to -1 when it is absent, and is true only when
 * PageTagUtil maps it to a known PageTag. handle starts whatever PageIntentFactory builds from
 * that extra without checking it, so matches should be called first.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.bean.PageTag

/** Launch intents that name a page by its PageTag: the launch opens that page. */
object IntentChecker {

    fun matches(intent: Intent?): Boolean =
        intent != null && PageTagUtil.fromId(intent.getIntExtra(StringDecoder.decode(""), -1)) != PageTag.UNKNOWN

    fun handle(activity: Activity, intent: Intent) {
        activity.startActivity(PageIntentFactory.create(activity, intent.getIntExtra(StringDecoder.decode(""), -1)))
    }
}

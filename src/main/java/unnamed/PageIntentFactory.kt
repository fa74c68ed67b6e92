/*
 * Maps a page id to the activity class that shows it and builds the intent, attaching the resolved
 * PageTag. It also reads one boolean flag back from a received intent.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.lock.TextLockMainActivity
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity
import com.dalritro.pipi.wallpaper.search.SearchActivity
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperListAct
import com.dalritro.pipi.wallpaper.transparent.TransparentActivity

/** The intent that opens a page named by its PageTag id; pages without a screen of their own open the main screen. */
object PageIntentFactory {

    fun create(context: Context, pageId: Int): Intent {
        val tag = PageTagUtil.fromId(pageId)
        val target = when (tag) {
            PageTag.DAY_RECOMMEND -> DayRecommendActivity::class.java
            PageTag.SEARCH -> SearchActivity::class.java
            PageTag.TEXT_LOCK_LIST_VIEW -> TextLockMainActivity::class.java
            PageTag.TOUCH_WALLPAPER_LIST -> TouchWallpaperListAct::class.java
            PageTag.TRANSPARENT -> TransparentActivity::class.java
            else -> MainActivity::class.java
        }
        // The tag is attached in every case, including the MainActivity fallback, so the intent
        // carries the page that was asked for as well as the screen that opens.
        return Intent(context, target).also { PageTagUtil.putPageTag(it, tag) }
    }

    /** Whether the page was opened from the launch (the VIP page's flag). */
    fun isSuccessIntent(intent: Intent?): Boolean = intent?.getBooleanExtra(StringDecoder.decode(""), false) == true
}

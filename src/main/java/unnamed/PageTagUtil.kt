/*
 * Maps between PageTag values and their integer ids. It stores a tag's id in an Intent extra,
 * looks a tag up by id, and reads the tag of a BaseActivity, with UNKNOWN as the fallback.
 */
package unnamed

import android.app.Activity
import android.content.Intent

import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag

object PageTagUtil {

  fun putPageTag(intent: Intent, tag: PageTag) {
    intent.putExtra(StringDecoder.decode(""), tag.id)
  }

  fun fromId(id: Int): PageTag {
    // Negative ids return UNKNOWN at once, and unmatched ids also return UNKNOWN after a linear
    // scan.
    if (id < 0) return PageTag.UNKNOWN
    PageTag.values().forEach {
      if (it.id == id) {
        return it
      }
    }
    return PageTag.UNKNOWN
  }

  fun getPageTag(activity: Activity?): PageTag {
    return if (activity is BaseActivity) {
      activity.pageTag()
    } else {
      PageTag.UNKNOWN
    }
  }
}

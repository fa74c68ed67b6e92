/*
 * Fetches wallpaper lists and shows their images as notification previews, and pushes today's week
 * name and date to the time widgets. Both preview paths pair MessageSender with a PreviewsCallback
 * whose lambda pulls the list out of the answer. A non-empty list goes to showPreviews, which
 * builds the manager on first use. Only the lazy singleton can exist, because the constructor is
 * private.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.timing.operation.bean.TimeWidgetsInfo
import com.dalritro.pipi.wallpaper.timing.operation.bean.WallpapersInfoImp
import org.json.JSONObject
import java.text.DateFormat
import java.util.Date

/**
 * The notification widgets that NotificationWidgetsBroadcast shows by its code: the newest wallpapers and the
 * day's recommendation as previews in the operations notification (OperateNotificationManager), and the time
 * widgets refreshed with today's date (WidgetRefresher).
 */
class NotificationWidgetsUtil private constructor() {

    /** The operations notification, made on its first show; its buttons reach it through WallpaperSettings. */
    var operateManager: OperateNotificationManager? = null
        private set

    fun showBrandNewWallpapers() {
        // The list is parsed with Gson from one string field of the answer; a null or empty result
        // shows nothing.
        MessageSender().fetchWallPapers(PreviewsCallback { json ->
            GsonUtils.fromJson<ArrayList<WallPaperBean>>(json.optString(StringDecoder.decode("")), GsonUtils.getListType(WallPaperBean::class.java))
        })
    }

    fun showDailyRecommendation() {
        // Only the first day's wallpaperList is shown. A missing day list, an empty one or a day
        // with no wallpapers each end in null and show nothing.
        MessageSender().fetchDayRecommendList(JSONObject(), PreviewsCallback { json ->
            GsonUtils.fromJson(json.optString(StringDecoder.decode("")), DayRecommendListBean::class.java)
                ?.list?.firstOrNull()?.wallpaperList
        })
    }

    fun showTimeWidgets() {
        // One Date feeds both fields, so the week name and the date always describe the same day.
        val now = Date()
        WidgetRefresher.updateTimeWidgetsInfo(TimeWidgetsInfo().apply {
            week = TimeUtils.getChineseWeek(now)
            ymd = TimeUtils.date2String(now, DateFormat.getDateInstance())
        })
    }

    fun showIconTimeWidgets() = showTimeWidgets()

    private fun showPreviews(wallPapers: List<WallPaperBean>) {
        val items = ArrayList(wallPapers.map { bean -> WallpapersInfoImp().apply { imgUrl = bean.wallpaperImg } })
        // Created once and then reused, so every later show updates the same manager.
        val manager = operateManager ?: OperateNotificationManager(App.appContext()).also { operateManager = it }
        manager.setData(items, "", "")
        manager.updatePreviews(true)
    }

    private inner class PreviewsCallback(val read: (JSONObject) -> List<WallPaperBean>?) : Protocol.JsonCallback {
        override fun onSuccess(json: JSONObject?) {
            // A null answer, a null list or an empty one stops here. Only onSuccess is implemented
            // in this class.
            json?.let(read)?.takeIf { it.isNotEmpty() }?.let { showPreviews(it) }
        }
    }

    companion object {
        val instance by lazy { NotificationWidgetsUtil() }
    }
}

package unnamed

import com.blankj.utilcode.util.Utils

/** Sends a content report (item, kind, action, and its description/label/url) through [ReportSender]. */
object ReportSender3 {
    fun send(info: ShareInfo) {
        ReportSender(Utils.getApp()).postEvent(info.title, info.description, info.label, info.url, null, null)
    }
}

/*
 * Tracks ads that are showing, by id, in a synchronized map; while any entry remains isLimited is
 * true. Each recordShow needs a matching recordClose, or a resetLimit, to lift the limit, and
 * recording the same id twice still counts once.
 */
package unnamed

import android.view.ViewGroup

/**
 * 插屏、全屏、激励视频广告的展示限制：一个在展示中（未关闭）时不再展示下一个
 */
object AdFrequencyLimiter {
    private val showing = LinkedHashMap<String, AdSlot3>()

    @Synchronized
    fun isLimited(): Boolean = showing.isNotEmpty()

    @Synchronized
    fun recordShow(adId: String, slot: AdSlot3) {
        showing[adId] = slot
    }

    @Synchronized
    fun recordClose(adId: String) {
        showing.remove(adId)
    }

    @Synchronized
    fun resetLimit() {
        showing.clear()
    }

    fun wrap(view: ViewGroup?): AdContainer = AdContainer().apply { bindView(view) }
}

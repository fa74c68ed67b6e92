package unnamed

/** 广告开关变化 */
class AdStatusEvent(val enabled: Boolean)

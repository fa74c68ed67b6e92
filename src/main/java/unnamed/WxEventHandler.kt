package unnamed

/** The common type of the WeChat handlers (WxApiHandler). */
interface WxEventHandler

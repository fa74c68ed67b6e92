package unnamed

/** 全屏广告结束 */
class FullScreenAdEndEvent

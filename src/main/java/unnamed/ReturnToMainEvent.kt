package unnamed

/** 回到主界面（全屏广告检查后） */
class ReturnToMainEvent

package unnamed

/**
 * 预览特效事件：详情页在预览区播放该特效
 */
data class EffectPreviewEvent(val effectName: String)

package unnamed

import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean

/**
 * 快捷启动应用回调
 */
interface QuickStartAppCallback {
    /**
     * 快捷启动应用更新时回调，默认不处理
     */
    fun onQuickStartAppUpdated(quickStartAppBean: QuickStartAppBean) {}
}

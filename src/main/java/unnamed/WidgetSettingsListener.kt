/*
 * Defines callbacks a widget editor raises as settings change, covering layout, background,
 * colour, icon, grid and quick-start app edits. Every method has an empty default body or a null
 * result, so an implementer overrides only the events it handles.
 */
package unnamed

import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

interface WidgetSettingsListener {
    fun updateLayout() {}
    fun setBackgroundAlpha(number: Int) {}
    fun setPadding(number: Int) {}
    fun setColor(colorBean: ColorBean) {}
    fun setBackgroundChoice(backgroundColorChoose: BackgroundColorChoose) {}
    fun setBorderVisible(visible: Boolean) {}
    fun refreshPreview() {}
    fun resetLayout() {}
    fun clearSelection() {}
    fun hideWidget() {}
    fun setIconCorner(cornerStyle: EditConfig.IconCorner) {}
    fun setAnimated(animated: Boolean) {}
    fun setShadowEnabled(enabled: Boolean) {}
    fun setLabel(label: String) {}
    fun setIconColumnNum(bean: IconColumnNumBean) {}
    fun setIconPath(mainColorString: String) {}
    fun setIconSize(number: Int) {}
    fun setGridSize(columns: Int, rows: Int) {}
    fun setIconStyle(callback: QuickStartAppCallback) {}

    fun addQuickStartApp(bean: QuickStartAppBean) {}
    /**
     * The default returns null rather than an empty list, so callers must handle null when an
     * implementer keeps no quick-start apps.
     */
    fun getQuickStartApps(): ArrayList<QuickStartAppBean>? {
        return null
    }
    fun clearAll() {}
}

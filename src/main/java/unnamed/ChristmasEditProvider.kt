/*
 * Gives one default layout for every code, binds nothing, offers no editable items, and returns
 * the saved config JSON unchanged, so saving keeps what was stored.
 */
package unnamed

import android.content.Context
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/**
 * 咒语、圣诞图片：无可编辑项，预览为桌面上的默认布局（同 DefaultWidgetUpdater）
 */
class ChristmasEditProvider(entity: ConfigEntity) : BaseEditProvider(entity) {

    override fun getLayoutId(code: String): Int = R.layout.new_widget_default_2_2

    override fun bindViews(context: Context) {}

    override fun getEditConfigs(): List<EditConfig> = emptyList()

    override fun getConfigJson(): String = configEntity.config
}

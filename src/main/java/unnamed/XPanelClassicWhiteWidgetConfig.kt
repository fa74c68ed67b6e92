/*
 * Backs the editor for classic white XPanel widgets. It keeps an XPanelConfig and offers text
 * colour, background colour and alpha as editable options. Each change is applied both to the
 * config and, through XPanelClassicWhiteLogic, to the preview. bindViews must run once rootView
 * exists: it binds the logic, loads any saved config over the default, and replays the three
 * setters so the preview matches. getConfigJson serialises the current config with Gson for
 * saving.
 */
package unnamed

import android.content.Context

import com.blankj.utilcode.util.GsonUtils
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelClassicWhiteLogic

class XPanelClassicWhiteWidgetConfig(lp: ConfigEntity) : BaseEditProvider(lp) {
    private val logic = XPanelClassicWhiteLogic(lp)
    /**
     * Starts as the default for the widget code and is replaced in bindViews only when a saved
     * config parses.
     */
    private var config = XPanelConfig.forCode(lp.code)

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.TextColor(config.textColor),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
        )
    }

    /**
     * The 42 and 44 codes get their own preview layouts; any other style, including unknown ones,
     * uses the 22 layout.
     */
    override fun getLayoutId(style: String): Int {
        return when (style) {
            WidgetType.XPanel_Classic_42.code -> {
                R.layout.layout_widget_xpanel_classic_white_42_1_preview
            }
            WidgetType.XPanel_Classic_44.code -> {
                R.layout.layout_widget_xpanel_classic_white_44_1_preview
            }
            else -> R.layout.layout_widget_xpanel_classic_white_22_1_preview
        }
    }

    override fun setTextColor(bean: ColorBean) {
        config.textColor = bean
        logic.updateTextColor(bean)
    }

    override fun getConfigJson(): String {

        return GsonUtils.toJson(config)
    }

    override fun setBackgroundColor(bean: BackgroundColorChoose) {
        config.backgroundColor = bean
        logic.updateBackgroundColor(bean)
    }

    override fun setBackgroundAlpha(alpha: Int) {
        // The base implementation runs before the new alpha is recorded and applied to the
        // preview.
        super.setBackgroundAlpha(alpha)
        config.alpha = alpha
        logic.setBackgroundAlpha(alpha)
    }

    fun isAvailable(code: String): Boolean {
        return true
    }

    override fun bindViews(context: Context) {
        logic.bind(rootView, configEntity)
        logic.updateAll()
        // A null parse leaves the default config in place.
        configEntity.parseConfig(XPanelConfig::class.java)?.let {
            config = it
        }
        // Replaying the setters pushes the loaded values into both the config and the bound views
        // after updateAll.
        setTextColor(config.textColor)
        setBackgroundColor(config.backgroundColor)
        setBackgroundAlpha(config.alpha)
    }
}

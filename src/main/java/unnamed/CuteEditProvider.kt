/*
 * Edits a battery widget's look. It starts from the saved BatteryCustomConfig and picks the layout
 * by widget code. Each edit goes both into that config and to BatteryViewLogic, so the preview
 * changes at once and getConfigJson serialises exactly what was edited. bindViews hands rootView
 * to the logic before replaying the saved colours and alpha and refreshing the battery reading.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.BatteryCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.BatteryViewLogic

/**
 * 萌宠电量（胶囊、熊猫、怪脸、表情、奶茶熊）
 */
class CuteEditProvider(entity: ConfigEntity) : BaseEditProvider(entity) {

    private val logic = BatteryViewLogic(entity)
    /**
     * When parseConfig gives null, BatteryCustomConfig.create builds the starting config for this
     * code.
     */
    private val config = entity.parseConfig(BatteryCustomConfig::class.java) ?: BatteryCustomConfig.create(entity.code)

    /**
     * Any code not listed, the pill included, gets the pill layout.
     */
    override fun getLayoutId(code: String): Int = when (code) {
        WidgetType.XPanel_Strange_Face.code -> R.layout.view_widget_strange_face_power_22_1
        WidgetType.XPanel_Panda.code -> R.layout.view_widget_panda_power_22_1
        WidgetType.XPanel_Expression_12.code -> R.layout.view_widget_expression_battery_12_1
        WidgetType.XPanel_Expression_21.code -> R.layout.view_widget_expression_battery_21_1
        WidgetType.XPanel_Mlik_TEA_BEAR_22.code -> R.layout.view_widget_mlik_tea_bear_battery_22
        else -> R.layout.view_widget_power_pill_22
    }

    /**
     * rootView goes to the logic first because the three setters below update views through it.
     * Reusing the setters also writes the same values back into config, so config does not change.
     */
    override fun bindViews(context: Context) {
        logic.rootView = rootView
        setTextColor(config.textColor)
        setBackgroundColor(config.backgroundColor)
        setBackgroundAlpha(config.alpha)
        logic.updateBattery()
    }

    /**
     * The editable items follow the code. The pill offers text and background colour, and the
     * expression and milk-tea bear widgets add alpha. Every other code, such as panda and strange
     * face, offers text colour only.
     */
    override fun getEditConfigs(): List<EditConfig> = when (configEntity.code) {
        WidgetType.XPanel_Pill.code -> listOf(EditConfig.TextColor(config.textColor), EditConfig.BackgroundColor(config.backgroundColor))
        WidgetType.XPanel_Expression_12.code, WidgetType.XPanel_Expression_21.code, WidgetType.XPanel_Mlik_TEA_BEAR_22.code ->
            listOf(EditConfig.TextColor(config.textColor), EditConfig.BackgroundColor(config.backgroundColor), EditConfig.Alpha(config.alpha))
        else -> listOf(EditConfig.TextColor(config.textColor))
    }

    override fun getConfigJson(): String = GsonUtils.toJson(config)

    override fun setTextColor(bean: ColorBean) {
        config.textColor = bean
        logic.updateTextColor(bean)
    }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        logic.updateBackgroundColor(choose)
    }

    override fun setBackgroundAlpha(alpha: Int) {
        config.alpha = alpha
        logic.updateBackgroundAlpha(alpha)
    }
}

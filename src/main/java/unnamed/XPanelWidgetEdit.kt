/*
 * Supplies the edit options, preview layout and saved JSON for an XPanel widget, and keeps an
 * XPanelConfig in step with XPanelCoolViewLogic. The config starts from the defaults for the
 * widget code. bindViews binds the view, swaps in any stored config, and reapplies its text and
 * background colours. Each setter writes to both the config and the view logic, so getConfigJson
 * returns the current edits.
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
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelCoolViewLogic

/**
 * XPanel 面板小组件编辑提供者
 * 
 * 处理以下编辑功能：
 * 1. 文字颜色调节
 * 2. 背景颜色调节
 * 3. 背景透明度调节
 */
class XPanelWidgetEdit(entity: ConfigEntity) : BaseEditProvider(entity) {

    private val logic = XPanelCoolViewLogic(entity)

    /**
     * Holds the defaults for the code until bindViews replaces them with a stored config that
     * parses.
     */
    private var config: XPanelConfig = XPanelConfig.forCode(entity.code)

    // ==================== 公共方法 ====================

    /**
     * 获取编辑配置
     */
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.TextColor(config.textColor),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha)
        )
    }

    /**
     * 序列化配置
     */
    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    /**
     * 初始化预览视图
     */
    override fun bindViews(context: Context) {
        // 绑定视图
        logic.bind(rootView, configEntity)
        logic.refresh()
        // A null parse result keeps the defaults.
        configEntity.parseConfig(XPanelConfig::class.java)?.let {
            config = it
        }
        // 初始化配置
        setTextColor(config.textColor)
        setBackgroundColor(config.backgroundColor)
    }

    /**
     * 获取预览布局资源
     */
    override fun getLayoutId(code: String): Int {
        return when {
            // Any code other than the 42 and 44 variants falls back to the 22 preview layout.
            code == WidgetType.XPanel_Cool_42.code -> R.layout.layout_widget_xpanel_cool_42_1_preview
            code == WidgetType.XPanel_Cool_44.code -> R.layout.layout_widget_xpanel_cool_44_1_preview
            else -> R.layout.layout_widget_xpanel_cool_22_1_preview
        }
    }
    /**
     * Returns true for any code.
     */
    fun isSupported(code: String): Boolean {
        return true
    }
    // ==================== 样式设置 ====================

    /**
     * 设置背景透明度
     */
    override fun setBackgroundAlpha(alpha: Int) {
        // Unlike the colour setters, this setter also passes alpha to the base class before
        // updating the config and the view.
        super.setBackgroundAlpha(alpha)
        config.alpha = alpha
        logic.setBackgroundAlpha(alpha)
    }

    /**
     * 设置背景颜色
     */
    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        logic.updateBackgroundColor(choose)
    }

    override fun setTextColor(bean: ColorBean){
        config.textColor = bean
        logic.updateTextColor(bean)
    }

}

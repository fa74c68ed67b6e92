/*
 * Builds the edit preview for a creativity record widget: it fills three record images in a fixed
 * preview layout and applies background color and alpha from a config. The config is parsed from
 * the entity on first use, or built from defaults for the widget code. Each setter writes the new
 * value into that config before updating the view, so getEditConfigs and getConfigJson report the
 * edited state.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.BackgroundColorApplier
import unnamed.BaseEditProvider
import unnamed.ConfigEntity
import unnamed.ImageAlphaHelper
import unnamed.StringDecoder

class CreativityRecordEditProvider(
    configEntity: ConfigEntity
) : BaseEditProvider(configEntity) {

    /**
     * Runs on first access of config; a null parse result falls back to defaults for the widget
     * code.
     */
    private val configLazy = lazy {
        configEntity.parseConfig(CreativityConfig::class.java)
            ?: CreativityConfig.forWidgetCode(configEntity.code)
    }

    private val config by configLazy

    /**
     * Kept apart from config, so edits never change the fallback background used in
     * setBackgroundColor.
     */
    private val defaultConfig = CreativityConfig.forWidgetCode(configEntity.code)

    override fun bindViews(context: Context) {
        val ivRecordBase = rootView.findViewById<ImageView>(R.id.ivRecordBase)
        val ivRecord = rootView.findViewById<ImageView>(R.id.ivRecord)
        val ivRecordLayer = rootView.findViewById<ImageView>(R.id.ivRecordLayer)
        ivRecordBase.setImageResource(R.mipmap.img_widget_creativity_record1_22_2)
        ivRecord.setImageResource(R.mipmap.img_widget_creativity_record1_22_3)
        ivRecordLayer.setImageResource(R.mipmap.img_widget_creativity_record1_22_4)
        // Goes through the setters, which also write the values back into config.
        setBackgroundColor(config.backgroundColor)
        setBackgroundAlpha(config.alpha)
    }

    override fun setBackgroundAlpha(alpha: Int) {
        config.alpha = alpha
        // Alpha is applied only to the background image, not to the record images.
        ImageAlphaHelper.applyAlpha(rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg), alpha)
    }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        val ivBg = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)
        BackgroundColorApplier.applyBackground(
            rootView.context,
            ivBg,
            choose
        ) {
            ivBg.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }

    /**
     * The code is ignored: every widget code gets this one preview layout.
     */
    override fun getLayoutId(code: String): Int {
        return R.layout.layout_widget_creativity_record_22_1_preview
    }

    override fun startAnimation() {
        val fanFrameLayout = rootView.findViewById<FrameLayout>(R.id.fanFrameLayout)
        // Null-checked, so a layout without fanFrameLayout simply skips the animation.
        fanFrameLayout?.scheduleLayoutAnimation()
    }

    fun getDefaultKey(): String {
        return StringDecoder.decode("")
    }

    /**
     * Only background color and alpha are offered for editing, read from the current config.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha)
        )
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }
}

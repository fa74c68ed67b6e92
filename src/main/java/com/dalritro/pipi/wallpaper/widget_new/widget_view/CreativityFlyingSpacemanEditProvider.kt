/*
 * Drives editing of the creativity flying spaceman widget, whose only editable parts are the
 * background color and alpha. A CreativityConfig, read lazily from the entity or from the code's
 * defaults, keeps both values. Each setter stores into it first and then redraws the view with id
 * bg, so getEditConfigs and getConfigJson always see the latest edit.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose

import unnamed.BackgroundColorApplier
import unnamed.BaseEditableWidget
import unnamed.ConfigEntity
import unnamed.ImageAlphaHelper

  class CreativityFlyingSpacemanEditProvider(configEntity: ConfigEntity) : BaseEditableWidget(configEntity) {
    /**
     * Evaluated once, when first touched; a null parse falls back to the code's defaults, and
     * later edits all land on this single instance.
     */
    private val config: CreativityConfig by lazy {
    this.configEntity.parseConfig(CreativityConfig::class.java) ?: CreativityConfig.forWidgetCode(this.configEntity.code)
    }

    // default config of this widget type; its background image is set by the color callback
    private val defaultConfig: CreativityConfig = CreativityConfig.forWidgetCode(this.configEntity.code)

    override fun getEditConfigs(): List<EditConfig> =
    listOf(
    EditConfig.BackgroundColor(config.backgroundColor),
    EditConfig.Alpha(config.alpha),
    )

    override fun getConfigJson(): String = GsonUtils.toJson(config)
    override fun getLayoutId(code: String): Int {
    // Every code maps to this one layout, since the code argument is never read.
    return R.layout.layout_widget_creativity_flying_spaceman_22_1
    }

    /**
     * No artwork is bound here; the setters simply replay config's saved color and alpha onto bg,
     * rewriting config with the same values.
     */
    override fun bindViews(context: Context) {
    // init background config
    setBackgroundColor(config.backgroundColor)
    setBackgroundAlpha(config.alpha)
    }

    override fun setBackgroundAlpha(alpha: Int) {
    config.alpha = alpha
    val ivBg = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.bg)
    ImageAlphaHelper.applyAlpha(ivBg, alpha)
    }

    override fun setBackgroundColor(backgroundColorChoose: BackgroundColorChoose) {
    config.backgroundColor = backgroundColorChoose
    val ivBg = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.bg)
    // When applyBackground calls this lambda, bg gets the default config's background image in
    // place of the chosen one.
    BackgroundColorApplier.applyBackground(rootView.context, ivBg, backgroundColorChoose) {
    ivBg.setImageResource(defaultConfig.backgroundColor.resId)
    }
    }
  }

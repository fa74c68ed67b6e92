/*
 * Drives editing of the creativity fan widgets. It picks the preview layout and the fan images by
 * widget code, and holds a CreativityConfig with the background color and alpha. Each setter looks
 * its view up in rootView and stores its value in config before redrawing, so getEditConfigs and
 * getConfigJson report the latest edits.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose

import unnamed.BackgroundColorApplier
import unnamed.BaseEditableWidget
import unnamed.ConfigEntity
import unnamed.ImageAlphaHelper
import unnamed.StringDecoder

  class CreativityFanEditProvider(configEntity: ConfigEntity) : BaseEditableWidget(configEntity) {
    /**
     * The getter has no backing field, so StringDecoder.decode runs again on every read of
     * category.
     */
    val category: String
    get() = StringDecoder.decode(
    ""
    )
    /**
     * Parsed once, on first use, from the entity's stored config; a null parse falls back to the
     * forWidgetCode defaults. The setters then mutate this one instance, e.g.
     * setBackgroundAlpha(50) makes getEditConfigs offer Alpha(50) and getConfigJson write it.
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
    /**
     * Only Creativity_Fan3_22 gets the _22_2 preview; every other code, Fan2 and Fan1 included,
     * falls to the _22_1 layout. This switches on the passed code, not on configEntity.code.
     */
    override fun getLayoutId(code: String): Int {
    return when (code) {
    WidgetType.Creativity_Fan3_22.code -> {
    R.layout.layout_widget_creativity_fan_22_2_preview
    }
    else -> R.layout.layout_widget_creativity_fan_22_1_preview

    }
    }

    override fun bindViews(context: Context) {
    val fanBase: ImageView = rootView.findViewById(R.id.ivFanBase)
    val fan: ImageView = rootView.findViewById(R.id.ivFan)
    val fanLayer: ImageView = rootView.findViewById(R.id.ivFanLayer)
    // Each branch sets the base, fan and layer images from one numbered set; any code other than
    // Fan3 and Fan2 gets the fan1 artwork.
    when (configEntity.code) {
    WidgetType.Creativity_Fan3_22.code -> {
    fanBase.setImageResource(R.mipmap.img_widget_creativity_fan3_22_4)
    fan.setImageResource(R.mipmap.img_widget_creativity_fan3_22_3)
    fanLayer.setImageResource(R.mipmap.img_widget_creativity_fan3_22_2)
    }
    WidgetType.Creativity_Fan2_22.code -> {
    fanBase.setImageResource(R.mipmap.img_widget_creativity_fan2_22_4)
    fan.setImageResource(R.mipmap.img_widget_creativity_fan2_22_3)
    fanLayer.setImageResource(R.mipmap.img_widget_creativity_fan2_22_2)
    }
    else -> {
    fanBase.setImageResource(R.mipmap.img_widget_creativity_fan1_22_4)
    fan.setImageResource(R.mipmap.img_widget_creativity_fan1_22_3)
    fanLayer.setImageResource(R.mipmap.img_widget_creativity_fan1_22_2)
    }
    }
    // init background config
    setBackgroundColor(config.backgroundColor)
    // Color goes first, then alpha; like the color call, this writes back the value config already
    // holds and only redraws ivBg.
    setBackgroundAlpha(config.alpha)
    }

    override fun setBackgroundAlpha(alpha: Int) {
    config.alpha = alpha
    val ivBg = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)
    ImageAlphaHelper.applyAlpha(ivBg, alpha)
    }

    override fun setBackgroundColor(backgroundColorChoose: BackgroundColorChoose) {
    config.backgroundColor = backgroundColorChoose
    val ivBg = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)
    // The trailing lambda gives applyBackground a way to put the default config's background image
    // on ivBg; applyBackground decides whether it runs.
    BackgroundColorApplier.applyBackground(rootView.context, ivBg, backgroundColorChoose) {
    ivBg.setImageResource(defaultConfig.backgroundColor.resId)
    }
    }

    override fun startAnimation() {
    // Returns quietly when the inflated layout has no fanFrameLayout; otherwise the frame's layout
    // animation plays on its next layout pass.
    val frameLayout = rootView.findViewById<FrameLayout>(R.id.fanFrameLayout) ?: return
    frameLayout.scheduleLayoutAnimation()
    }
  }

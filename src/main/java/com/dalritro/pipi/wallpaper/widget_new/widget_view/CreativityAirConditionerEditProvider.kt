package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerControlView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerView
import com.dalritro.pipi.wallpaper.widget_new.utils.AirConditionerWidgetManager
import unnamed.BaseEditProvider
import unnamed.ConfigEntity
import unnamed.EventTracker3
import unnamed.toDecode

class CreativityAirConditionerEditProvider(entity: ConfigEntity) : BaseEditProvider(entity) {

    private val config: CreativityConfig by lazy {
        if (getEntity().getWidgetCode() == WidgetType.Creativity_AirConditioner_42.code) {
            (getEntity().to(AirConditionerConfig::class.java)
                ?: AirConditionerConfig.create(getEntity().getWidgetCode()))
        } else {
            (getEntity().to(CreativityConfig::class.java)
                ?: CreativityConfig.forWidgetCode(getEntity().getWidgetCode()))
        }
    }

    private var state = AirConditionerWidgetState()

    override fun getEditConfigs(): List<EditConfig> {
        return if (getEntity().getWidgetCode() == WidgetType.Creativity_AirConditioner_42.code) {
            listOf(
                EditConfig.AirConditioner(false, (config as? AirConditionerConfig)?.effect ?: false),
                EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.Alpha(config.alpha),
            )
        } else {
            listOf(
                EditConfig.AirConditioner((true), (false)),
                EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.Alpha(config.alpha),
            )
        }
    }

    override fun getConfigJson(): String = GsonUtils.toJson(config)

    override fun bindView(context: Context) {
        if (getEntity().getWidgetCode() == WidgetType.Creativity_AirConditioner_42.code && getPreviewView() is AirConditionerView) {
            (getPreviewView() as AirConditionerView).run {
                bindState(state)
                applyBackgroundColor(config.backgroundColor)
                applyBackground(config.alpha)
                inflateLayout()
            }
        } else if (getEntity().getWidgetCode() == WidgetType.Creativity_AirConditioner_22.code) {
            val controlView = getPreviewView().findViewById<AirConditionerControlView>(R.id.controlView)
            controlView.renderState(state)
            controlView.updateBackgroundColor(config.backgroundColor)
            controlView.updateAlpha(config.alpha)

            getPreviewView().findViewById<FrameLayout>(com.wallpaper.sxbz.R.id.rootView).run {
                findViewById<ImageView>(R.id.ivState)?.run {
                    setOnClickListener {
                        val newState = AirConditionerWidgetManager.getInstance().withToggledPower(state)
                        controlView.renderState(newState)
                        state = newState
                    }
                }
                findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivMode)?.setOnClickListener {
                    val newState =
                        AirConditionerWidgetManager.getInstance().withNextMode(state)
                            ?: return@setOnClickListener
                    controlView.renderState(newState)
                    state = newState
                }
                findViewById<ImageView>(R.id.ivAdd)?.setOnClickListener {
                    val newState =
                        AirConditionerWidgetManager.getInstance().withIncreasedTemperature(state)
                            ?: return@setOnClickListener
                    controlView.renderState(newState)
                    state = newState
                }

                findViewById<ImageView>(R.id.ivReduce)?.setOnClickListener {
                    val newState =
                        AirConditionerWidgetManager.getInstance().withDecreasedTemperature(state)
                            ?: return@setOnClickListener
                    controlView.renderState(newState)
                    state = newState
                }

                findViewById<ImageView>(R.id.ivSpeed)?.setOnClickListener {
                    val newState =
                        AirConditionerWidgetManager.getInstance().withIncreasedWindSpeed(state)
                            ?: return@setOnClickListener
                    controlView.renderState(newState)
                    state = newState
                }

                findViewById<ImageView>(R.id.ivSweep)?.setOnClickListener {
                    val newState =
                        AirConditionerWidgetManager.getInstance().withToggledWindDirection(state)
                            ?: return@setOnClickListener
                    controlView.renderState(newState)
                    state = newState
                }
            }
        }
    }

    
    override fun setEffect2(effect: Boolean) {
        super.setEffect2(effect)
        if (getEntity().getWidgetCode() == WidgetType.Creativity_AirConditioner_42.code && config is AirConditionerConfig) {
            (config as AirConditionerConfig).effect = effect
        }
    }

    override fun submitStatistics() {
        super.submitStatistics()

        if (getEntity().getWidgetCode() != WidgetType.Creativity_AirConditioner_42.code) return
        val airConfig = (config as? AirConditionerConfig) ?: return
        val style = (if (airConfig.effect) "" else "").toDecode()
        EventTracker3.track(
            "".toDecode(),
            EventTracker3.buildParams(
                page = "".toDecode(),
                targetId = "".toDecode(),
                element = "".toDecode(),
                style = style,
                unlockWay = WidgetDetailAct.detailParams?.unlockWay ?: "",
                actType = WidgetDetailAct.detailParams?.weakActRef?.get()?.getActType() ?: "",
                widgetType = getEntity().getWidgetCode()
            )
        )
    }

    override fun getLayoutId(type: String): Int {
        return if (type == WidgetType.Creativity_AirConditioner_42.code) {
            R.layout.view_widget_creativity_air_conditioner_preview
        } else {
            R.layout.view_widget_creativity_air_conditioner_control_preview
        }
    }

    override fun setAlpha3(alpha: Int) {
        super.setAlpha3(alpha)
        config.alpha = alpha
        if (getEntity().getWidgetCode() == WidgetType.Creativity_AirConditioner_42.code && getPreviewView() is AirConditionerView) {
            (getPreviewView() as AirConditionerView).apply {
                applyBackground(alpha)
            }
        } else {
            getPreviewView().findViewById<AirConditionerControlView>(R.id.controlView)
                .updateAlpha(alpha)
        }
    }

    override fun setBackgroundColor3(choose: BackgroundColorChoose) {
        super.setBackgroundColor3(choose)
        config.backgroundColor = choose
        if (getEntity().getWidgetCode() == WidgetType.Creativity_AirConditioner_42.code && getPreviewView() is AirConditionerView) {
            (getPreviewView() as AirConditionerView).apply {
                applyBackgroundColor(choose)
            }
        } else {
            getPreviewView().findViewById<AirConditionerControlView>(R.id.controlView)
                .updateBackgroundColor(choose)
        }
    }
}

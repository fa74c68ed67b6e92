/*
 * Drives the edit screen for the creativity air-conditioner widgets, branching on
 * configEntity.code: the 42 code previews through an AirConditionerView and keeps an
 * AirConditionerConfig with an effect flag, while other codes preview through an
 * AirConditionerControlView whose buttons step a local air-conditioner state. The lazily parsed
 * config is shared by every method; the alpha, background color and effect setters write into it,
 * and getConfigJson serializes that same instance. The state field holds the preview's current
 * air-conditioner state and is replaced after each accepted button tap. getLayoutId chooses the
 * preview layout per code.
 */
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

    /**
     * Parsed once, on first access, from the stored entity; when parsing gives null, a default for
     * the code is built instead. For the 42 code the instance is an AirConditionerConfig, which
     * the later casts depend on.
     */
    private val config: CreativityConfig by lazy {
        if (configEntity.code == WidgetType.Creativity_AirConditioner_42.code) {
            (configEntity.parseConfig(AirConditionerConfig::class.java)
                ?: AirConditionerConfig.create(configEntity.code))
        } else {
            (configEntity.parseConfig(CreativityConfig::class.java)
                ?: CreativityConfig.forWidgetCode(configEntity.code))
        }
    }

    /**
     * Every provider starts from a default-constructed state; it is kept apart from config, so
     * button taps in the preview do not appear in getConfigJson output.
     */
    private var state = AirConditionerWidgetState()

    override fun getEditConfigs(): List<EditConfig> {
        // The 42 code seeds the air-conditioner option with the saved effect flag, or false if
        // config is not an AirConditionerConfig; every other code passes fixed true and false
        // values.
        return if (configEntity.code == WidgetType.Creativity_AirConditioner_42.code) {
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

    /**
     * Serializes the instance that the setters mutate, so the JSON includes every edit made so
     * far.
     */
    override fun getConfigJson(): String = GsonUtils.toJson(config)

    override fun bindViews(context: Context) {
        // The instance check protects the cast; a 42 code whose root view is some other type
        // matches neither branch, and nothing is bound.
        if (configEntity.code == WidgetType.Creativity_AirConditioner_42.code && rootView is AirConditionerView) {
            (rootView as AirConditionerView).run {
                bindState(state)
                applyBackgroundColor(config.backgroundColor)
                applyBackground(config.alpha)
                // inflateLayout runs only after the view has been given the state, the color and
                // the alpha.
                inflateLayout()
            }
        } else if (configEntity.code == WidgetType.Creativity_AirConditioner_22.code) {
            val controlView = rootView.findViewById<AirConditionerControlView>(R.id.controlView)
            controlView.renderState(state)
            controlView.updateBackgroundColor(config.backgroundColor)
            controlView.updateAlpha(config.alpha)

            rootView.findViewById<FrameLayout>(com.wallpaper.sxbz.R.id.rootView).run {
                rootView.findViewById<ImageView>(R.id.ivState)?.run {
                    // Each handler follows the same steps: ask the manager for a new state derived
                    // from the current one, render it, then store it so the next tap starts from
                    // it.
                    setOnClickListener {
                        val newState = AirConditionerWidgetManager.getInstance().withTogglePower(state)
                        controlView.renderState(newState)
                        state = newState
                    }
                }
                rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivMode)?.setOnClickListener {
                    // When the manager returns null, the handler exits and both the view and state
                    // stay unchanged.
                    val newState =
                        AirConditionerWidgetManager.getInstance().withToggledMode(state)
                            ?: return@setOnClickListener
                    controlView.renderState(newState)
                    state = newState
                }
                // Same null handling as the mode button: a null result makes the tap do nothing.
                rootView.findViewById<ImageView>(R.id.ivAdd)?.setOnClickListener {
                    val newState =
                        AirConditionerWidgetManager.getInstance().withIncreasedTemperature(state)
                            ?: return@setOnClickListener
                    controlView.renderState(newState)
                    state = newState
                }

                rootView.findViewById<ImageView>(R.id.ivReduce)?.setOnClickListener {
                    val newState =
                        AirConditionerWidgetManager.getInstance().withDecreasedTemperature(state)
                            ?: return@setOnClickListener
                    controlView.renderState(newState)
                    state = newState
                }

                rootView.findViewById<ImageView>(R.id.ivSpeed)?.setOnClickListener {
                    val newState =
                        AirConditionerWidgetManager.getInstance().withIncreasedWindSpeed(state)
                            ?: return@setOnClickListener
                    controlView.renderState(newState)
                    state = newState
                }

                rootView.findViewById<ImageView>(R.id.ivSweep)?.setOnClickListener {
                    val newState =
                        AirConditionerWidgetManager.getInstance().withToggledWindDirection(state)
                            ?: return@setOnClickListener
                    controlView.renderState(newState)
                    state = newState
                }
            }
        }
    }

    
    /**
     * The effect flag goes into config only for the 42 code with an AirConditionerConfig; other
     * codes get only the base behaviour.
     */
    override fun setAirConditionerSwitch(effect: Boolean) {
        super.setAirConditionerSwitch(effect)
        if (configEntity.code == WidgetType.Creativity_AirConditioner_42.code && config is AirConditionerConfig) {
            (config as AirConditionerConfig).effect = effect
        }
    }

    override fun reportEvent() {
        super.reportEvent()

        // Only the 42 code sends this extra event, and it stops early if config is not an
        // AirConditionerConfig.
        if (configEntity.code != WidgetType.Creativity_AirConditioner_42.code) return
        val airConfig = (config as? AirConditionerConfig) ?: return
        // The style value chosen here depends on the saved effect flag.
        val style = (if (airConfig.effect) "" else "").toDecode()
        // Unlock info is fetched separately for each field; if it is absent, or its weak reference
        // has been cleared, the field falls back to a default.
        EventTracker3.track(
            "".toDecode(),
            EventTracker3.buildParams(
                page = "".toDecode(),
                targetId = "".toDecode(),
                element = "".toDecode(),
                style = style,
                unlockWay = WidgetDetailAct.fetchUnlockInfo()?.unlockWay ?: "",
                actType = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()?.resolveDisplayText() ?: "",
                widgetType = configEntity.code
            )
        )
    }

    override fun getLayoutId(type: String): Int {
        // Only the exact 42 code gets the full preview layout; every other code, the 22 included,
        // gets the control layout.
        return if (type == WidgetType.Creativity_AirConditioner_42.code) {
            R.layout.view_widget_creativity_air_conditioner_preview
        } else {
            R.layout.view_widget_creativity_air_conditioner_control_preview
        }
    }

    override fun setBackgroundAlpha(alpha: Int) {
        super.setBackgroundAlpha(alpha)
        // The value is written into config before the view is updated, so the serialized JSON
        // carries it whichever branch runs below.
        config.alpha = alpha
        if (configEntity.code == WidgetType.Creativity_AirConditioner_42.code && rootView is AirConditionerView) {
            (rootView as AirConditionerView).apply {
                applyBackground(alpha)
            }
        } else {
            // Reached for any code other than 42, and also for a 42 code whose root view is not an
            // AirConditionerView.
            rootView.findViewById<AirConditionerControlView>(R.id.controlView)
                .updateAlpha(alpha)
        }
    }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        super.setBackgroundColor(choose)
        // Stored first for the same reason as the alpha: getConfigJson reads it from config and
        // not from the view.
        config.backgroundColor = choose
        if (configEntity.code == WidgetType.Creativity_AirConditioner_42.code && rootView is AirConditionerView) {
            (rootView as AirConditionerView).apply {
                applyBackgroundColor(choose)
            }
        } else {
            rootView.findViewById<AirConditionerControlView>(R.id.controlView)
                .updateBackgroundColor(choose)
        }
    }
}

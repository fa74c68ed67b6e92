/*
 * Renders an air conditioner control widget and turns its button taps into state changes. A redraw
 * inflates an off-screen preview, applies the current state and the widget's colour and alpha, and
 * captures it as a bitmap that becomes the widget background. Each button gets a broadcast
 * carrying this widget's id and a command; onReceive checks the id and passes the command to
 * AirConditionerWidgetManager. Redraws happen from onUpdate, using the stored state, and from the
 * EventBus state event, which means onUpdate must run first to supply a context.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.RemoteViews
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetTransitAct
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerControlView
import com.dalritro.pipi.wallpaper.widget_new.db.AppWidgetDatabase
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget22Provider
import com.dalritro.pipi.wallpaper.widget_new.utils.AirConditionerWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.utils.SpecialEffects
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 百变空调控制
 */
class CreativityAirConditionerWidget(widgetId: Int, config: ConfigEntity) : BaseWidget(widgetId, config) {

    /**
     * Stays null until onUpdate runs; until then every redraw returns without doing anything.
     */
    private var appContext: Context? = null

    /**
     * These action and extra keys are written into each button's intent by bindCommandButton and
     * matched again in onReceive, so both sides must use the same constants.
     */
    companion object {
        @JvmField
        val EXTRA_COMMAND = StringDecoder.decode("")
        @JvmField
        val COMMAND_STATE = StringDecoder.decode("")
        @JvmField
        val COMMAND_ADD = StringDecoder.decode("")
        @JvmField
        val COMMAND_REDUCE = StringDecoder.decode("")
        @JvmField
        val COMMAND_SWEEP = StringDecoder.decode("")
        @JvmField
        val COMMAND_SPEED = StringDecoder.decode("")
        @JvmField
        val COMMAND_MODE = StringDecoder.decode("")
        @JvmField
        val ACTION_CLICK = StringDecoder.decode("")
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, widgetIds: WidgetIdSet, config: ConfigEntity) {
        appContext = context
        updateAirConditionerPreview(AirConditionerWidgetManager.getInstance().loadState())
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // The extra's key is the same decoded string that bindCommandButton writes; the -1 default
        // applies when the extra is absent.
        val targetWidgetId = intent.getIntExtra(StringDecoder.decode(""), -1)
        // A broadcast for another widget's id, or one with no id, is dropped, so each instance
        // acts only on its own taps.
        if (targetWidgetId != appWidgetId) return

        val action = intent.action
        if (action == ACTION_CLICK) {
            // An intent with no command is ignored.
            val command = intent.getStringExtra(EXTRA_COMMAND) ?: return

            // The branches only change state in the manager; nothing here redraws the widget
            // directly. Any other command string matches no branch and does nothing.
            when (command) {
                COMMAND_STATE -> {
                    AirConditionerWidgetManager.getInstance().togglePower()
                    // This runs after the toggle, so playSpecialEffect reads the new power state
                    // and plays only when the power has just been turned on.
                    playSpecialEffect(context)
                }

                COMMAND_ADD -> AirConditionerWidgetManager.getInstance().increaseTemperature()
                COMMAND_REDUCE -> AirConditionerWidgetManager.getInstance().decreaseTemperature()
                COMMAND_SWEEP -> AirConditionerWidgetManager.getInstance().toggleWindDirection()
                COMMAND_SPEED -> AirConditionerWidgetManager.getInstance().increaseWindSpeed()
                COMMAND_MODE -> AirConditionerWidgetManager.getInstance().toggleMode()
            }
        }
    }

    /**
     * Runs on the main thread and redraws from the state carried by the event, not from a fresh
     * load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAirConditionerWidgetStateChange(event: AirConditionerWidgetState) {
        updateAirConditionerPreview(event)
    }

    private fun updateAirConditionerPreview(state: AirConditionerWidgetState) {
        val context = appContext ?: return
        val previewView = LayoutInflater.from(context).inflate(R.layout.view_widget_creativity_air_conditioner_control_preview, null)
        // If the stored config can't be parsed into CreativityConfig, it falls back to the
        // defaults for this widget's code.
        val widgetConfig = widgetInfo.parseConfig(CreativityConfig::class.java) ?: CreativityConfig.forWidgetCode(widgetInfo.code)
        val controlView = previewView.findViewById<AirConditionerControlView>(R.id.controlView)
        controlView.state = state
        controlView.updateBackgroundColor(widgetConfig.backgroundColor)
        controlView.updateAlpha(widgetConfig.alpha)

        val views = createRemoteViews(context, R.layout.view_widget_creativity_air_conditioner_control_input)
        // The preview is drawn to a bitmap because RemoteViews can't host the custom control view
        // itself.
        val bitmap = WidgetHelper.captureViewBitmap(previewView, widgetInfo)
        views.setImageViewBitmap(R.id.bg, bitmap)
        bindCommandButton(views, R.id.ivState, COMMAND_STATE)
        bindCommandButton(views, R.id.ivMode, COMMAND_MODE)
        bindCommandButton(views, R.id.ivAdd, COMMAND_ADD)
        bindCommandButton(views, R.id.ivReduce, COMMAND_REDUCE)
        bindCommandButton(views, R.id.ivSpeed, COMMAND_SPEED)
        bindCommandButton(views, R.id.ivSweep, COMMAND_SWEEP)
        // The request code is offset by the widget id, so each widget gets its own PendingIntent
        // (widget 7 uses 1007). FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        views.setOnClickPendingIntent(R.id.rootView, PendingIntent.getActivity(context, appWidgetId + 1000, WidgetTransitAct.createIntent(context, appWidgetId, widgetInfo), PendingIntent.FLAG_UPDATE_CURRENT))

        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * The view id is the request code because the six button intents differ only in extras, and
     * extras don't make PendingIntents distinct.
     */
    private fun bindCommandButton(views: RemoteViews, viewId: Int, command: String) {
        val context = appContext
        // An explicit intent to AppWidget22Provider, which delivers it to onReceive with the
        // widget id and command.
        val intent = Intent(appContext, AppWidget22Provider::class.java)
        intent.putExtra(StringDecoder.decode(""), appWidgetId)
        intent.putExtra(EXTRA_COMMAND, command)
        intent.action = ACTION_CLICK
        views.setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context, viewId, intent, PendingIntent.FLAG_UPDATE_CURRENT))
    }

    // Plays the cold/hot effect only when the power is on and some air conditioner widget has effects enabled
    private fun playSpecialEffect(context: Context) {
        val state = AirConditionerWidgetManager.getInstance().loadState()
        if (!state.state) return
        // Takes the first air conditioner widget whose config has effect enabled. If none does, no
        // effect plays.
        val widgetInfo = AppWidgetDatabase.instance.widgetConfigDao().findAllByKey(WidgetType.Creativity_AirConditioner_42.code).firstOrNull {
            it.parseConfig(AirConditionerConfig::class.java)?.effect == true
        } ?: return
        // Mode 1 plays the cold effect; every other mode value plays the hot one.
        DesktopAudioWidgetManager.showSpecialEffect(context, if (state.mode == 1) {
            SpecialEffects.Cold.effectName
        } else {
            SpecialEffects.Hot.effectName
        })
    }
}

package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RemoteViews

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WoodenFishTappingAct
import com.dalritro.pipi.wallpaper.widget_new.bean.WoodenFishConfig
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget22Provider
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AutoClickTimer
import unnamed.BackgroundColorApplier
import unnamed.BaseWidget
import unnamed.ConfigEntity
import unnamed.DesktopAudioWidgetManager
import unnamed.DeviceStatusEvent
import unnamed.StringDecoder
import unnamed.WidgetHelper
import unnamed.WidgetIdSet
import unnamed.WoodenFishSoundPlayer

class WoodenFishAdapter(appWidgetId: Int, config: ConfigEntity) :
    BaseWidget(appWidgetId, config) {

    private var clickCount = 0

    companion object {
        @JvmField
        val TAP_ACTION = StringDecoder.decode("")
    }

    private var context: Context? = null

    private val autoClickTimer = AutoClickTimer(object : AutoClickTimer.Callback {
        override fun onTick() {
            handleAutoClick()
        }
    })

    private val woodenFishPlayer by lazy { WoodenFishSoundPlayer() }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetIds: WidgetIdSet,
        configEntity: ConfigEntity
    ) {
        this.context = context
        updateWidget()
    }

    private fun handleTap() {
        val context = this.context ?: return
        val config =
            widgetInfo.parseConfig(WoodenFishConfig::class.java) ?: WoodenFishConfig.forCode(
                widgetInfo.code
            )
        val configDefault = WoodenFishConfig.forCode(widgetInfo.code)
        // 播放音效
        playSound(context, config.sound.soundName)
        // 自动点击的话不刷新敲击效果
        if (config.autoClick.auto) return
        pushViews(context, config, configDefault)
        clickCount++
        if (clickCount == 10) {
            clickCount = 0
            if (config.specialEffects.effectName.isEmpty()) return
            // 达到10次，显示特效
            DesktopAudioWidgetManager
                .showSpecialEffect(context, config.specialEffects.effectName)
        }
    }

    private fun startAutoClick() {
        autoClickTimer.start()
    }

    private fun stopAutoClick() {
        autoClickTimer.stop()
    }

    private fun updateWidget() {
        val context = this.context ?: return
        val config =
            widgetInfo.parseConfig(WoodenFishConfig::class.java) ?: WoodenFishConfig.forCode(
                widgetInfo.code
            )
        val remoteViews =
            buildRemoteViews(context, config, WoodenFishConfig.forCode(widgetInfo.code))
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
        // 自动点击
        if (config.autoClick.auto) {
            startAutoClick()
        } else {
            stopAutoClick()
        }
    }

    private fun handleAutoClick() {
        val context = this.context ?: return
        val config =
            widgetInfo.parseConfig(WoodenFishConfig::class.java) ?: WoodenFishConfig.forCode(
                widgetInfo.code
            )
        val configDefault = WoodenFishConfig.forCode(widgetInfo.code)
        if (!config.autoClick.auto) return
        pushViews(context, config, configDefault)
    }

    /**
     * 播放音效
     */
    private fun playSound(context: Context, name: String) {
        val sound = WoodenFishSound.values().firstOrNull { it.soundName == name }
        if (sound != null) {
            woodenFishPlayer.playSound(context, sound)
        }
    }

    private fun buildRemoteViews(
        context: Context,
        config: WoodenFishConfig,
        configDefault: WoodenFishConfig
    ): RemoteViews {
        val remoteViews = createRemoteViews(
            context, when (widgetInfo.code) {
                WidgetType.Creativity_WoodenFish2_22.code -> R.layout.layout_widget_wooden_fish2_22_1
                WidgetType.Creativity_WoodenFish2_42.code -> R.layout.layout_widget_wooden_fish2_42_1
                WidgetType.Creativity_WoodenFish_42.code -> R.layout.layout_widget_wooden_fish_42_1
                else -> R.layout.layout_widget_wooden_fish_22_1
            }
        )
        val bgView = LayoutInflater.from(context)
            .inflate(
                if (widgetInfo.code == WidgetType.Creativity_WoodenFish_42.code)
                    R.layout.layout_widget_custom_remote_temple_42
                else R.layout.layout_widget_custom_remote_temple_22, null
            )
        BackgroundColorApplier.applyBackground(
            context,
            bgView.findViewById(com.dalritro.pipi.wallpaper.R.id.bg),
            config.backgroundColor
        ) {
            bgView.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.bg)
                .setBackgroundColor(Color.parseColor(configDefault.backgroundColor.color))
        }
        WidgetHelper.getWidgetSize(context, widgetInfo).run {
            remoteViews.setImageViewBitmap(
                com.wallpaper.sxbz.R.id.ivBg,
                WidgetHelper.createRoundedBitmap(bgView, this[0], this[1])
            )
        }
        remoteViews.setTextViewText(
            R.id.tvTodayClick,
            "${StringDecoder.decode("")}${DesktopAudioWidgetManager.getTodayShowCount()}"
        )
        remoteViews.setTextColor(
            R.id.tvTodayClick,
            (if (!config.textColor.disable) config.textColor else configDefault.textColor).color
        )
        // 跳转敲木鱼界面
        remoteViews.setOnClickPendingIntent(
            R.id.ivEnlarge,
            PendingIntent.getActivity(
                context,
                appWidgetId + 2000,
                WoodenFishTappingAct.newIntent(
                    context,
                    widgetInfo.code,
                    config.sound.soundName,
                    config.clickText.text
                ),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // 点击敲木鱼事件
        if (!config.autoClick.auto) {
            val intent = Intent(context, AppWidget22Provider::class.java).apply {
                putExtra(StringDecoder.decode(""), appWidgetId)
                action = TAP_ACTION
            }
            remoteViews.setOnClickPendingIntent(
                com.wallpaper.sxbz.R.id.rootView, PendingIntent.getBroadcast(
                    context,
                    appWidgetId + 1000,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }
        return remoteViews
    }

    private fun pushViews(context: Context, config: WoodenFishConfig, configDefault: WoodenFishConfig) {
        // +1
        DesktopAudioWidgetManager
            .incrementShowCount()
        val remoteViews = buildRemoteViews(context, config, configDefault)
        remoteViews.removeAllViews(R.id.flWoodenFishContainer)
        remoteViews.removeAllViews(R.id.flWoodenFishTextContainer)
        // 添加敲击布局
        remoteViews.addView(
            R.id.flWoodenFishContainer,
            createRemoteViews(
                context, when (widgetInfo.code) {
                    WidgetType.Creativity_WoodenFish2_22.code -> R.layout.layout_widget_wooden_fish2_22_kick_once
                    WidgetType.Creativity_WoodenFish2_42.code -> R.layout.layout_widget_wooden_fish2_42_kick_once
                    WidgetType.Creativity_WoodenFish_42.code -> R.layout.layout_widget_wooden_fish_42_kick_once
                    else -> R.layout.layout_widget_wooden_fish_22_kick_once
                }
            )
        )
        // 添加文字
        val textView = createRemoteViews(
            context,
            if (widgetInfo.code == WidgetType.Creativity_WoodenFish_42.code || widgetInfo.code == WidgetType.Creativity_WoodenFish2_42.code)
                R.layout.layout_widget_wooden_fish_42_text_once
            else R.layout.layout_widget_wooden_fish_22_text_once
        )
        textView.setTextViewText(R.id.tvWoodenFishText, config.clickText.text)
        textView.setTextColor(
            R.id.tvWoodenFishText,
            (if (!config.textColor.disable) config.textColor else configDefault.textColor).color
        )
        remoteViews.addView(R.id.flWoodenFishTextContainer, textView)
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        event.changeList.forEach {
            if (it == StringDecoder.decode("")) {
                updateWidget()
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            TAP_ACTION -> handleTap()
        }
    }

    override fun onRelease() {
        stopAutoClick()
        woodenFishPlayer.releasePlayer()
    }

}

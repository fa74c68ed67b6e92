/*
 * Runs the edit screen of the desktop-audio widget. A lazily loaded DesktopAudioConfig holds every
 * edited value. Each setter writes into it and then has DesktopAudioViewLogic redraw that one
 * aspect of rootView, while bindViews paints all four aspects in one pass. getConfigJson
 * serialises the same object, so setter edits are what gets saved, and reportEvent reads it to
 * build an analytics record.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.DesktopAudioViewLogic
import unnamed.BaseEditProvider
import unnamed.ConfigEntity
import unnamed.EventTracker3
import unnamed.StringDecoder

class DesktopAudioEditProvider(widgetConfig: ConfigEntity) : BaseEditProvider(widgetConfig) {
    
    /**
     * Built on first access: the stored entity is parsed, and if that yields null the defaults for
     * the widget code are used, so later reads never see null. The setters mutate this one
     * instance in place.
     */
    private val config by lazy {
        this.configEntity.parseConfig(DesktopAudioConfig::class.java)
            ?: DesktopAudioConfig.forWidgetType(this.configEntity.code)
    }
    
    private val viewLogic = DesktopAudioViewLogic()
    
    override fun updateDesktopAudio() {
        viewLogic.updateAvatar(rootView, config)
    }
    
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            config.desktopAudio,
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor)
        )
    }
    
    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }
    
    override fun bindViews(context: Context) {
        // Freshly built defaults for the same code are passed to updateBackground beside the
        // edited config.
        val oldConfig = DesktopAudioConfig.forWidgetType(configEntity.code)
        
        viewLogic.updateAvatar(rootView, config)
        viewLogic.updateBackground(rootView, context, config, oldConfig)
        viewLogic.updateTextColor(rootView, context, config)
        viewLogic.updateAlpha(rootView, context, config)
    }
    
    override fun reportEvent() {
        super.reportEvent()
        val desktopAudioEdit = config.desktopAudio
        // A local voice reports a fixed label rather than its name, and a remote voice with no
        // name reports an empty string.
        val voiceName = if (desktopAudioEdit.voice.localVoice) {
            StringDecoder.decode("")
        } else {
            desktopAudioEdit.voice.voiceName ?: ""
        }
        // Avatar item types -1, 0 and 1 each get their own label, and any other value shares one
        // fallback label.
        val message = when(desktopAudioEdit.avatar.itemType) {
            -1 -> StringDecoder.decode("")
            0 -> StringDecoder.decode("")
            1 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        val content = "${desktopAudioEdit.componentText}${StringDecoder.decode("")}${desktopAudioEdit.messageText}"
        // The widget field falls back to an empty string when there is no unlock info, the weak
        // reference is empty, or its text resolves to null.
        EventTracker3.report(StringDecoder.decode(""), 
            EventTracker3.copy(
                _fr = StringDecoder.decode(""),
                _zzpt = StringDecoder.decode(""),
                _zzid = StringDecoder.decode(""),
                zztc = StringDecoder.decode(""),
                zzyd = voiceName,
                zztx = message,
                zzwid = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()?.resolveDisplayText() ?: "",
                msg =  content,
                zzbm = configEntity.code
            )
        )
    }
    
    override fun getLayoutId(code: String): Int {
        // Only the Creativity_DesktopAudio_42 code gets the 42 layout, and any other code, unknown
        // ones included, gets the 22 layout.
        return if (code == WidgetType.Creativity_DesktopAudio_42.code) {
            R.layout.view_widget_desktop_audio_42_1
        } else {
            R.layout.view_widget_desktop_audio_22_1
        }
    }
    
    override fun setBackgroundAlpha(alpha: Int) {
        // Each setter stores the value before redrawing, because the view logic reads from config
        // rather than from the argument.
        config.alpha = alpha
        viewLogic.updateAlpha(rootView, rootView.context, config)
    }
    
    override fun setBackgroundColor(color: BackgroundColorChoose) {
        config.backgroundColor = color
        val oldConfig = DesktopAudioConfig.forWidgetType(configEntity.code)
        viewLogic.updateBackground(rootView, rootView.context, config, oldConfig)
    }
    
    override fun setTextColor(color: ColorBean) {
        config.textColor = color
        viewLogic.updateTextColor(rootView, rootView.context, config)
    }
}

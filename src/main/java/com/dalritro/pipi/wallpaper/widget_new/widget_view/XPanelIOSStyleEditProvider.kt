/*
 * Builds the editable preview for iOS-style XPanel widgets, including the Apple Watch dial, which
 * adds an avatar setting. For the dial code the config is parsed as XPanelAppleWatchConfig,
 * otherwise as XPanelConfig, so dial-only paths check both the code and the config type before
 * casting. bindViews hands rootView to XPanelIOSStyleLogic and refreshes it, loads the avatar for
 * the dial, then replays background color, alpha and text color. Each setter calls super, stores
 * its value in config and updates the views. reportEvent sends a tracking event only for the dial.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelAppleWatchConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.AppWatchEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelIOSStyleLogic
import unnamed.BaseEditProvider
import unnamed.ConfigEntity
import unnamed.EventTracker3
import unnamed.StringDecoder

internal class XPanelIOSStyleEditProvider(lp: ConfigEntity) : BaseEditProvider(lp) {
    /**
     * Lazy, so the config type is chosen once from the code on first use; a null parse falls back
     * to a fresh default of the matching type.
     */
    private val config: XPanelConfig by lazy {
        if (lp.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            lp.parseConfig(XPanelAppleWatchConfig::class.java) ?: XPanelAppleWatchConfig()
        } else {
            lp.parseConfig(XPanelConfig::class.java) ?: XPanelConfig.forCode(lp.code)
        }
    }
    private val logic = XPanelIOSStyleLogic()

    override fun getCustomAvatarList(): ArrayList<CustomAvatarBean> {
        // The list starts with two fixed entries of itemType -1 and 0, and each built-in watch
        // avatar follows as itemType 1. For example, an enum with Default plus three avatars gives
        // five entries.
        val avatarList = arrayListOf(
            CustomAvatarBean(itemType = -1),
            CustomAvatarBean(itemType = 0),
        )
        // 添加默认头像列表
        AppWatchEnum.values().forEach { avatar ->
            if (avatar == AppWatchEnum.Default) return@forEach

            avatarList.add(
                CustomAvatarBean(
                    resName = avatar.resName, resId = avatar.resId, itemType = 1
                )
            )
        }
        return avatarList
    }

    override fun bindViews(context: Context) {
        val views = rootView
        logic.collectTextViews(views)
        logic.refreshWidget(views, configEntity)
        // Only the dial layout has an avatar to load.
        if (configEntity.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            updateCustomAvatar()
        }
        // Replays the stored settings through the setters so the views match config; each call
        // also writes the same value back into config.
        setBackgroundColor(config.backgroundColor)
        setBackgroundAlpha(config.alpha)
        setTextColor(config.textColor)
    }

    override fun updateCustomAvatar() {
        super.updateCustomAvatar()
        // The whole config is passed so the logic can read the avatar selection from it.
        logic.updateDialAvatar(rootView, config, configEntity)
    }

    override fun setTextColor(colorBean: ColorBean) {
        super.setTextColor(colorBean)
        config.textColor = colorBean
        logic.updateTextColor(rootView, colorBean, configEntity)
    }

    override fun setBackgroundAlpha(alpha: Int) {
        super.setBackgroundAlpha(alpha)
        config.alpha = alpha
        logic.updateBackgroundAlpha(rootView, alpha)
    }

    override fun setBackgroundColor(bean: BackgroundColorChoose) {
        super.setBackgroundColor(bean)
        config.backgroundColor = bean
        logic.updateBackgroundColor(rootView, bean, configEntity)
    }

    override fun reportEvent() {
        super.reportEvent()
        // The type check lets the cast below succeed; if a dial code ever carried a plain
        // XPanelConfig, no event is sent.
        if (configEntity.code == WidgetType.XPanel_Dial_AppleWatch.code && config is XPanelAppleWatchConfig) {
            // itemType 0 and 1 each map to their own name, and every other value, including -1,
            // falls into the else branch.
            val type = when ((config as XPanelAppleWatchConfig).avatar.customAvatarBean.itemType) {
                0 -> StringDecoder.decode("")
                1 -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
            EventTracker3.report(
                StringDecoder.decode(""), EventTracker3.buildEvent(
                    type = StringDecoder.decode(""),
                    source = StringDecoder.decode(""),
                    subSource = StringDecoder.decode(""),
                    page = StringDecoder.decode(""),
                    name = type,
                    way = WidgetDetailAct.fetchUnlockInfo()?.unlockWay ?: "",
                    widgetCode = WidgetDetailAct.fetchUnlockInfo()?.weakAct?.get()?.let { act ->
                        act.resolveDisplayText()
                    } ?: "",
                    widgetType = configEntity.code
                )
            )
        }
    }

    /**
     * Every code except the dial uses the color 42 layout, the same one as XPanel_Apple_Color_42.
     */
    override fun getLayoutId(code: String): Int {
        return when (code) {
            WidgetType.XPanel_Apple_Color_42.code -> {
                R.layout.view_widget_xpanel_color_42_1
            }

            WidgetType.XPanel_Dial_AppleWatch.code -> {
                R.layout.view_widget_xpanel_applewatch_22_1_preview
            }

            else -> {
                R.layout.view_widget_xpanel_color_42_1
            }
        }
    }

    override fun getEditConfigs(): List<EditConfig> {
        // For the dial the avatar setting comes first, followed by the same three settings that
        // other codes get.
        return if (configEntity.code == WidgetType.XPanel_Dial_AppleWatch.code && config is XPanelAppleWatchConfig) {
            val r = config as XPanelAppleWatchConfig
            listOf(
                r.avatar,
                EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.Alpha(config.alpha),
                EditConfig.TextColor(config.textColor)
            )
        } else {
            listOf(
                EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.Alpha(config.alpha),
                EditConfig.TextColor(config.textColor)
            )
        }
    }

    /**
     * Serializes the current config, so every edit stored by the setters is part of the saved
     * JSON.
     */
    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }
}

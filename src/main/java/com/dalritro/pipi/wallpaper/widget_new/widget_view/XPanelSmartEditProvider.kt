/*
 * Lets the user edit a smart panel widget that shows an avatar, a line of text and the battery
 * state, and mirrors each edit onto its preview. The config is parsed once from the entity, or
 * defaulted. Each setter stores the value in that config before drawing it, so getConfigJson
 * always serializes the latest edits. Avatar, text and text color are drawn on smartView, while
 * background color and alpha go to the bg image found in rootView. bindViews must look up
 * smartView first. Before that, the smartView calls are skipped and only the config changes.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelSmartConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.XPanelSmartView
import com.dalritro.pipi.wallpaper.widget_new.utils.CustomAvatarEnum
import unnamed.BackgroundColorApplier
import unnamed.BaseEditableWidget
import unnamed.ConfigEntity
import unnamed.EventTracker3
import unnamed.ImageAlphaHelper
import unnamed.StringDecoder

class XPanelSmartEditProvider(configEntity: ConfigEntity) :
    BaseEditableWidget(configEntity) {

    /**
     * Stays null until bindViews finds it. Every use goes through a safe call, so drawing before
     * binding does nothing.
     */
    var smartView: XPanelSmartView? = null

    /**
     * If parsing yields null, the default config is used. The setters change this single instance.
     */
    private val config by lazy {
        configEntity.parseConfig(XPanelSmartConfig::class.java)
            ?: XPanelSmartConfig.createDefault()
    }

    override fun updateCustomAvatar() {
        super.updateCustomAvatar()
        val bean = config.avatar.customAvatarBean
        smartView?.setAvatar(bean)
    }

    /**
     * The code argument is ignored; this widget always uses the same 42 layout.
     */
    override fun getLayoutId(preAddCode: String): Int {
        return R.layout.view_widget_xpanel_smart_42_1
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            config.avatar,
            config.text,
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor)
        )
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    /**
     * Two fixed entries of item type -1 and 0 come first, followed by one type-1 entry for each
     * avatar enum constant in declaration order. For example, three constants give a list of five
     * items.
     */
    override fun getCustomAvatarList(): ArrayList<CustomAvatarBean> {
        val itemDatas = arrayListOf<CustomAvatarBean>(
            CustomAvatarBean(itemType = -1),
            CustomAvatarBean(itemType = 0)
        )
        CustomAvatarEnum.values().forEach { customAvatar ->
            itemDatas.add(
                CustomAvatarBean(
                    itemType = 1,
                    resName = customAvatar.resName,
                    resId = customAvatar.resId
                )
            )
        }
        return itemDatas
    }

    override fun bindViews(context: Context) {
        // This lookup has to come first. Otherwise the avatar, text and color calls after it hit a
        // null view and have no effect.
        smartView = rootView.findViewById(R.id.smartView)
        updateCustomAvatar()
        updateCustomText()
        setTextColor(config.textColor)
        setBackgroundColor(config.backgroundColor)
        setBackgroundAlpha(config.alpha)
        // 设置电池
        val status = NewAppWidgetManager.deviceStatus
        smartView?.setBattery(status.mode)
    }

    override fun reportEvent() {
        super.reportEvent()
        // The checks run in order. An avatar whose resName matches the default gets the first
        // label even when its item type is -1 or 0.
        val locationMode: String = if (config.avatar.customAvatarBean.resName == CustomAvatarEnum.Default.resName) {
            StringDecoder.decode("")
        } else if (config.avatar.customAvatarBean.itemType == -1) {
            StringDecoder.decode("")
        } else if (config.avatar.customAvatarBean.itemType == 0) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
        val text = config.text.text
        val type = StringDecoder.decode("")
        // Fetched once and reused. preAddCode becomes empty when there is no unlock info or the
        // weakly held activity is gone.
        val unlockInfo = WidgetDetailAct.fetchUnlockInfo()
        val preAddCode = unlockInfo?.weakAct?.get()?.resolveDisplayText().orEmpty()
        val widgetCode = configEntity.code
        EventTracker3.report(
            type,
            EventTracker3.copy(
                name_1 = StringDecoder.decode(""),
                name_2 = StringDecoder.decode(""),
                name_3 = StringDecoder.decode(""),
                name_4 = StringDecoder.decode(""),
                name = locationMode,
                preAddCode = preAddCode,
                tab = text,
                widgetCode = widgetCode
            )
        )
    }


    override fun updateCustomText() {
        super.updateCustomText()
        smartView?.setText(config.text.text)
    }

    override fun setBackgroundAlpha(alpha: Int) {
        super.setBackgroundAlpha(alpha)
        config.alpha = alpha
        // The bg id comes from a different R class than the layout id.
        val backgroundView = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.bg)
        ImageAlphaHelper.applyAlpha(backgroundView, config.alpha)
    }

    override fun setBackgroundColor(backgroundColorChoose: BackgroundColorChoose) {
        super.setBackgroundColor(backgroundColorChoose)
        config.backgroundColor = backgroundColorChoose
        val backgroundView = rootView.findViewById<ImageView>(com.wallpaper.sxbz.R.id.bg)
        // A fresh default config supplies the fallback drawable that onPresetMissing sets when the
        // applier calls it.
        val default = XPanelSmartConfig.createDefault()

        BackgroundColorApplier.applyBackground(
            context = rootView.context,
            imageView = backgroundView,
            choose = config.backgroundColor,
            onPresetMissing = {
                backgroundView.setImageResource(default.backgroundColor.resId)
            }
        )
    }

    override fun setTextColor(colorBean: ColorBean) {
        super.setTextColor(colorBean)
        config.textColor = colorBean
        val default = XPanelSmartConfig.createDefault()


        // A disabled color bean is still stored in the config, but the view shows the default text
        // color instead of the bean's own color.
        if (colorBean.disable) {
            smartView?.setTextColor(default.textColor.color)
        }else{
            smartView?.setTextColor(colorBean.color)
        }
    }
}

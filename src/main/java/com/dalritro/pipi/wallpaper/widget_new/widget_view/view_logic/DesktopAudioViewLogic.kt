/*
 * Applies a DesktopAudioConfig to an inflated widget view: the avatar image and its caption, the
 * color of the text views found under the root, the background image and its alpha. Each update
 * method finds its own views by id on the passed view and touches nothing else, so one part can be
 * refreshed without the others. The text color and background calls hand their work to helper
 * objects, passing lambdas that set the configured text color directly or the default config's
 * background resource.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioConfig
import unnamed.BackgroundColorApplier
import unnamed.DesktopAudioWidgetManager
import unnamed.ImageAlphaHelper
import unnamed.TextColorHelper
import unnamed.WidgetHelper

class DesktopAudioViewLogic {

    /**
     * 更新头像
     */
    fun updateAvatar(view: View, config: DesktopAudioConfig) {
        val flAvatar: FrameLayout = view.findViewById(R.id.flAvatar)
        val ivAvatar: ImageView = view.findViewById(com.wallpaper.sxbz.R.id.ivAvatar)
        val tvComponentText: TextView = view.findViewById(R.id.tvComponentText)
        // The frame is made visible first so that only itemType -1 ends up hidden. Any itemType
        // outside -1 to 2 leaves the frame visible with its current image.
        flAvatar.visibility =  View.VISIBLE
        when(config.desktopAudio.avatar.itemType){
            -1->{
                flAvatar.visibility = View.GONE
            }
            0->{
                //本地照片
                WidgetHelper.setImageFromPath(config.desktopAudio.avatar.filePath, ivAvatar)
            }
            1->{
                //用户自带图片
                if(config.desktopAudio.avatar.filePath.isNotEmpty()){
                    WidgetHelper.setImageFromPath(config.desktopAudio.avatar.filePath, ivAvatar)
                }else{
                    // With no file path, the named preset is used instead. If the lookup returns
                    // null, the previous image stays; if there is no name either, the image is
                    // cleared.
                    if(config.desktopAudio.avatar.resName.isNotEmpty()){
                        DesktopAudioWidgetManager.findDesktopAudioAvatar(config.desktopAudio.avatar.resName)?.let {
                            ivAvatar.setImageResource(it.resId)
                        }
                    }else{
                        ivAvatar.setImageDrawable(null)
                    }
                }
            }
            2->{
                //预设头像
                DesktopAudioWidgetManager.findDesktopAudioAvatar(config.desktopAudio.avatar.resName)?.let {
                    ivAvatar.setImageResource(it.resId)
                }
            }
        }
        // The caption is set for every itemType, including -1, where the avatar frame is hidden.
        tvComponentText.text = config.desktopAudio.componentText
    }

    /**
     * 更新文字颜色
     */
    fun updateTextColor(view: View, context: Context, config: DesktopAudioConfig) {
        val textViews = mutableListOf<TextView>()
        WidgetHelper.collectTextViews(view, textViews)
        textViews.forEach {textView ->
            TextColorHelper.applyColorOrCallback(
                textView,
                config.textColor
            ) {
                textView.setTextColor(config.textColor.color)
            }
        }
    }

    /**
     * 更新背景色
     */
    fun updateBackground(view: View, context: Context, config: DesktopAudioConfig, defaultConfig: DesktopAudioConfig) {
        val ivBg: ImageView = view.findViewById(com.wallpaper.sxbz.R.id.ivBg)
        //背景色
        BackgroundColorApplier.applyBackground(
            context,
            ivBg,
            config.backgroundColor
        ) {
            // The fallback shows the default config's background resource instead of the
            // configured color.
            ivBg.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }

    /**
     * 更新透明度
     */
    fun updateAlpha(view: View, context: Context, config: DesktopAudioConfig) {
        val ivBg: ImageView = view.findViewById(com.wallpaper.sxbz.R.id.ivBg)
        //透明度
        ImageAlphaHelper.applyAlpha(ivBg, config.alpha)
    }
}

package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.widget.ImageView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.ShakeAvatarConfig

import unnamed.WidgetHelper
import unnamed.BackgroundColorApplier
import unnamed.BaseWidget
import unnamed.BorderSetter
import unnamed.ImageAlphaHelper
import unnamed.WidgetConfig
import unnamed.WidgetIdSet

class PictureShakeAvatarAdapter(
    widgetIndex: Int,
    widgetConfig: WidgetConfig
) : BaseWidget(widgetIndex, widgetConfig, false) {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: WidgetIdSet,
        widgetConfig: WidgetConfig
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_widget_custom_remote_temple_22, null)

        val shakeAvatarConfig = widgetInfo.parseConfig(ShakeAvatarConfig::class.java)
            ?: ShakeAvatarConfig.create(widgetInfo.code)

        val bgView = view.findViewById<ImageView>(com.wallpaper.sxbz.R.id.bg)
        BackgroundColorApplier.applyBackground(context, bgView, shakeAvatarConfig.backgroundColor){
            bgView.setImageResource(R.color.transparent)
        }
        ImageAlphaHelper.applyAlpha(bgView, shakeAvatarConfig.alpha)

        val layoutId = R.layout.layout_widget_creativity_shake_avatar_22_1

        val remoteViews = createRemoteViews(context, layoutId)
        remoteViews.setImageViewBitmap(
            com.wallpaper.sxbz.R.id.bg,
            WidgetHelper.captureViewBitmap(view, widgetConfig)
        )

        val avatarBean = shakeAvatarConfig.avatar
        val customAvatarBean = avatarBean.customAvatarBean

        val avatarView = view.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivAvatar)
        try {
            if (customAvatarBean.filePath.isNotEmpty()) {
                remoteViews.setImageViewBitmap(
                    com.wallpaper.sxbz.R.id.ivAvatar,
                    android.graphics.BitmapFactory.decodeFile(customAvatarBean.filePath)
                )
            } else if (customAvatarBean.resName.isNotEmpty()) {
                BorderSetter.resolveAvatarEnum(customAvatarBean.resName)?.let { temp ->
                    remoteViews.setImageViewBitmap(
                        com.wallpaper.sxbz.R.id.ivAvatar,
                        BitmapFactory.decodeResource(context.resources, temp.resId)
                    )
                }
            } else {
                avatarView.setImageDrawable(null)
            }
        } catch (e: Exception) {
            // Fall back to the default head image when the avatar cannot be loaded
            e.printStackTrace()
            remoteViews.setImageViewResource(com.wallpaper.sxbz.R.id.ivAvatar, R.mipmap.img_widget_crativity_shake_avatar_head_1)
        }

        remoteViews.setOnClickPendingIntent(com.wallpaper.sxbz.R.id.rootView, createPendingIntent(context, appWidgetId))

        val containerViews = createRemoteViews(context, R.layout.layout_widget_anim_container_22)
        containerViews.removeAllViews(R.id.flAnimationContainer)
        containerViews.addView(R.id.flAnimationContainer, remoteViews)

        appWidgetManager.updateAppWidget(appWidgetId, containerViews)
    }
}

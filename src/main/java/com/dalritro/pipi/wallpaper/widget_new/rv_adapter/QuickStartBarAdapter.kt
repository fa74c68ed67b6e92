package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.widget.ImageView

import com.blankj.utilcode.util.FileUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartBarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.QuickStartAppBar
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper

import unnamed.WidgetHelper
import unnamed.BackgroundColorApplier
import unnamed.BaseWidget
import unnamed.ImageAlphaHelper
import unnamed.WidgetConfig
import unnamed.WidgetIdSet

class QuickStartBarAdapter(
    widgetIndex: Int,
    widgetConfig: WidgetConfig
) : BaseWidget(widgetIndex, widgetConfig, false) {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: WidgetIdSet,
        widgetConfig: WidgetConfig
    ) {

        val view = LayoutInflater.from(context).inflate(when (widgetConfig.code) {
            WidgetType.Quick_Start_Bar_44.code -> {
                R.layout.view_widget_quick_start_bar_44_1
            }

            WidgetType.Quick_Start_Bar_42.code -> {
                R.layout.view_widget_quick_start_bar_42_1
            }

            WidgetType.Quick_Start_Bar_12.code -> {
                R.layout.view_widget_quick_start_bar_12_1
            }

            WidgetType.Quick_Start_Bar_21.code -> {
                R.layout.view_widget_quick_start_bar_21_1
            }

            else -> {
                R.layout.view_widget_quick_start_bar_22_1
            }
        }, null)

        val quickStartBarConfig = widgetConfig.parseConfig(QuickStartBarConfig::class.java)
            ?: QuickStartBarConfig.forWidgetType(widgetConfig.code)

        val appBar1 = view.findViewById<QuickStartAppBar>(R.id.appBar1)
        val appBar2 = view.findViewById<QuickStartAppBar>(R.id.appBar2)
        val appBar3 = view.findViewById<QuickStartAppBar>(R.id.appBar3)
        val appBar4 = view.findViewById<QuickStartAppBar>(R.id.appBar4)

        val widgetList = QuickStartWidgetHelper.getDefaultBarWidgetList()

        quickStartBarConfig.barItems.forEachIndexed { index, item ->

            val widgetDetail = widgetList.find {
                it.appPackName == item.appPackName
            }

            val bean = QuickStartAppBean(
                item.appPackName,
                item.appName,
                if (FileUtils.isFileExists(item.path)) {
                    BitmapFactory.decodeFile(item.path)
                } else {
                    null
                },
                item.fileUrl,
                widgetDetail?.resId ?: 0,
                widgetDetail?.horizontalResId ?: 0,
                widgetDetail?.verticalResId ?: 0,
            )

            when (index) {
                0 -> {
                    appBar1?.quickStartAppBean = bean
                }

                1 -> {
                    appBar2?.quickStartAppBean = bean
                }

                2 -> {
                    appBar3?.quickStartAppBean = bean
                }

                3 -> {
                    appBar4?.quickStartAppBean = bean
                }
            }
        }

        if (widgetConfig.code != WidgetType.Quick_Start_Bar_12.code
            && widgetConfig.code != WidgetType.Quick_Start_Bar_21.code) {
            val bgView = view.findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg)
            bgView?.let {
                BackgroundColorApplier.applyBackground(view.context, it, quickStartBarConfig.backgroundColor){
                    bgView.setBackgroundColor(0xFFFFFFFF.toInt())
                }
                ImageAlphaHelper.applyAlpha(bgView, quickStartBarConfig.alpha)
            }
        }

        val remoteViews = createRemoteViews(context, when (widgetConfig.code) {
            WidgetType.Quick_Start_Bar_44.code -> {
                R.layout.layout_widget_quick_start_bar_44_1
            }

            WidgetType.Quick_Start_Bar_42.code -> {
                R.layout.layout_widget_quick_start_bar_42_1
            }

            WidgetType.Quick_Start_Bar_12.code -> {
                R.layout.layout_widget_quick_start_bar_12_1
            }

            WidgetType.Quick_Start_Bar_21.code -> {
                R.layout.layout_widget_quick_start_bar_21_1
            }

            else -> {
                R.layout.layout_widget_quick_start_bar_22_1
            }
        })

        quickStartBarConfig.barItems.forEachIndexed { index, item ->
            WidgetHelper.createLaunchIntent(item.appPackName)?.let { intent ->
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    appWidgetId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                when (index) {
                    0 -> {
                        remoteViews.setOnClickPendingIntent(R.id.click1, pendingIntent)
                    }

                    1 -> {
                        remoteViews.setOnClickPendingIntent(R.id.click2, pendingIntent)
                    }

                    2 -> {
                        remoteViews.setOnClickPendingIntent(R.id.click3, pendingIntent)
                    }

                    3 -> {
                        remoteViews.setOnClickPendingIntent(R.id.click4, pendingIntent)
                    }
                }
            }
        }

        if (widgetConfig.code != WidgetType.Quick_Start_Bar_12.code
            && widgetConfig.code != WidgetType.Quick_Start_Bar_21.code
            && widgetConfig.code != WidgetType.Quick_Start_Bar_42.code) {
            if (!quickStartBarConfig.textColor.disable){
                remoteViews.setTextColor(R.id.textClock1, quickStartBarConfig.textColor.color)
                remoteViews.setTextColor(R.id.textClock2, quickStartBarConfig.textColor.color)
                remoteViews.setTextColor(R.id.textClock3, quickStartBarConfig.textColor.color)
                remoteViews.setTextColor(R.id.textClock4, quickStartBarConfig.textColor.color)
            }
        }

        WidgetHelper.getWidgetSize(context, widgetConfig).apply {
            remoteViews.setImageViewBitmap(
                com.wallpaper.sxbz.R.id.bg,
                WidgetHelper.captureViewBitmap(view, this[0], this[1])
            )
        }

        remoteViews.setOnClickPendingIntent(com.wallpaper.sxbz.R.id.rootView, createPendingIntent(context, appWidgetId))
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }
}

/*
 * Builds and pushes home-screen widget views for one widget instance: a subclass supplies the
 * RemoteViews and fills them in updateContent, while this base class wires click intents, loads
 * remote images into image views and sends the result to AppWidgetManager. render runs bindEvents,
 * then updateContent, then pushUpdate, and refreshContent repeats only the last two. Glide
 * delivers image loads asynchronously, and each accepted bitmap pushes the whole RemoteViews
 * again, so one render can reach the host several times. Every setter and push works on one lazily
 * created remoteViews object.
 */
package com.dalritro.pipi.wallpaper.widget.rv

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.MyWidgetAct
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.StringDecoder

/**
 * 远程视图基类
 *
 * @desc 提供远程视图的通用功能，包括图片加载、事件绑定和更新推送
 */
abstract class BaseRemoteViews(context: Context, widgetBean: WidgetBean) {
    companion object {
        var defaultSampleSize = 1
        var shortDelay = 60
        var hourDelay = 3_600
        var dayDelay = 86_400
    }

    var context = context
    var widgetBean = widgetBean

    /**
     * Built once, on first access, by the subclass's createRemoteViews; later renders and
     * refreshes mutate and resend this same instance.
     */
    val remoteViews: RemoteViews by lazy {
        createRemoteViews()
    }

    abstract fun createRemoteViews(): RemoteViews
    open fun getLayoutRes(): Int = 0
    open fun getTitleViewId(): Int = 0
    open fun getIconViewId(): Int = 0
    open fun bindEvents() {}
    abstract fun updateContent()

    /**
     * 渲染小组件
     */
    fun render() {
        // Events and content are applied first so the single push at the end carries both.
        bindEvents()
        updateContent()
        pushUpdate()
    }

    /**
     * 设置文本颜色
     */
    fun setTextColorSafely(viewId: Int, colorStr: String?) {
        try {
            // A null or empty string leaves the current colour untouched, and a string
            // Color.parseColor rejects, such as "#12", is swallowed by the catch.
            if (!TextUtils.isEmpty(colorStr)) {
                remoteViews.setTextColor(viewId, Color.parseColor(colorStr))
            }
        } catch (_: Exception) {
        }
    }

    /**
     * 创建通用的 PendingIntent
     */
    fun createPendingIntent(matType: Int, missionId: Int): PendingIntent {
        val intent = Intent(context, MyWidgetAct::class.java).apply {
            putExtra(StringDecoder.decode(""), widgetBean.appWidgetId)
            putExtra(StringDecoder.decode(""), matType)
            putExtra(StringDecoder.decode(""), missionId)
            // Needed because the activity is launched from a widget, not from an existing activity
            // task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The request code depends only on the widget id, so widget 7 gets 1007; with
        // FLAG_UPDATE_CURRENT a later call for that widget rewrites the extras of the same
        // PendingIntent, and the last matType and missionId win.
        return PendingIntent.getActivity(
            context,
            widgetBean.appWidgetId + 1000,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * 加载图片，失败时调用 fallback
     */
    fun loadImageWithFallback(
        url: String?,
        imageViewId: Int,
        sampleSize: Int = 1,
        fallback: () -> Unit
    ) {
        try {
            // imageTarget is null only when url is null, which routes to the fallback below; load
            // failures and rejected bitmaps reach the fallback through the callbacks instead.
            val imageTarget = url?.let {
                Glide.with(MainApplication.getInstance())
                    .asBitmap()
                    .load(url)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // Rejected bitmaps are never sent, because RemoteViews bitmaps are
                            // copied to the host process with the update.
                            if (isBitmapAllowed(resource, sampleSize)) {
                                remoteViews.setImageViewBitmap(imageViewId, resource)
                                pushUpdate()
                            } else {
                                fallback()
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // 清理操作，可以为空实现
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            fallback()
                        }
                    })
            }
            if (imageTarget == null) {
                fallback()
            }
        } catch (_: Exception) {
            // Also covers exceptions Glide throws synchronously while the request is being set up.
            fallback()
        }
    }

    /**
     * 加载图片
     */
    fun loadImage(url: String?, imageViewId: Int, sampleSize: Int = 1) {
        // Unlike loadImageWithFallback, a null url, failed load or rejected bitmap leaves the
        // image view as it was.
        url?.let {
            try {
                Glide.with(MainApplication.getInstance())
                    .asBitmap()
                    .load(url)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            if (isBitmapAllowed(resource, sampleSize)) {
                                remoteViews.setImageViewBitmap(imageViewId, resource)
                                pushUpdate()
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // 清理操作，可以为空实现
                        }
                    })
            } catch (_: Exception) {
            }
        }
    }

    /**
     * 检查 bitmap 是否允许显示
     */
    private fun isBitmapAllowed(bitmap: Bitmap, sampleSize: Int): Boolean {
        val screenArea = ScreenUtils.getScreenWidth() * ScreenUtils.getScreenHeight()
        // The limit is 1.5 full-screen ARGB_8888 frames: a 1080x2400 screen gives 2,592,000 px,
        // times 6, which is 15,552,000 bytes.
        val memoryLimit = screenArea * 4 * 1.5
        val bitmapSize = bitmap.allocationByteCount
        // With sampleSize 2 that limit halves to 7,776,000, so a 1080x1920 bitmap (8,294,400
        // bytes) is rejected but passes at 1; sampleSize 0 divides a Double into Infinity and
        // accepts everything.
        val allowed = bitmapSize < memoryLimit / sampleSize
        Tag.log(
            StringDecoder.decode("") + memoryLimit +
                    StringDecoder.decode("") + bitmapSize +
                    StringDecoder.decode("") + (memoryLimit / sampleSize) +
                    StringDecoder.decode("") + allowed
        )
        return allowed
    }

    /**
     * 推送更新
     */
    fun pushUpdate() {
        Tag.log(StringDecoder.decode("") + widgetBean.appWidgetId)
        // Sends the full view set, replacing what the host currently shows for this widget id.
        AppWidgetManager.getInstance(context).updateAppWidget(widgetBean.appWidgetId, remoteViews)
    }

    /**
     * 将 View 转换为 Bitmap
     */
    fun viewToBitmap(view: View, width: Int, height: Int): Bitmap {
        // EXACTLY specs force the given size whatever the view's layout params ask for.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        // Layout must run before draw, or children have no bounds and render nothing.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // ARGB_8888 uses 4 bytes per pixel, so a 300x200 request allocates 240,000 bytes.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    open fun shouldRefreshOnUpdate(): Boolean = false

    /**
     * 刷新内容并推送更新
     */
    fun refreshContent() {
        // Skips bindEvents, relying on intents already set on the same remoteViews instance by an
        // earlier render.
        updateContent()
        pushUpdate()
    }
}

/*
 * Renders the vertical photo album widget by styling an ordinary inflated view and sending it to
 * the launcher as a bitmap. onUpdate resolves the album config, and PictureVerticalAlbumViewLogic
 * applies the title, border, photos, colours and alpha to the view. The view is then captured as a
 * rounded bitmap into the RemoteViews background. Finally the clock colour and the root click
 * intent are added, and the widget is updated.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater

import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.PictureVerticalAlbumViewLogic

class VerticalAlbumWidget(appWidgetId: Int, config: ConfigEntity) : BaseWidget(appWidgetId, config, false) {

    private val viewLogic = PictureVerticalAlbumViewLogic()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: WidgetIdSet, widgetConfig: ConfigEntity) {

        val view = LayoutInflater.from(context).inflate(R.layout.view_widget_vertical_photo_album_44_1, null)

        // When the stored config cannot be parsed, defaults for the widget code are used, so
        // config is never null below.
        val config = widgetConfig.parseConfig(PictureAlbumConfig::class.java) ?: PictureAlbumConfig.forWidgetCode(widgetConfig.code)

        viewLogic.bindTitle(view, config)
        viewLogic.updateBorder(view, widgetInfo, config)

        // updatePhotos is called once for each photo in the list and receives only its index, not
        // the photo bean.
        config.photos.photos.forEachIndexed { index, bean ->
            viewLogic.updatePhotos(view, config, index)
        }

        viewLogic.updateTextColor(view, widgetConfig, config.textColor)

        viewLogic.updateBackgroundColor(view, widgetConfig, config.backgroundColor)

        viewLogic.setBackgroundAlpha(view, config.alpha)

        val remoteViews = createRemoteViews(context, R.layout.layout_widget_vertical_photo_album_44_1)

        // All styling of the view has to happen before this capture, because later changes to the
        // view would not reach the widget.
        remoteViews.setImageViewBitmap(R.id.bg, WidgetHelper.captureRoundedViewBitmap(view, widgetConfig))

        // The clock is a view in the RemoteViews layout, so its colour is set here. It keeps the
        // layout's default colour when text colour is disabled.
        if (!config.textColor.disable) {
            remoteViews.setTextColor(R.id.textClock1, config.textColor.color)
        }

        remoteViews.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, appWidgetId))


        val obj = AppWidgetManager.getInstance(context)
        // Only this widget's own id is updated, not the appWidgetIds passed in.
        obj.updateAppWidget(appWidgetId, remoteViews)
    }

}

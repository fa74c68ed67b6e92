/*
 * Builds the quick-entry home-screen widget: createRemoteViews inflates the layout, and
 * updateContent wires six tappable areas to broadcasts back into this package, fills a count
 * label, and loads images for the first two quick-entry items with default fallbacks. Each tap
 * broadcast carries an EventType code, and the change and image-layout taps also carry the widget
 * id. Images may load asynchronously through Glide, so updateContent calls pushUpdate at its end
 * and loadItemImage calls it again each time a slot's bitmap or fallback is applied.
 */
package com.dalritro.pipi.wallpaper.widget.rv

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.RemoteViews
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.AppQuickEntryWidget.EventType
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.QuickEntryDataManager
import unnamed.QuickEntryItem
import unnamed.StringDecoder

class QuickEntryRemoteViews(context: Context, widgetBean: WidgetBean) :
    BaseRemoteViews(context, widgetBean) {

    fun isRefreshable(): Boolean = true

    fun getRowCount(): Int = 2

    fun getColumnCount(): Int = 4

    /**
     * With 2 rows and 4 columns this yields 2 * 4 / 2 = 4.
     */
    fun getOffset(): Int = getRowCount() * getColumnCount() / 2

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.layout_rv_quick_entry_widget
        )
    }

    override fun updateContent() {
        // Each PendingIntent gets its own request code, appWidgetId + 1000 through + 1005, because
        // these intents differ only in extras, which PendingIntent matching ignores; with a shared
        // code, FLAG_UPDATE_CURRENT would overwrite one area's event code with another's.
        remoteViews.setOnClickPendingIntent(
            R.id.llSubject,
            PendingIntent.getBroadcast(
                context,
                widgetBean.appWidgetId + 1000,
                Intent(StringDecoder.decode("")).apply {
                    setPackage(context.packageName)
                    putExtra(StringDecoder.decode(""), EventType.CLICK_SUBJECT.code)
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        remoteViews.setOnClickPendingIntent(
            R.id.llHistory,
            PendingIntent.getBroadcast(
                context,
                widgetBean.appWidgetId + 1001,
                Intent(StringDecoder.decode("")).apply {
                    setPackage(context.packageName)
                    putExtra(StringDecoder.decode(""), EventType.CLICK_RECORDING.code)
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        remoteViews.setOnClickPendingIntent(
            R.id.llSearch,
            PendingIntent.getBroadcast(
                context,
                widgetBean.appWidgetId + 1002,
                Intent(StringDecoder.decode("")).apply {
                    setPackage(context.packageName)
                    putExtra(StringDecoder.decode(""), EventType.CLICK_SEARCH.code)
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        remoteViews.setOnClickPendingIntent(
            R.id.llCol,
            PendingIntent.getBroadcast(
                context,
                widgetBean.appWidgetId + 1003,
                Intent(StringDecoder.decode("")).apply {
                    setPackage(context.packageName)
                    putExtra(StringDecoder.decode(""), EventType.CLICK_COLLECTION.code)
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // The change and image-layout intents also carry appWidgetId, identifying which widget
        // instance was tapped.
        remoteViews.setOnClickPendingIntent(
            com.wallpaper.sxbz.R.id.tvChange,
            PendingIntent.getBroadcast(
                context,
                widgetBean.appWidgetId + 1004,
                Intent(StringDecoder.decode("")).apply {
                    setPackage(context.packageName)
                    putExtra(StringDecoder.decode(""), EventType.CLICK_CHANGE.code)
                    putExtra(StringDecoder.decode(""), widgetBean.appWidgetId)
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        remoteViews.setOnClickPendingIntent(
            R.id.imgLinearLayout,
            PendingIntent.getBroadcast(
                context,
                widgetBean.appWidgetId + 1005,
                Intent(StringDecoder.decode("")).apply {
                    setPackage(context.packageName)
                    putExtra(StringDecoder.decode(""), EventType.CLICK_IMG_LAYOUT.code)
                    putExtra(StringDecoder.decode(""), widgetBean.appWidgetId)
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        // A count of zero or less leaves the label's existing text; otherwise the number is
        // written followed by a decoded suffix.
        val totalCount = QuickEntryDataManager.getTotalCount()
        if(totalCount>0){
            remoteViews.setTextViewText(com.wallpaper.sxbz.R.id.tvContent, "$totalCount"+StringDecoder.decode(""))
        }

        // Slot 1 shows item 0 and slot 2 shows item 1; a list with fewer items, an item with an
        // empty URL, or a failed download puts that slot's own default mipmap in place instead.
        val list = QuickEntryDataManager.getItems()
        loadItemImage(list, 0, { bm -> remoteViews.setImageViewBitmap(R.id.imgWallpaper1, bm) }) {
            remoteViews.setImageViewResource(R.id.imgWallpaper1, R.mipmap.img_default_quick_entry_widget_1)
        }
        loadItemImage(list, 1, { bm -> remoteViews.setImageViewBitmap(R.id.imgWallpaper2, bm) }) {
            remoteViews.setImageViewResource(R.id.imgWallpaper2, R.mipmap.img_default_quick_entry_widget_2)
        }

        // Network image loads may still be running here; whichever path loadItemImage takes, it
        // calls pushUpdate itself once its slot is set.
        pushUpdate()
    }

    /**
     * Resolves one image slot: calls onSuccess with the downloaded bitmap or onFail otherwise, and
     * follows either with pushUpdate, since the result can arrive after updateContent has already
     * pushed.
     */
    private fun loadItemImage(
        list: ArrayList<QuickEntryItem>,
        index: Int,
        onSuccess: (Bitmap) -> Unit,
        onFail: () -> Unit
    ) {
        // An index past the end, e.g. index 1 with a one-item list, counts as a failure rather
        // than throwing.
        if (index >= list.size) {
            onFail()
            pushUpdate()
            return
        }
        val imgUrl = list[index].imgUrl
        if (!TextUtils.isEmpty(imgUrl)) {
            // Glide is bound to the application instance, so the request is not tied to an
            // activity or fragment lifecycle.
            Glide.with(MainApplication.getInstance())
                .asBitmap()
                .load(imgUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        onSuccess(resource)
                        pushUpdate()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onFail()
                        pushUpdate()
                    }
                })
        } else {
            onFail()
            pushUpdate()
        }
    }

    fun onPostUpdate() {

    }
}

/*
 * Builds the week widget from the shared WidgetRefresher.timeWidgetsInfo: weekday, date and
 * copywriting text go into three labels, and the copywriting image goes into the cover through
 * Glide, with a default mipmap as fallback. A tap on the root view opens the app's launch activity
 * with two extras, the second being PageTag.DAY_RECOMMEND's id. pushUpdate is called once at the
 * end of updateContent and again whenever the cover image or fallback is set.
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
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.timing.operation.bean.TimeWidgetsInfo
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.AppLaunchHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.StringDecoder
import unnamed.WidgetRefresher

class WeekRemoteViews(context: Context, widgetBean: WidgetBean) :
    BaseRemoteViews(context, widgetBean) {

    fun isRefreshable(): Boolean = true

    fun getRowCount(): Int = 2

    fun getOffset(): Int = 0

    fun getColumnCount(): Int = 4

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.layout_rv_week_widget
        )
    }

    override fun updateContent() {
        // When info is null every label keeps its existing text, and loadCopywritingImage still
        // runs, so the cover falls back to the default.
        val info = WidgetRefresher.timeWidgetsInfo
        if (info != null) {
            setTextIfPresent(R.id.tvWeekDay, info.week)
            setTextIfPresent(R.id.tvWeekDayEn, info.ymd)
            setTextIfPresent(com.wallpaper.sxbz.R.id.tvDes, info.copywritingContent)
        }
        loadCopywritingImage(info, { bm -> remoteViews.setImageViewBitmap(com.wallpaper.sxbz.R.id.imgCover, bm) }) {
            remoteViews.setImageViewResource(com.wallpaper.sxbz.R.id.imgCover, R.mipmap.img_default_week_widget)
        }

        // Uses getActivity rather than a broadcast, with request code appWidgetId + 4000;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
        remoteViews.setOnClickPendingIntent(
            com.wallpaper.sxbz.R.id.rootView,
            PendingIntent.getActivity(
                context,
                widgetBean.appWidgetId + 4000,
                AppLaunchHelper.getLaunchIntent(context).apply {
                    putExtra(StringDecoder.decode(""), true)
                    putExtra(StringDecoder.decode(""), PageTag.DAY_RECOMMEND.id)
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        pushUpdate()
    }

    /**
     * Null or empty text is skipped, leaving the label's previous content instead of blanking it.
     */
    private fun setTextIfPresent(viewId: Int, text: String?) {
        if (!TextUtils.isEmpty(text)) {
            remoteViews.setTextViewText(viewId, text)
        }
    }

    /**
     * Null info or an empty copywritingImage calls onFail at once; otherwise the Glide result
     * picks onSuccess or onFail. Each outcome is followed by pushUpdate, because a download can
     * finish after updateContent has pushed.
     */
    private fun loadCopywritingImage(
        info: TimeWidgetsInfo?,
        onSuccess: (Bitmap) -> Unit,
        onFail: () -> Unit
    ) {
        if (info == null) {
            onFail()
            pushUpdate()
            return
        }
        val url = info.copywritingImage
        if (!TextUtils.isEmpty(url)) {
            Glide.with(MainApplication.getInstance())
                .asBitmap()
                .load(url)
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

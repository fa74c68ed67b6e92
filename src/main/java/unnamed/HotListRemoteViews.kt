/*
 * Builds the hot-list widget's RemoteViews from a fixed layout and fills its four image slots and
 * four number labels. Each image is loaded through Glide as a bitmap. When a bitmap arrives it is
 * set into its slot and pushUpdate is called, so the widget is refreshed once per image rather
 * than once in total. The number labels are set directly in updateContent, and an image may not
 * have arrived by then.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.wallpaper.sxbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

/**
 * description ：热门榜单widget
 */
class HotListRemoteViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {
    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_hot_list_widget)
    }

    override fun getLayoutRes(): Int {
        return BaseRemoteViews.defaultSampleSize
    }

    override fun updateContent() {
        //图片
        loadImageInto(R.mipmap.ag5, R.id.imgWallpaper1)
        loadImageInto(R.mipmap.ag5, R.id.imgWallpaper2)
        loadImageInto(R.mipmap.ag5, R.id.imgWallpaper3)
        loadImageInto(R.mipmap.ag5, R.id.imgWallpaper4)

        //数字
        remoteViews.setTextViewText(R.id.tvWallpaperSetNum1, StringDecoder.decode(""))
        remoteViews.setTextViewText(R.id.tvWallpaperSetNum2, StringDecoder.decode(""))
        remoteViews.setTextViewText(R.id.tvWallpaperSetNum3, StringDecoder.decode(""))
        remoteViews.setTextViewText(R.id.tvWallpaperSetNum4, StringDecoder.decode(""))
    }

    /**
     * Loads the resource into a CustomTarget rather than a view, because RemoteViews takes an
     * image only through setImageViewBitmap.
     */
    private fun loadImageInto(imageRes: Int, viewId: Int) {
        Glide.with(context)
                .asBitmap()
                .load(imageRes)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        remoteViews.setImageViewBitmap(viewId, resource)
                        // The update is pushed after every image, so the images appear in whatever
                        // order Glide finishes loading them.
                        pushUpdate()
                    }
                })
    }

    override fun bindEvents() {

    }

    override fun getTitleViewId(): Int {
        return 2
    }

    override fun getIconViewId(): Int {
        return 4
    }
}

package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import java.io.File

/** The app's image loading, on Glide: images by URL (the app's server), file or resource into views and targets. */
object ImageLoader2 {
    @JvmStatic
    fun with(context: Context) = ImageRequests(Glide.with(context))

    @JvmStatic
    fun with(activity: Activity) = ImageRequests(Glide.with(activity))

    @JvmStatic
    fun with(fragment: Fragment) = ImageRequests(Glide.with(fragment))

    @JvmStatic
    fun with(view: View) = ImageRequests(Glide.with(view))

    @JvmStatic
    fun withContext(context: Context) = with(context)

    @JvmStatic
    fun withActivity(activity: Activity) = with(activity)

    @JvmStatic
    fun withFragment(fragment: Fragment) = with(fragment)

    @JvmStatic
    fun get(context: Context) = with(context)

    @JvmStatic
    fun getLoader(context: Context): RequestManager = Glide.with(context)
}

/** The requests of one page (Glide's RequestManager) with the app's own names. */
class ImageRequests(val manager: RequestManager) {
    fun load(model: Any?): RequestBuilder<Drawable> = manager.load(model)
    fun loadResource(@DrawableRes resId: Int?): RequestBuilder<Drawable> = manager.load(resId)
    fun loadFile(file: File?): RequestBuilder<Drawable> = manager.load(file)
    fun loadUri(uri: Uri?): RequestBuilder<Drawable> = manager.load(uri)
    fun asBitmap(): RequestBuilder<Bitmap> = manager.asBitmap()
    fun asDrawable(): RequestBuilder<Drawable> = manager.asDrawable()
    // Nothing to load: the view shows the placeholder.
    fun placeholder(@DrawableRes resId: Int): RequestBuilder<Drawable> = manager.load(null as Any?).placeholder(resId)
}

package unnamed

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/** Nothing to load: the view shows the placeholder [resId] (Glide's RequestManager has no such call). */
fun RequestManager.placeholder(@DrawableRes resId: Int): RequestBuilder<Drawable> = load(null as Any?).placeholder(resId)

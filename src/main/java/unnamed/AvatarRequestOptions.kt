/*
 * options() and avatarOptions() both give Glide a circle crop; the static transform wraps any
 * bitmap transformation as RequestOptions.
 */
package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

/** Image request options of the app (Glide): round avatars, or a given transformation. */
class AvatarRequestOptions {
    fun avatarOptions(): RequestOptions = RequestOptions.circleCropTransform()

    fun options(): RequestOptions = avatarOptions()

    companion object {
        @JvmStatic
        fun transform(transformation: Transformation<Bitmap>): RequestOptions = RequestOptions.bitmapTransform(transformation)
    }
}

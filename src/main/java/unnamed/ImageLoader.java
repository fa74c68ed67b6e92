/*
 * Contract for image loading: displayImage puts a URL's image into a view; loadBitmap returns a
 * bitmap for a URI and size through Callback2.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String url, ImageView imageView);
    void loadBitmap(Context context, Uri uri, int w, int h, Callback2<Bitmap> callback);

    interface Callback2<T> {
        void onResult(T result);
    }
}

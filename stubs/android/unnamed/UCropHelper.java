// Stand-in for uCrop's UCrop (com.yalantis.ucrop), which no registry serves, under the name the code gives it.
// It crops for real without uCrop's screen: the source image is cut to the chosen aspect ratio around its centre,
// scaled down to the largest size given, written as JPEG to the destination, and the result goes back to the
// fragment's onActivityResult under the request code (RESULT_OK with EXTRA_OUTPUT_URI, or RESULT_CANCELED).
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.model.AspectRatio;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCropHelper {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Uri source;
    private final Uri destination;
    private float ratioX;
    private float ratioY;
    private int maxWidth;
    private int maxHeight;

    public static class AspectRatioList extends ArrayList<AspectRatio> {
    }

    private UCropHelper(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCropHelper of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCropHelper(source, destination);
    }

    public UCropHelper withAspectRatio(float x, float y) {
        ratioX = x;
        ratioY = y;
        return this;
    }

    /** The first ratio of the list is the one cropped to. */
    public void setAspectRatioList(AspectRatioList ratios) {
        if (!ratios.isEmpty()) withAspectRatio(ratios.get(0).getAspectRatioX(), ratios.get(0).getAspectRatioY());
    }

    public UCropHelper withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    /** uCrop's screen shows the image through it; cropping here needs no screen. */
    public void setImageLoader(ImageLoader loader) {
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        // Unlike uCrop, which opens its crop activity and answers later, the crop runs at once on
        // the calling thread. onActivityResult is called before start returns, so the caller
        // re-enters its result handling from inside this call.
        boolean done = crop(context);
        Intent data = done ? new Intent().putExtra(EXTRA_OUTPUT_URI, destination) : null;
        fragment.onActivityResult(requestCode, done ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    private boolean crop(Context context) {
        Bitmap bitmap;
        try (InputStream in = open(context, source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return false;
        }
        if (bitmap == null) return false;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // With no ratio set, the whole image is kept here, where uCrop would let the user frame a
        // free crop.
        if (ratioX > 0 && ratioY > 0) {
            if (w * ratioY > h * ratioX) {
                w = Math.max(1, Math.round(h * ratioX / ratioY));
            } else {
                h = Math.max(1, Math.round(w * ratioY / ratioX));
            }
        }
        Bitmap out = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        float scale = 1f;
        if (maxWidth > 0 && w > maxWidth) scale = Math.min(scale, maxWidth / (float) w);
        if (maxHeight > 0 && h > maxHeight) scale = Math.min(scale, maxHeight / (float) h);
        if (scale < 1f) {
            out = Bitmap.createScaledBitmap(out, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        }
        try (OutputStream os = ContentResolver.SCHEME_FILE.equals(destination.getScheme())
                ? new FileOutputStream(destination.getPath()) : context.getContentResolver().openOutputStream(destination)) {
            return os != null && out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            return false;
        }
    }

    static InputStream open(Context context, Uri uri) throws IOException {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri);
    }
}

/*
 * Blurs a bitmap by first shrinking it by the sampling factor, then blurring it with RenderScript,
 * or with a Java blur when RenderScript is not available or throws. equals, hashCode and the disk
 * cache key all derive from radius and sampling, so instances with the same values are
 * interchangeable for caching.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.renderscript.RSRuntimeException;

import java.security.MessageDigest;

public class RsBlurTransformation extends g14 {

    /**
     * Fixed prefix fed into the disk cache key; changing it means earlier cached results no longer
     * match.
     */
    private static final String ID =
            "jp.wasabeef.glide.transformations.SupportRSBlurTransformation.1";

    private static final int VERSION = 1;


    private static int defaultRadius = 25;
    private static int defaultSampling = 1;
    private int radius;
    private int sampling;

    public RsBlurTransformation() {
        this(defaultRadius, defaultSampling);
    }

    public RsBlurTransformation(int radius) {
        this(radius, defaultSampling);
    }

    public RsBlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RsBlurTransformation) {
            RsBlurTransformation other = (RsBlurTransformation) o;
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal radius and sampling give equal hashes, consistent with equals; for example, radius
        // 25 and sampling 1 gives 1842095596 + 25000 + 10.
        return 1842095596 + radius * 1000 + sampling * 10;
    }

    @Override
    public String toString() {
        return "SupportRSBlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

    @Override public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                                         @NonNull Bitmap toTransform, int outWidth, int outHeight) {

        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division: a 1000x750 source with sampling 4 becomes 250x187; sampling must be at
        // least 1 or this divides by zero.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.getBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes the full-size source, drawn at the origin, fill
        // the smaller bitmap; the filter flag smooths the downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        // The RenderScript path is used only from API 18, and an RSRuntimeException falls back to
        // the Java blur.
        if (Build.VERSION.SDK_INT >= 18) {
            try {
                bitmap = RenderScriptBlur.blur(context, bitmap, radius);
            } catch (RSRuntimeException e) {
                bitmap = JavaBlur.blur(bitmap, radius, true);
            }
        } else {
            bitmap = JavaBlur.blur(bitmap, radius, true);
        }

        return bitmap;
    }

    @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Feeds the ID, radius and sampling into the digest, so cached output is tied to both
        // settings.
        messageDigest.update((ID + radius + sampling).getBytes(Encoding.CHARSET));
    }
}

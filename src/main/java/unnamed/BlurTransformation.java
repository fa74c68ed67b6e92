/*
 * A Glide bitmap transformation that shrinks each image by an integer sample size and then blurs
 * it, trying RenderScript first and falling back to a Java blur. Every constructor funnels into
 * the four-argument one, and those without a pool take Glide's shared pool. Identity rests on
 * radius and sampleSize alone: equals, hashCode and the disk cache key all use just these two
 * values, so instances with equal settings share cached results.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    /**
     * Default blur radius; a sampling of 1 means no downscaling.
     */
    private static int DEFAULT_RADIUS = 25;
    private static int DEFAULT_SAMPLING = 1;

    private Context appContext;
    private BitmapPool bitmapPool;
    private int radius;
    private int sampleSize;

    public BlurTransformation(Context context) {
        this(context, Glide.get(context).getBitmapPool(), DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, BitmapPool pool) {
        this(context, pool, DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, BitmapPool pool, int radius) {
        this(context, pool, radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, int radius) {
        this(context, Glide.get(context).getBitmapPool(), radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, int radius, int sampling) {
        this(context, Glide.get(context).getBitmapPool(), radius, sampling);
    }

    public BlurTransformation(Context context, BitmapPool pool, int radius, int sampleSize) {
        // The application context is kept so the transformation never holds on to the Activity it
        // was built with.
        appContext = context.getApplicationContext();
        bitmapPool = pool;
        this.radius = radius;
        this.sampleSize = sampleSize;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division drops remainders: 1003x600 with sampleSize 4 gives 250x150. A
        // sampleSize of 0 throws ArithmeticException, and an image narrower than sampleSize yields
        // a zero width, which createBitmap rejects.
        int scaledWidth = width / sampleSize;
        int scaledHeight = height / sampleSize;

        // The target comes from the pool given at construction; a new ARGB_8888 bitmap is made
        // only when the pool has none of that size.
        Bitmap bitmap = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Scaling by 1/sampleSize makes the full-size source drawn at 0,0 fill the smaller bitmap
        // exactly, for example 0.25 for a sample size of 4.
        canvas.scale(1 / (float) sampleSize, 1 / (float) sampleSize);
        Paint paint = new Paint();
        // Bilinear filtering smooths the downscale, so fewer artifacts reach the blur.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        // RenderScript blur where available, otherwise the plain Java blur.
        if (Build.VERSION.SDK_INT >= 18) {
            try {
                bitmap = RenderScriptBlur.blur(appContext, bitmap, radius);
            } catch (RSRuntimeException e) {
                // A RenderScript failure at runtime still produces a blurred result through the
                // Java path.
                bitmap = JavaBlur.blur(bitmap, radius, true);
            }
        } else {
            bitmap = JavaBlur.blur(bitmap, radius, true);
        }
        return bitmap;
    }

    /**
     * Only hashCode reads this value.
     */
    private static final String cacheId = StringDecoder.decode("");

    private static String charsetName = StringDecoder.decode("");

    /**
     * The charset is resolved once at class load; an unsupported name would make class
     * initialization fail.
     */
    private static Charset charset = Charset.forName(charsetName);

    private static final byte[] idBytes = StringDecoder.decode("").getBytes(charset);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        // The comma keeps settings apart: radius 25 with sampling 1 hashes "25,1", while radius 2
        // with sampling 51 hashes "2,51".
        messageDigest.update((radius + "," + sampleSize).getBytes(charset));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampleSize == sampleSize;
    }

    @Override
    public int hashCode() {
        // Equal objects share radius and sampleSize, so they get equal hashes. For example, radius
        // 25 and sampling 1 add 25000 + 10 to the cacheId hash.
        return cacheId.hashCode() + radius * 1000 + sampleSize * 10;
    }
}

/*
 * Provides Android bitmap and drawable helpers. They draw a bitmap into a rectangle of a Canvas by
 * tiling, stretching or fitting, and they build scaled, center-cropped, rotated and rounded-corner
 * bitmaps. They also layer one drawable over another and turn a content Uri into a file path.
 * drawWithScaleMode dispatches to tileBitmap, stretchBitmap or drawBitmapInside, and tileBitmap
 * itself falls back to stretchBitmap when the bitmap is larger than the area. loadRotatedBitmap
 * chains readExifRotation, decodeSampledBitmap and rotateBitmap, while getFilePath hands newer
 * platforms to resolveUriPath, which classifies the Uri by authority and reads one column through
 * getDataColumn. No mutable state is shared, and each canvas-drawing method brackets its
 * transforms with save and restore so the caller's matrix and clip come back unchanged.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils {
	/**
	 * Log tag used by scaleBitmap's Log.i calls.
	 */
	private static final String TAG = StringDecoder.decode("");
	
	/**
	 * Scale modes understood by drawWithScaleMode; for a BitmapDrawable any other value draws
	 * nothing, because the switch has no default branch.
	 */
	public static final int MODE_TILE = 0;
	public static final int MODE_STRETCH = 1;
	public static final int MODE_INSIDE = 2;
	

	/**
	 * 对Bitmap做缩放 , 支持三种模式
	 * @param scaleMode 模式
	 */
	public static void drawWithScaleMode(Canvas canvas,Drawable drawable, int scaleMode, int left,
			int top, int right, int bottom,Paint bmpPaint) {
	long startTime=System.currentTimeMillis();
		// Only BitmapDrawable and NinePatchDrawable are handled; any other Drawable subclass is
		// silently ignored.
		if (drawable instanceof BitmapDrawable) {

			Bitmap mBitmap = ((BitmapDrawable) drawable).getBitmap();
			// A null or recycled bitmap is skipped, since drawing a recycled bitmap throws on
			// Android.
			if (null==mBitmap||mBitmap.isRecycled()){
				return;
			}

			switch (scaleMode) {
			case MODE_TILE:
				tileBitmap(canvas, mBitmap, left, top, right, bottom, bmpPaint);
				break;
			case MODE_STRETCH:
				stretchBitmap(canvas, mBitmap, left, top, right, bottom,
						bmpPaint);
				break;
			// Last case of the switch, so the missing break has no effect.
			case MODE_INSIDE:
				drawBitmapInside(canvas,mBitmap,left, top, right, bottom,bmpPaint);
			}
		} else if (drawable instanceof NinePatchDrawable) {
			// Nine-patch drawables ignore scaleMode and are stretched to the bounds by their own
			// patch rules.
			drawable.setBounds(left, top, right, bottom);
			drawable.draw(canvas);
		}
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
	}

	public static String getFilePath(Context context, Uri uri) {
		long startTime=System.currentTimeMillis();
		// From KitKat on, the whole job is delegated to resolveUriPath; the older path below
		// queries the content resolver directly.
		int currentApiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentApiVersion >= android.os.Build.VERSION_CODES.KITKAT) {
			String result = resolveUriPath(context, uri);
			long finishTime=System.currentTimeMillis();
			if((finishTime-startTime)>1734664109271L){
				System.out.println((finishTime-startTime)+"");
			}
			return result;
		} else {
			if (null != uri) {
				String uriStr = uri.toString();
				String filePathPreffix = StringDecoder.decode("");
				// Drops the first ten characters of the Uri string before the prefix test; a match
				// returns null without any query.
				String fileById = uriStr.substring(10, uriStr.length());
				if (fileById.startsWith(filePathPreffix)) {
					long finishTime=System.currentTimeMillis();
					if((finishTime-startTime)>1734664109271L){
						System.out.println((finishTime-startTime)+"");
					}
					return null;
				}
				
			}
			// Single-column projection; the same name is used to look up the column index in the
			// returned cursor.
			String[] projection = {StringDecoder.decode("")};
			Cursor cursor = context.getContentResolver().query(uri, projection, null,
					null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				// Reads only the first row, and the cursor is closed before the path is returned.
				String filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
				cursor.close();
				long finishTime=System.currentTimeMillis();
				if((finishTime-startTime)>1734664109271L){
					System.out.println((finishTime-startTime)+"");
				}
				return filePath;
			}
		}
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		// Reached when the resolver returns no cursor, so the caller gets null.
		return null;
	}

	/**
	 * 读取文件的exif信息中的旋转角度
	 * @param filePath 文件路径
	 */
	public static int readExifRotation(String filePath) {
	    long startTime=System.currentTimeMillis();
		// Starts at 0, so a file with no orientation tag, a normal orientation or an unreadable
		// file all report no rotation.
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(filePath);
			// ORIENTATION_NORMAL is the fallback when the tag is absent, which maps to 0 below.
			int orientation = exif.getAttributeInt(StringDecoder.decode(""),
					ExifInterface.ORIENTATION_NORMAL);

			// Only the three pure rotations are mapped; flipped or transposed orientations leave
			// the result at 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			// An IOException is only printed; the method still returns the default 0.
			e.printStackTrace();
		}

		// The resulting angle is logged through LogUtil.printError on every call, including the
		// failure path.
		LogUtil.printError(StringDecoder.decode(""),
				StringDecoder.decode("")+ degree);
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		return degree;
	}

	/**
	 * 把源图片居中，并缩放平铺区域适合；<p> 原图片超出部分被裁切，为图片和区域的交集部分
	 * 
	 * @param canvas 画布
	 * @param bitmapOrg 需要平铺的图片
	 * @param left 左侧范围
	 * @param top 顶部范围
	 * @param right 右侧范围
	 * @param bottom 底部范围
	 * @param paint 画笔
	 */
	public static void drawBitmapFitCenter(Canvas canvas, Bitmap bitmapOrg, int left, int top, int right,
			int bottom, Paint paint) {
		long startTime=System.currentTimeMillis();
		if (bitmapOrg == null) {
			long finishTime=System.currentTimeMillis();
			if((finishTime-startTime)>1734664109271L){
				System.out.println((finishTime-startTime)+"");
			}
			return;
		}
		// Scales the bitmap uniformly so it covers the whole target, centers it, and clips the
		// overflow. Example: target 100x100, bitmap 200x100 gives scale 1.0, a translate of
		// left-50, and only the middle 100 columns are visible.
		int bw = bitmapOrg.getWidth();
		int bh = bitmapOrg.getHeight();
		// 修正目标矩形边界
		int fWidth = right - left;
		int fHeight = bottom - top;

		canvas.save();
		// The clip hides the overflowing part outside the target rectangle; restore removes it so
		// later drawing is not clipped.
		canvas.clipRect(left, top, right, bottom);
		// Compares aspect ratios by cross-multiplying. When the target is relatively narrower than
		// the bitmap, the bitmap is scaled by height and its width overflows; otherwise it is
		// scaled by width and its height overflows.
		if (fWidth * bh < fHeight * bw) { // 原图片剪裁后，高度将超出目标显示区域
			float scale = fHeight / (float) bh;
			canvas.translate(left + (fWidth - (int) (bw * scale)) / 2, top + (fHeight - (int) (bh * scale)) / 2);
			canvas.scale(scale, scale);
		} else { // 原图片剪裁后，宽度将超出目标显示区域
			float scale = fWidth / (float) bw;
			canvas.translate(left + (fWidth - (int) (bw * scale)) / 2, top + (fHeight - (int) (bh * scale)) / 2);
			canvas.scale(scale, scale);
		}
		// Drawn at the origin because translate and scale have already placed and sized it.
		canvas.drawBitmap(bitmapOrg, 0, 0, paint);
		canvas.restore();	
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
	}

	/**
	 * 对Bitmap图片旋转若干角度
	 */
	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		long startTime=System.currentTimeMillis();
		// 图片旋转矩阵
		Matrix matrix = new Matrix();
		// Rotates about the origin; createBitmap recomputes the bounds, so 90 or 270 degrees swap
		// the output width and height. The filter flag gives bilinear sampling, and the source
		// bitmap is not recycled.
		matrix.postRotate(angle);
		// 生成新的Bitmap对象
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		return resizedBitmap;
	}

	/**
	 * 缩放图片到指定大小
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
		long startTime=System.currentTimeMillis();
		// A null input is logged and returned as null instead of throwing.
		if (bitmap == null) {
			Log.i(TAG, StringDecoder.decode(""));
			long finishTime=System.currentTimeMillis();
			if((finishTime-startTime)>1734664109271L){
				System.out.println((finishTime-startTime)+"");
			}
			return null;
		}

		// Same size returns the very same instance, so callers must not recycle the source
		// thinking they hold a copy.
		if (maxWidth == bitmap.getWidth() && maxHeight == bitmap.getHeight()) {
			long finishTime=System.currentTimeMillis();
			if((finishTime-startTime)>1734664109271L){
				System.out.println((finishTime-startTime)+"");
			}
			return bitmap;
		}

		Bitmap scaleBitmap = null;
		try {
			// Produces exactly maxWidth x maxHeight; aspect ratio is not preserved.
			scaleBitmap = Bitmap.createScaledBitmap(bitmap, maxWidth,
					maxHeight, true);

		} catch (OutOfMemoryError e) {
			Log.i(TAG, StringDecoder.decode(""));

		} catch (Exception e) {
			Log.i(TAG, StringDecoder.decode(""));
		}
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		return scaleBitmap;
	}

	/**
	 * 居中裁切 bitmap
	 */
	public static Bitmap centerCropBitmap(Bitmap bitmap, int thumbW, int thumbH) {
		long startTime=System.currentTimeMillis();
		// Null in gives null out.
		if (bitmap == null) {
			long finishTime=System.currentTimeMillis();
			if((finishTime-startTime)>1734664109271L){
				System.out.println((finishTime-startTime)+"");
			}
			return bitmap;
		}

		int originW = bitmap.getWidth();
		int originH = bitmap.getHeight();
		// An exact size match returns the input instance unchanged.
		if (originW == thumbW && originH == thumbH) {
			long finishTime=System.currentTimeMillis();
			if((finishTime-startTime)>1734664109271L){
				System.out.println((finishTime-startTime)+"");
			}
			return bitmap;
		}

		Matrix matrix = new Matrix();
		// Picks the larger of the two ratios so the scaled bitmap covers the thumbnail in both
		// dimensions. Example: 400x200 to 100x100 keeps 0.5, giving 200x100; 200x400 to 100x100
		// first gets 0.25, but 50 is below 100, so it switches to 0.5, giving 100x200.
		float resizeRatio = (float) thumbH / (float) originH;
		if ((float) originW * resizeRatio < (float) thumbW) {
			resizeRatio = (float) thumbW / (float) originW;
		}
		matrix.postScale(resizeRatio, resizeRatio);

		// a and b are how many scaled pixels overflow horizontally and vertically; a positive
		// value means that side must be cropped.
		float a = (float) originW * resizeRatio - (float) thumbW;
		float b = (float) originH * resizeRatio - (float) thumbH;
		if (a > 0 || b > 0) {
			Bitmap tempBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					originW, originH, matrix, true);

			int startX = 0;
			int startY = 0;
			if (a > 0)
				startX = (int) a / 2;
			if (b > 0)
				startY = (int) b / 2;
			// Cuts a thumbW x thumbH window centered in the scaled image; for the 400x200 example
			// it starts at x 50, y 0.
			Bitmap resultBitmap = Bitmap.createBitmap(tempBitmap, startX,
					startY, thumbW, thumbH);
			
			long finishTime=System.currentTimeMillis();
			if((finishTime-startTime)>1734664109271L){
				System.out.println((finishTime-startTime)+"");
			}
			return resultBitmap;
		}
		// With no overflow the scaled bitmap already matches the thumbnail size, so it is returned
		// without cropping.
		Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, originW,
				originH, matrix, true);
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		return resultBitmap;
	}

	/**
	 * 拉伸Bitmap位图
	 * 
	 * @param canvas 画布
	 * @param bitmap 要拉伸的图片对象
	 * @param left 左边在画布上的位置
	 * @param top 上边在画布上的位
	 * @param right 右边在画布上的位
	 * @param bottom 底边在画布上的位
	 * @param bmpPaint 画笔
	 */
	public static void stretchBitmap(Canvas canvas, Bitmap bitmap, int left, int top, int right,
			int bottom, Paint bmpPaint) {
		long startTime=System.currentTimeMillis();
		// Independent x and y factors fill the rectangle exactly, distorting the aspect ratio.
		// Example: 50x20 into 100x100 scales by 2 and 5.
		float scaleX = (right - left) / (float) bitmap.getWidth();
		float scaleY = (bottom - top) / (float) bitmap.getHeight();
		canvas.save();
		canvas.translate(left, top);
		canvas.scale(scaleX, scaleY);
		canvas.drawBitmap(bitmap, 0, 0, bmpPaint);
		canvas.restore();
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
	}

	/**
	 * 根据系统版本解析Uri返回文件路径
	 * Android 4.4 以上
	 * @param context 上下文
	 * @param uri 要解析的资源定位符
	 */
	@TargetApi(19)
	public static String resolveUriPath(final Context context, final Uri uri) {
		long startTime=System.currentTimeMillis();
		// The version test is repeated because this method is public and can be called directly;
		// DocumentsContract exists only from KitKat.
		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		// DocumentProvider
		if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
			if (isExternalStorageDocument(uri)) {		
				final String docId = DocumentsContract.getDocumentId(uri);
				// The document id is split at a separator; the first piece is the storage type and
				// the second is the path or id. The code reads split[1], so an id without the
				// separator throws.
				final String[] split = docId.split(StringDecoder.decode(""));
				final String type = split[0];
				// Only one storage type is resolved; other types fall through to the final return
				// null.
				if (StringDecoder.decode("").equalsIgnoreCase(type)) {
					// Builds the path as the external storage directory, a separator and the
					// remainder of the document id.
					String returnPath=Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
					long finishTime=System.currentTimeMillis();
					if((finishTime-startTime)>1734664109271L){
						System.out.println((finishTime-startTime)+"");
					}
					return returnPath;
				}

			} else if (isDownloadsDocument(uri)) {
				// The document id is parsed with Long.valueOf, so a non-numeric id throws
				// NumberFormatException out of this method.
				final String id = DocumentsContract.getDocumentId(uri);
				final Uri contentUri = ContentUris.withAppendedId(
						Uri.parse(StringDecoder.decode("")), Long.valueOf(id));
				String returnPath=getDataColumn(context, contentUri, null, null);
				long finishTime=System.currentTimeMillis();
				if((finishTime-startTime)>1734664109271L){
					System.out.println((finishTime-startTime)+"");
				}
				return returnPath;

			} else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(StringDecoder.decode(""));
				final String type = split[0];

				// The type chooses the images, video or audio table of MediaStore.
				Uri contentUri = null;
				if (StringDecoder.decode("").equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode("").equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode("").equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				// The id is passed through selectionArgs rather than joined into the selection
				// string, so the resolver binds it as a value.
				final String selection = StringDecoder.decode("");
				final String[] selectionArgs = { split[1] };
				String returnPath= getDataColumn(context, contentUri, selection, selectionArgs);
				long finishTime=System.currentTimeMillis();
				if((finishTime-startTime)>1734664109271L){
					System.out.println((finishTime-startTime)+"");
				}
				return returnPath;
			}

		} else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
			// Return the remote address
			if (isGooglePhotosUri(uri)) {
				// For this authority the last path segment is returned as the result, without a
				// resolver query.
				String returnPath=uri.getLastPathSegment();
				long finishTime=System.currentTimeMillis();
				if((finishTime-startTime)>1734664109271L){
					System.out.println((finishTime-startTime)+"");
				}
				return returnPath;
			}

			// Other Uris with this scheme are queried for the data column with no selection.
			String returnPath= getDataColumn(context, uri, null, null);
			long finishTime=System.currentTimeMillis();
			if((finishTime-startTime)>1734664109271L){
				System.out.println((finishTime-startTime)+"");
			}
			return returnPath;
		}else if(StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())){
			// For this scheme the Uri's own path is taken directly as the file path.
			String returnPath=uri.getPath();
			long finishTime=System.currentTimeMillis();
			if((finishTime-startTime)>1734664109271L){
				System.out.println((finishTime-startTime)+"");
			}
			return returnPath;
		}
		// Any Uri matching none of the branches, including a document Uri of an unrecognized
		// authority, ends here with null.
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		return null;
	}
	
	/**
	 * 解码,减少采样率,以节省内存空间
	 * 
	 * @param filePath 文件路径
	 * @param reqWidth 希望的宽度
	 * @param reqHeight 希望的高度
	 */
	public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
		long startTime=System.currentTimeMillis();
		try {
			File dstPicFile = new File(filePath);
			// 只读取图片的属性,不读取图片数据
			BitmapFactory.Options options = new BitmapFactory.Options();
			// First pass: only outWidth and outHeight are filled in, and no pixel memory is
			// allocated.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(new FileInputStream(dstPicFile), null,
					options);
			
			// 倍数大于indexSize时会对图片进行压缩,indexSize越大压缩越利害
			int indexSize = 1;
			// Doubles the sample size while halving again still keeps both sides at or above the
			// request. Example: 4000x3000 with a request of 1000x700 goes 1, 2, then 4, and stops
			// because 500 < 1000; decoding at 4 yields about 1000x750, never smaller than
			// requested.
			while (options.outWidth / indexSize / 2 >= reqWidth
					&& options.outHeight / indexSize / 2 >= reqHeight) {
				indexSize *= 2;
			}
			// 采样率压缩图片
			BitmapFactory.Options recycleOptions = new BitmapFactory.Options();
			// Second pass with a fresh Options object, so inJustDecodeBounds is false and real
			// pixels are decoded.
			recycleOptions.inSampleSize = indexSize;
			Bitmap returnBitmap = BitmapFactory.decodeStream(new FileInputStream(dstPicFile), null,
					recycleOptions);
			long finishTime=System.currentTimeMillis();
			if((finishTime-startTime)>1734664109271L){
				System.out.println((finishTime-startTime)+"");
			}
			return returnBitmap;
		} catch (FileNotFoundException e) {
			// A missing file yields null; other runtime failures propagate to the caller.
			e.printStackTrace();
			long finishTime=System.currentTimeMillis();
			if((finishTime-startTime)>1734664109271L){
				System.out.println((finishTime-startTime)+"");
			}
			return null;
		}
	}


	/**
	 * 给予Bitmap创建一个缩放若干倍的位图对象
	 * 
	 * @param sourceBitmap 指定源Bitmap
	 * @param scale 缩放倍率
	 */
	public static Bitmap scaleBitmapByFactor(Bitmap sourceBitmap, float scale) {
		long startTime=System.currentTimeMillis();
		// Casting truncates. Example: width 101 at factor 0.5 becomes 50. Because scaleBitmap is
		// reused, a factor of 1 returns the same instance, and a factor that yields a zero size
		// gives null.
		int width = (int) ((float) sourceBitmap.getWidth() * scale);
		int height = (int) ((float) sourceBitmap.getHeight() * scale);
		Bitmap returnBitmap = scaleBitmap(sourceBitmap, width, height);
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		return returnBitmap;
	}

	/**
	 * 转换为圆角
	 * 
	 * @param orgBitmap 原图
	 * @param rx 横向圆度
	 */
	public static Bitmap toRoundedCorner(Bitmap orgBitmap, float rx) {
		long startTime=System.currentTimeMillis();
		if (null==orgBitmap)
			return null;

		// ARGB_8888 keeps an alpha channel, which the corner mask needs.
		Bitmap output = Bitmap.createBitmap(orgBitmap.getWidth(),
				orgBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, orgBitmap.getWidth(), orgBitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = rx;

		paint.setAntiAlias(true);
		// Clears the new bitmap to fully transparent, so pixels outside the rounded rectangle stay
		// transparent.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// Paints an opaque rounded rectangle as a mask, using rx as both radii. Its colour never
		// reaches the result, because SRC_IN keeps only the mask's alpha.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps the source bitmap only where the mask is opaque, which cuts off the
		// corners.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(orgBitmap, rect, rect, paint);
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		return output;
	}

	/**
	 * 计算出指定的matrix对象，按照目标区域作自适应调整；<p>
	 * 1.01倍放大绘制背景图像，保证图片能够完全覆盖在目标区域内
	 * 
	 * @param matrix 修改现有matrix对象
	 * @param width 原图宽度
	 * @param height 原图高度
	 * @param left 左侧范围
	 * @param top 顶部范围
	 * @param right 右侧范围
	 * @param bottom 底部范围
	 */
	public static void computeMatrix(Matrix matrix, int width, int height,
			int left, int top, int right, int bottom) {
		long startTime=System.currentTimeMillis();
		// setTranslate replaces any previous content of the matrix, and preScale then applies
		// before the translation. A point is scaled first and then moved to (left, top). Example:
		// width 200 into a 100-wide area gives 100 * 1.01 / 200 = 0.505.
		matrix.setTranslate(left, top);
		float widthScale = (float) ((right - left)*1.01 / (float) width);
		float heightScale = (float) ((bottom - top)*1.01 / (float) height);
		matrix.preScale(widthScale, heightScale);
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
	}

	/**
	 * 将底图叠加一个遮罩层
	 * 
	 * @param bottom 底图
	 * @param overlay 遮罩层
	 */
	@SuppressWarnings("deprecation")
	public static Drawable overlayDrawables(Context context,Drawable bottom, Drawable overlay) {
		long startTime=System.currentTimeMillis();
		// Here w holds the intrinsic height and h the intrinsic width, so the bitmap has the
		// bottom drawable's intrinsic size. A drawable without positive intrinsic sizes makes
		// createBitmap throw.
		int w = bottom.getIntrinsicHeight();
		int h = bottom.getIntrinsicWidth();
		Bitmap mBitmap = Bitmap.createBitmap(h, w,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mBitmap);
		int otherH = overlay.getIntrinsicHeight();
		int otherW = overlay.getIntrinsicWidth();

		bottom.setBounds(0, 0, h, w);
		bottom.draw(canvas);
		// The overlay is drawn at its own intrinsic size from the top-left corner, not scaled;
		// anything past the bitmap edge is lost.
		overlay.setBounds(0, 0, otherW, otherH);
		overlay.draw(canvas);

		// The deprecated constructor is why the warning is suppressed; setTargetDensity then makes
		// the drawable report sizes for the display's density.
		BitmapDrawable originDrawable = new BitmapDrawable(mBitmap);
		originDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		return originDrawable;
	}

	public static boolean isDownloadsDocument(Uri uri) {
		long startTime=System.currentTimeMillis();
		// Exact, case-sensitive match on the authority; a Uri without an authority gives false,
		// because equals(null) is false.
		boolean returnBoolean=StringDecoder.decode("").equals(uri.getAuthority());
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		return returnBoolean;
	}

	/**
	 * 通过文件路径获取已经旋转角度显示正常的bitmap对象
	 */
	public static Bitmap loadRotatedBitmap(String filePath, int reqWidth, int reqHeight) {
		long startTime=System.currentTimeMillis();
		try {
			// The orientation is read before decoding; both steps open the file on their own.
			int rotate = readExifRotation(filePath);
			Bitmap bitmap = decodeSampledBitmap(filePath, reqWidth, reqHeight);
			if (rotate !=0) {
				// Only a non-zero angle triggers the extra rotated copy.
				bitmap = rotateBitmap(rotate, bitmap);
			}
			long finishTime=System.currentTimeMillis();
			if((finishTime-startTime)>1734664109271L){
				System.out.println((finishTime-startTime)+"");
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		return null;
	}

	/**
	 * 把Bitmap转化为PNG图片字节数据
	 */
	public static byte[] toPngBytes(Bitmap bitmap) {
		long startTime=System.currentTimeMillis();
		ByteArrayOutputStream baos = null;
		byte[] returnBytes = null;
		try {
			baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 100 is ignored by the encoder. A null bitmap
			// throws here and is caught, which leaves the result null.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			returnBytes = baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing a ByteArrayOutputStream has no effect, but the close is guarded the same way
			// as for other streams.
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		return returnBytes;
	}

	/**
	 * @return Whether the URI is ExternalStorageDocument.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		long startTime=System.currentTimeMillis();
		// Same exact authority match as isDownloadsDocument, against a different authority string.
		boolean returnBoolean= StringDecoder.decode("").equals(uri.getAuthority());
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		return returnBoolean;
	}	

	/**
	 * 平铺位图
	 * 
	 * @param canvas 画布
	 * @param bitmap 位图
	 * @param left 左侧位置
	 * @param top 顶部位置
	 * @param right 右侧位置
	 * @param bottom 底部位置
	 * @param paint 绘制用画笔
	 */
	public static void tileBitmap(Canvas canvas, Bitmap bitmap, int left, int top, int right,
			int bottom, Paint paint) {
		long startTime=System.currentTimeMillis();
		int width = right - left;
		// A bitmap wider than the area is stretched instead of tiled. Example: 120 wide into 100
		// is squeezed rather than cut to a partial tile.
		if (bitmap.getWidth() > width) { // 原图超过宽度来决定是否强制使用拉伸的方式显示
			stretchBitmap(canvas, bitmap, left, top, right, bottom, paint);
			long finishTime=System.currentTimeMillis();
			if((finishTime-startTime)>1734664109271L){
				System.out.println((finishTime-startTime)+"");
			}
			return;
		}
		int height = bottom - top;
		// The same fallback applies for height, so tiling happens only when the bitmap fits inside
		// the area in both directions.
		if (bitmap.getHeight() > height) { // 原图超过高度来决定是否强制使用拉伸的方式显示
			stretchBitmap(canvas, bitmap, left, top, right, bottom, paint);
			long finishTime=System.currentTimeMillis();
			if((finishTime-startTime)>1734664109271L){
				System.out.println((finishTime-startTime)+"");
			}
			return;
		}

		// The rectangle is in local coordinates after the translate, so the repeating tiles start
		// exactly at the area's top-left corner.
		Rect mRectToDarw = new Rect(0, 0, width, height);
		BitmapShader mTileShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
				Shader.TileMode.REPEAT);
		// The paint's previous shader is saved and put back after drawing, so the caller's paint
		// is left as it was.
		Shader tmpShader = paint.getShader();
		paint.setShader(mTileShader);
		canvas.save();
		canvas.translate(left, top);
		canvas.drawRect(mRectToDarw, paint);
		paint.setShader(tmpShader);
		canvas.restore();
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
	}

	/**
	 * 通过URI来解析文件路径
	 * 
	 * @param context 上下文
	 * @param uri 路径
	 */
	public static String getDataColumn(Context context, Uri uri, String selection,
			String[] selectionArgs) {
		long startTime=System.currentTimeMillis();
		Cursor cursor = null;
		final String column = StringDecoder.decode("");
		final String[] projection = { column };
		// Queries a single column with the caller's selection and arguments; no sort order is
		// requested.
		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			// An empty or null cursor gives null; getColumnIndexOrThrow throws if the provider
			// does not return that column.
			if (cursor != null && cursor.moveToFirst()) {
				final int column_index = cursor.getColumnIndexOrThrow(column);
				String returnPath=cursor.getString(column_index);
				long finishTime=System.currentTimeMillis();
				if((finishTime-startTime)>1734664109271L){
					System.out.println((finishTime-startTime)+"");
				}
				return returnPath;
			}
		} finally {
			// The finally block closes the cursor on every path, including the early return above
			// and any exception.
			if (cursor != null)
				cursor.close();
		}
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		return null;
	}

	/**
	 * @return Whether the URI is MediaDocument.
	 */
	public static boolean isMediaDocument(Uri uri) {
		long startTime=System.currentTimeMillis();
		// Authority test for media documents, the third branch resolveUriPath checks.
		boolean returnbBoolean= StringDecoder.decode("").equals(uri.getAuthority());
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		return returnbBoolean;
	}

	/**
	 * @return Whether the URI is GooglePhotos.
	 */
	public static boolean isGooglePhotosUri(Uri uri) {
		long startTime=System.currentTimeMillis();
		// Authority test that makes resolveUriPath return the last path segment instead of
		// querying.
		boolean returnBoolean= StringDecoder.decode("").equals(uri.getAuthority());
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		return returnBoolean;
	}	

	/**
	 * 此方法主要适用于overlay图片较小的时候;
	 * 将底图叠加一个遮罩层,右上对齐
	 * 
	 * @param bottom 底图
	 * @param overlay 遮罩层
	 */
	@SuppressWarnings("deprecation")
	public static Drawable overlayBottomRight(Context context,Drawable bottom, Drawable overlay) {
		long startTime=System.currentTimeMillis();
		// As in overlayDrawables, w is the height and h the width, so the canvas has the bottom
		// drawable's intrinsic size.
		int w = bottom.getIntrinsicHeight();
		int h = bottom.getIntrinsicWidth();
		Bitmap mBitmap = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mBitmap);
		int otherH = overlay.getIntrinsicHeight();
		int otherW = overlay.getIntrinsicWidth();

		bottom.setBounds(0, 0, h, w);
		bottom.draw(canvas);
		canvas.save();
		// Places the overlay's right edge 5dp inside the right edge and its top 5dp below the top.
		// Example: a width of 200, an overlay of 40 and 5dp equal to 10px give x 150, y 10.
		float TranslateRX = h - otherW - com.blankj.utilcode.util.SizeUtils.dp2px(5.0F);
		canvas.translate(TranslateRX, com.blankj.utilcode.util.SizeUtils.dp2px(5.0F));
		overlay.setBounds(0, 0, otherW, otherH);
		overlay.draw(canvas);
		// restore undoes the translate; the canvas is discarded anyway, but this keeps the drawing
		// steps self-contained.
		canvas.restore();

		BitmapDrawable originDrawable = new BitmapDrawable(mBitmap);
		originDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		return originDrawable;
	}

	/**
	 * 绘制BitmapInside
	 * 
	 * @param canvas 画布
	 * @param bitmap 需要绘制的图片
	 * @param left 左侧范围
	 * @param top 顶部范围
	 * @param right 右侧范围
	 * @param bottom 底部范围
	 * @param paint 画笔
	 */
	public static void drawBitmapInside(Canvas canvas, Bitmap bitmap, int left, int top,
			int right, int bottom, Paint paint) {
		long startTime=System.currentTimeMillis();
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		// 修正目标矩形边界
		int fWidth = right - left;
		int fHeight = bottom - top;

		canvas.save();
		// A bitmap that fits is centered at its natural size and never enlarged. Example: 50x50 in
		// 100x80 is shifted by 25 and 15.
		if (bw <= fWidth && bh <= fHeight) {
			canvas.translate(left + (fWidth - bw) / 2, top + (fHeight - bh) / 2);

		} else if (fWidth * bh > fHeight * bw) { // 原图片剪裁后，高度将超出目标显示区域
			float scale = fHeight / (float) bh;
			canvas.translate(left + (fWidth - (int) (bw * scale)) / 2, top + (fHeight - (int) (bh * scale)) / 2);
			canvas.scale(scale, scale);
		} else { // 原图片剪裁后，宽度将超出目标显示区域
			float scale = fWidth / (float) bw;
			canvas.translate(left + (fWidth - (int) (bw * scale)) / 2, top + (fHeight - (int) (bh * scale)) / 2);
			canvas.scale(scale, scale);
		}
		// No clip is set, because every branch leaves the scaled bitmap fully inside the target.
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
	}

	public static Bitmap createRoundedThumbnail(Bitmap bitmap, float rx,
			int thumbW, int thumbH) {
		long startTime=System.currentTimeMillis();
		// Null in gives null out.
		if (bitmap == null) {
			long finishTime=System.currentTimeMillis();
			if((finishTime-startTime)>1734664109271L){
				System.out.println((finishTime-startTime)+"");
			}
			return bitmap;
		}

		int originW = bitmap.getWidth();
		int originH = bitmap.getHeight();
		// Defaults to the whole source; it is narrowed only when the aspect ratios differ.
		Rect rectToGetBitmap = new Rect(0, 0, originW, originH);
		if (originW != thumbW || originH != thumbH) {
			// Same covering-ratio choice as centerCropBitmap, so the result is a center crop
			// before rounding.
			float resizeRatio = (float) thumbH / (float) originH;
			if ((float) originW * resizeRatio < (float) thumbW) {
				resizeRatio = (float) thumbW / (float) originW;
			}
			float a = (float) originW * resizeRatio - (float) thumbW;
			float b = (float) originH * resizeRatio - (float) thumbH;
			if (a > 0 || b > 0) {
				// 源图上需要裁掉的宽高
				float cropW = originW - (float) thumbW / resizeRatio;
				float cropH = originH - (float) thumbH / resizeRatio;
				int startX = 0;
				int startY = 0;
				if (cropW > 0) {
					startX = (int) cropW / 2;
				}
				if (cropH > 0) {
					startY = (int) cropH / 2;
				}
				// Insets both sides by the same amount, so the crop stays centered.
				rectToGetBitmap.set(startX, startY, originW - startX, originH
						- startY);
			}
		}

		// The output is always thumbW x thumbH, unlike centerCropBitmap, which may return its
		// input instance.
		Bitmap output = Bitmap.createBitmap(thumbW, thumbH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);


		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, rx, rx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// drawBitmap scales the chosen source rectangle onto the whole output, and SRC_IN clips it
		// to the rounded mask drawn just before.
		canvas.drawBitmap(bitmap, rectToGetBitmap, rect, paint);
		long finishTime=System.currentTimeMillis();
		if((finishTime-startTime)>1734664109271L){
			System.out.println((finishTime-startTime)+"");
		}
		return output;
	}
}

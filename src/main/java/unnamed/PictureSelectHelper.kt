/*
 * Opens the picture selector on an activity to pick any single media item with a square crop
 * engine, or one image or one video tagged with a caller's class. Each flow builds a similar
 * selector chain with compression on, the camera and GIFs off and one selectable item, and results
 * arrive asynchronously. The image and video flows first log an event carrying the caller's
 * source. They then wrap a non-empty result with its media type and class in a MediaSelection for
 * the caller's callback.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia

/**
 * Picture Select Helper
 * 图库选择帮助类
 */
object PictureSelectHelper {

    /**
     * Hands the caller's callback directly to the selector, with none of the empty-list filtering
     * the other two flows apply.
     */
    fun pickPicture(activity: Activity, callback: OnResultCallback<LocalMedia>) {
        PictureSelectorProvider.create(activity)
            .openGallery(MediaTypes.ofAll())
            .maxSelectNum(1)
            .isCamera(false)
            .imageEngine(EngineProvider.create())
            .isGif(false)
            .isCompress(true)
            .isCrop(false)
            .selectionMode(1)
            .setCropEngine(createCropCallback())
            .forResult(callback)
    }

    fun selectImage(source: String, activity: Activity, cls: Class<*>, callback: ResultCallback3<MediaSelection>) {
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                source = source
            )
        )
        // Captured before the gallery opens so the asynchronous result handler can tag the
        // selection with the image type and the caller's class.
        val mediaType = MediaTypes.ofImage()
        val targetClass = cls
        PictureSelectorProvider.create(activity)
            .openGallery(MediaTypes.ofImage())
            .maxSelectNum(1)
            .isCamera(false)
            .imageEngine(EngineProvider.create())
            .isGif(false)
            .isCompress(true)
            .selectionMode(1)
            .forResult(object : OnResultCallback<LocalMedia> {
                override fun onCancel() {}
                override fun onResult(list: ArrayList<LocalMedia>?) {
                    // Null or empty results are dropped silently, and cancel does nothing, so the
                    // caller's callback only sees at least one item.
                    list?.takeIf { it.isNotEmpty() }?.let {
                        callback.call(MediaSelection(mediaType, targetClass, it))
                    }
                }
            })
    }

    fun selectVideo(source: String, activity: Activity, cls: Class<*>, callback: ResultCallback3<MediaSelection>) {
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                source = source
            )
        )
        val mediaType = MediaTypes.ofVideo()
        val targetClass = cls
        PictureSelectorProvider.create(activity)
            .openGallery(MediaTypes.ofVideo())
            .maxVideoSelectNum(1)
            .isCamera(false)
            .isPreview(true)
            .imageEngine(EngineProvider.create())
            .isGif(false)
            .isCompress(true)
            .selectionMode(1)
            .forResult(object : OnResultCallback<LocalMedia> {
                override fun onCancel() {}
                override fun onResult(list: ArrayList<LocalMedia>?) {
                    list?.takeIf { it.isNotEmpty() }?.let {
                        callback.call(MediaSelection(mediaType, targetClass, it))
                    }
                }
            })
    }

    /**
     * Bundles the chosen media with its type from MediaTypes and the class passed by the caller;
     * class and list stay reassignable.
     */
    data class MediaSelection(
        val mediaType: Int,
        var targetClass: Class<*>,
        var mediaList: ArrayList<LocalMedia>
    )

    private fun createCropCallback(): CropEngine {
        return CropEngine { fragment: Fragment?, sourceUri: Uri?, destUri: Uri?, dataSource: ArrayList<String>?, requestCode: Int ->
            startCrop(fragment, sourceUri, destUri, dataSource, requestCode)
        }
    }

    // 按 1:1 比例裁剪，输出尺寸不超过 156dp
    private fun startCrop(fragment: Fragment?, sourceUri: Uri?, destUri: Uri?, dataSource: ArrayList<String>?, requestCode: Int) {
        // Both URIs must be non-null; the !! operators throw NullPointerException otherwise,
        // before any crop screen starts.
        val provider = UCropHelper.of(sourceUri!!, destUri!!, dataSource).apply {
            withAspectRatio(1.0f, 1.0f)
            // Caps output at 156dp per side in pixels; on a device with density 3 that is 468 by
            // 468 pixels.
            withMaxResultSize(ConvertUtils.dp2px(156.0f), ConvertUtils.dp2px(156.0f))
        }
        provider.setImageLoader(object : ImageLoader {
            override fun loadBitmap(context: Context?, url: Uri?, width: Int, height: Int, callback: ImageLoader.Callback2<Bitmap>?) {}
            override fun displayImage(context: Context?, url: String?, imageView: ImageView?) {
                // Loads preview images with Glide against the fragment's context, so the fragment
                // must be attached when this runs.
                Glide.with(fragment!!.requireContext()).load(url).into(imageView!!)
            }
        })
        // Launches the crop from the fragment's host activity, passing along the request code
        // supplied by the selector.
        provider.start(fragment!!.requireActivity(), fragment, requestCode)
    }
}

/*
 * Shows a chooser screen of six wallpaper-maker tiles plus a close button, styling each tile and
 * routing its click to a media picker. A tile click first asks for permission through
 * PermissionHelper2; once granted, PictureSelectHelper picks images or videos and is handed the
 * maker activity class and a LaunchCallback. The callback passes the selection to
 * handleSelectedMedia, which wraps each picked item in MakeWallpaperParameters and starts the
 * maker screen with it. All view lookups go through getChildView, which fills the shared viewCache
 * map that clearViewCache empties.
 */
package com.dalritro.pipi.wallpaper.make

import android.content.Intent
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.luck.picture.lib.entity.LocalMedia
import com.pipi.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.make.chargeo.MakeChargeoActivity
import com.dalritro.pipi.wallpaper.make.landing.MakeLandingActivity
import com.dalritro.pipi.wallpaper.make.magic.MakeMagicActivity
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity
import com.dalritro.pipi.wallpaper.make.util.OnResultCallbackListener
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import com.dalritro.pipi.wallpaper.make.wechat.MakeWeChatActivity
import unnamed.MediaTypes
import unnamed.PermissionHelper2
import unnamed.PictureSelectHelper
import unnamed.ResultCallback3
import unnamed.EventReporter
import unnamed.StringDecoder.decode

/**
 * Supplies the layout, view setup, listener, media-handling and view-lookup hooks it overrides
 * from OnResultCallbackListener, so the maker flow lives entirely in these overrides.
 */
class MakeSelectorActivity : OnResultCallbackListener<Any>() {

    /**
     * Maps a view id to the view found for it; filled lazily by getChildView, only ever holding
     * non-null views, and emptied by clearViewCache.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Forwards the picked media to the matching maker screen
    inner class LaunchCallback : ResultCallback3<PictureSelectHelper.MediaSelection> {
        // Passes media type, target class and media list through unchanged; being an inner class,
        // it can call the activity's handleSelectedMedia directly, and each click creates a fresh
        // instance.
        override fun call(data: PictureSelectHelper.MediaSelection) {
            handleSelectedMedia(data.mediaType, data.targetClass, data.mediaList)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_make_selector
    }

    /**
     * Each tile is a view holding a makeIcon ImageView and a makeName TextView; the !! throws a
     * NullPointerException if a tile id is absent from the layout, and every lookup after the
     * first per id is served from viewCache.
     */
    override fun initViews() {
        getChildView(R.id.makeVideo)!!.background = applicationContext.getDrawable(R.drawable.bg_fffcea04_c12)
        getChildView(R.id.makeVideo)!!.findViewById<ImageView>(R.id.makeIcon).setBackgroundResource(R.mipmap.make_video_logo)
        getChildView(R.id.makeVideo)!!.findViewById<TextView>(R.id.makeName).text = decode("")
        getChildView(R.id.makeLanding)!!.background = applicationContext.getDrawable(R.drawable.bg_fffdf2ee_c12)
        getChildView(R.id.makeLanding)!!.findViewById<ImageView>(R.id.makeIcon).setBackgroundResource(R.mipmap.make_landing_logo)
        getChildView(R.id.makeLanding)!!.findViewById<TextView>(R.id.makeName).text = decode("")

        getChildView(R.id.makeMagic)!!.background = applicationContext.getDrawable(R.drawable.bg_fff9edfa_c12)
        getChildView(R.id.makeMagic)!!.findViewById<ImageView>(R.id.makeIcon).setBackgroundResource(R.mipmap.make_magic_logo)
        getChildView(R.id.makeMagic)!!.findViewById<TextView>(R.id.makeName).text = decode("")

        getChildView(R.id.makeWeChat)!!.background = applicationContext.getDrawable(R.drawable.bg_ffe7ffe5_c12)
        getChildView(R.id.makeWeChat)!!.findViewById<ImageView>(R.id.makeIcon).setBackgroundResource(R.mipmap.make_wechat_logo)
        getChildView(R.id.makeWeChat)!!.findViewById<TextView>(R.id.makeName).text = decode("")

        getChildView(R.id.makeCharge)!!.background = applicationContext.getDrawable(R.drawable.bg_ffe7f1fe_c12)
        getChildView(R.id.makeCharge)!!.findViewById<ImageView>(R.id.makeIcon).setBackgroundResource(R.mipmap.make_charge_logo)
        getChildView(R.id.makeCharge)!!.findViewById<TextView>(R.id.makeName).text = decode("")

        getChildView(R.id.makePicture)!!.background = applicationContext.getDrawable(R.drawable.bg_fff7f1e6_c12)
        getChildView(R.id.makePicture)!!.findViewById<ImageView>(R.id.makeIcon).setBackgroundResource(R.mipmap.make_picture_logo)
        getChildView(R.id.makePicture)!!.findViewById<TextView>(R.id.makeName).text = decode("")
    }

    /**
     * Video, Charge and WeChat tiles open the video picker, Picture, Magic and Landing open the
     * image picker, and close ends the screen.
     */
    override fun initListeners() {
        getChildView(R.id.makeVideo)!!.setOnClickListener { view ->
            onVideoClick(this, view)
        }
        getChildView(R.id.makePicture)!!.setOnClickListener { view ->
            onPictureClick(this, view)
        }
        getChildView(R.id.makeCharge)!!.setOnClickListener { view ->
            onChargeClick(this, view)
        }
        getChildView(R.id.makeWeChat)!!.setOnClickListener { view ->
            onWeChatClick(this, view)
        }
        getChildView(R.id.makeMagic)!!.setOnClickListener { view ->
            onMagicClick(this, view)
        }
        getChildView(R.id.makeLanding)!!.setOnClickListener { view ->
            onLandingClick(this, view)
        }
        getChildView(R.id.makeClose)!!.setOnClickListener { view ->
            onCloseClick(this, view)
        }
    }

    /**
     * Sends a tracking event each time the activity becomes visible, so returning from a maker
     * screen reports it again.
     */
    override fun onStart() {
        super.onStart()
        EventReporter.track(
            decode(""),
            EventReporter.buildParams(
                decode(""),
                page = decode(""),
                code = decode("")
            )
        )
    }

    override fun onCancel() {

    }

    /**
     * The picker opens only inside onGranted; MakeVideoActivity is carried through the picker to
     * LaunchCallback so handleSelectedMedia knows which screen to start.
     */
    private fun onVideoClick(activity: MakeSelectorActivity, view: View) {
        PermissionHelper2.requestPermission(activity, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                PictureSelectHelper.selectVideo(
                    decode(""),
                    activity,
                    MakeVideoActivity::class.java,
                    LaunchCallback()
                )
            }

            override fun onDenied() {

            }
        })
    }

    private fun onPictureClick(activity: MakeSelectorActivity, view: View) {
        PermissionHelper2.requestPermission(activity, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                PictureSelectHelper.selectImage(
                    decode(""),
                    activity,
                    MakePictureActivity::class.java,
                    LaunchCallback()
                )
            }

            override fun onDenied() {

            }
        })
    }

    /**
     * Uses the same video picker as the video tile; only the target, MakeChargeoActivity, differs.
     */
    private fun onChargeClick(activity: MakeSelectorActivity, view: View) {
        PermissionHelper2.requestPermission(activity, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                PictureSelectHelper.selectVideo(
                    decode(""),
                    activity,
                    MakeChargeoActivity::class.java,
                    LaunchCallback()
                )
            }

            override fun onDenied() {

            }
        })
    }

    /**
     * Same video-picking path, with MakeWeChatActivity as the screen that receives the result.
     */
    private fun onWeChatClick(activity: MakeSelectorActivity, view: View) {
        PermissionHelper2.requestPermission(activity, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                PictureSelectHelper.selectVideo(
                    decode(""),
                    activity,
                    MakeWeChatActivity::class.java,
                    LaunchCallback()
                )
            }

            override fun onDenied() {

            }
        })
    }

    /**
     * Uses the image picker, with MakeMagicActivity as the destination screen.
     */
    private fun onMagicClick(activity: MakeSelectorActivity, view: View) {
        PermissionHelper2.requestPermission(activity, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                PictureSelectHelper.selectImage(
                    decode(""),
                    activity,
                    MakeMagicActivity::class.java,
                    LaunchCallback()
                )
            }

            override fun onDenied() {

            }
        })
    }

    /**
     * Same image-picking path, targeting MakeLandingActivity.
     */
    private fun onLandingClick(activity: MakeSelectorActivity, view: View) {
        PermissionHelper2.requestPermission(activity, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                PictureSelectHelper.selectImage(
                    decode(""),
                    activity,
                    MakeLandingActivity::class.java,
                    LaunchCallback()
                )
            }

            override fun onDenied() {

            }
        })
    }

    private fun onCloseClick(activity: MakeSelectorActivity, view: View) {
        // finish only schedules the activity to close and does not leave this method, so the
        // tracking call below still runs.
        activity.finish()
        EventReporter.track(
            decode(""),
            EventReporter.buildParams(
                decode(""),
                decode(""),
                decode(""),
                decode("")
            )
        )
    }

    /**
     * Only the image and video types are handled; any other type, or an empty list, starts
     * nothing, and each picked item starts its own target activity, so picking three items stacks
     * three screens.
     */
    override fun handleSelectedMedia(
        mediaType: Int,
        targetClass: Class<*>,
        mediaList: ArrayList<LocalMedia>,
    ) {
        if (mediaType == MediaTypes.imageType()) {
            mediaList.forEach { media ->
                val wallpaper = MakeWallpaperParameters().apply {
                    id = media.id.toString()
                    path = media.path
                    // Name comes from buildFileName and so changes with each call because it
                    // includes the current time.
                    name = buildFileName(media.id, media.mimeType)
                    size = media.size
                    mimeType = media.mimeType
                }
                // Explicit intent to whichever class the click handler passed to the picker, so
                // one method serves all six tiles.
                val intent = Intent(this@MakeSelectorActivity, targetClass)
                intent.putExtra(decode(""), wallpaper)
                startActivity(intent)
            }
        } else if (mediaType == MediaTypes.videoType()) {
            mediaList.forEach { media ->
                val wallpaper = MakeWallpaperParameters().apply {
                    id = media.id.toString()
                    path = media.path
                    name = buildFileName(media.id, media.mimeType)
                    size = media.size
                    mimeType = media.mimeType
                }
                // The video branch builds the parameters and intent the same way as the image
                // branch.
                val intent = Intent(this@MakeSelectorActivity, targetClass)
                intent.putExtra(decode(""), wallpaper)
                startActivity(intent)
            }
        }
    }

    // File name from the media id, device info, current time and the MIME type's extension
    private fun buildFileName(id: Long, mimeType: String): String {
        // MimeTypeMap returns null for an unknown type, and appending a null String to a
        // StringBuffer writes the text null; for id 42 and image/jpeg the name starts with 42_ and
        // ends with jpg.
        val suffix = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        val name = StringBuffer()
        name.append(id.toString() + "_")
        // Adding the device id keeps names from different devices apart even when media ids
        // coincide.
        name.append(DeviceInformation.getDeviceId())
        name.append(decode(""))
        // The millisecond timestamp separates names built for the same id on the same device,
        // unless two calls fall in the same millisecond.
        name.append(System.currentTimeMillis().toString())
        name.append(decode(""))
        name.append(suffix)
        return name.toString()
    }

    /**
     * Looks up with findViewById only on a cache miss; a null result is not stored, so later calls
     * retry the lookup, while a found view is returned from the map afterwards.
     */
    override fun getChildView(id: Int): View? {
        return if (!viewCache.containsKey(id)) {
            val view = findViewById<View>(id)
            if (view == null) {
                null
            } else {
                viewCache[id] = view
                view
            }
        } else {
            viewCache[id]
        }
    }

    /**
     * After clearing, the next getChildView for each id repeats findViewById, so views from a
     * replaced layout are not returned.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }
}

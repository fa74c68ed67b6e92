/*
 * Shows a bottom popup with a three-column grid of wallpaper-making options and opens an editor
 * for the one the user taps. A tap asks PermissionHelper2 for permission first. Once permission is
 * granted, PictureSelectHelper is asked to pick images or videos for the chosen editor class. The
 * selection comes back through ActivityLaunchAction to launchMedia. That method starts the editor
 * with a MakeWallpaperParameters extra for each picked item and then dismisses the popup.
 */
package com.dalritro.pipi.wallpaper.make.dialog

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.PermissionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.pipi.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.make.MakeWallpaperParameters
import com.dalritro.pipi.wallpaper.make.chargeo.MakeChargeoActivity
import com.dalritro.pipi.wallpaper.make.landing.MakeLandingActivity
import com.dalritro.pipi.wallpaper.make.magic.MakeMagicActivity
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import com.dalritro.pipi.wallpaper.make.wechat.MakeWeChatActivity

import unnamed.MediaTypes
import unnamed.PermissionHelper2
import unnamed.PictureSelectHelper
import unnamed.ResultCallback3
import unnamed.StringDecoder

/**
 * The given activity is the context for the permission request, the media picker and every editor
 * launch.
 */
class MakeWallpaperDialog(var activity: Activity) : BaseBottomPopupView(activity) {

    /**
     * Each entry pairs a label with an icon. onPermissionGranted chooses its branch by comparing
     * this label, so a label that matches none of its cases opens nothing once permission is
     * granted.
     */
    var dataList: List<Adapter.DialogItem> = arrayListOf(
        Adapter.DialogItem(StringDecoder.decode(""), R.mipmap.ic_make_dongtai),
        Adapter.DialogItem(StringDecoder.decode(""), R.mipmap.ic_make_qq),
        Adapter.DialogItem(StringDecoder.decode(""), R.mipmap.ic_make_jingtai),
        Adapter.DialogItem(StringDecoder.decode(""), R.mipmap.ic_make_gravity),
        Adapter.DialogItem(StringDecoder.decode(""), R.mipmap.ic_make_finger),
        Adapter.DialogItem(StringDecoder.decode(""), R.mipmap.ic_make_battery),
    )

    /**
     * The adapter is built on first access and copies dataList at that moment. Reassigning
     * dataList afterwards does not change the grid unless setList is called again.
     */
    val adapter: Adapter by lazy { Adapter().apply { setList(dataList) } }


    class Adapter : BaseQuickAdapter<Adapter.DialogItem, BaseViewHolder>(R.layout.item_make_wallpaper_dialog_list) {
        /**
         * Fills one grid cell with the item's icon resource and label.
         */
        override fun convert(holder: BaseViewHolder, data: DialogItem) {
            holder.itemView.findViewById<ImageView>(R.id.imgIcon).setImageResource(data.getResId())
            holder.itemView.findViewById<TextView>(R.id.tvDes).text = data.getDescription()
        }

        /**
         * As a data class, its equality and hashCode use both name and resId, and the setters
         * change both.
         */
        data class DialogItem(
            private var name: String,
            private var resId: Int
        ) {
            fun setResId(resId: Int) {
                this.resId = resId
            }

            fun setName(name: String) {
                this.name = name
            }

            fun getResId(): Int {
                return resId
            }

            fun getDescription(): String {
                return name
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val imgClose: ImageView = findViewById(R.id.imgClose)
        imgClose.setOnClickListener { view: View -> onCloseClick(view) }
        val rcvList: RecyclerView = findViewById(R.id.rcvList)
        // Three columns, so the six entries fill two rows.
        rcvList.layoutManager = GridLayoutManager(rcvList.context, 3)
        rcvList.adapter = adapter
        adapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, position: Int -> onItemClick(adapter1, view, position) }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_wallpaper
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Any exception here is swallowed, so a failing tap does nothing and the dialog stays
        // open. This includes a position outside the data.
        try {
            // The item is read from this dialog's own adapter by position. The adapter passed in
            // as a parameter is not used.
            val item = this@MakeWallpaperDialog.adapter.data.get(position)
            checkPermissionAndOpen(item)
        } catch (_: Exception) {
        }
    }

    private fun checkPermissionAndOpen(item: Adapter.DialogItem) {
        // The tapped item is captured so that onGranted can forward it. onDenied is empty, so a
        // denial leaves the dialog open with no feedback.
        PermissionHelper2.requestPermission(activity, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                onPermissionGranted(item)
            }

            override fun onDenied() {
            }
        })
    }

    // Lets the user pick media for the chosen entry and opens the matching editor.
    private fun onPermissionGranted(item: Adapter.DialogItem) {
        // A new callback is made for each selection. It is an inner class, so it can reach this
        // dialog's activity and dismiss.
        val onResultCallback: ResultCallback3<PictureSelectHelper.MediaSelection> = ActivityLaunchAction()

        // Cases are tried from top to bottom and the first equal label wins. With no else branch,
        // an unmatched label returns without starting a picker. Each branch chooses images or
        // videos and names the editor that later arrives in launchMedia as targetClass.
        when (item.getDescription()) {
            StringDecoder.decode("") -> {
                PictureSelectHelper.selectVideo(StringDecoder.decode(""), activity, MakeVideoActivity::class.java, onResultCallback)
            }

            StringDecoder.decode("") -> {
                PictureSelectHelper.selectVideo(StringDecoder.decode(""), activity, MakeWeChatActivity::class.java, onResultCallback)
            }

            StringDecoder.decode("") -> {
                PictureSelectHelper.selectImage(StringDecoder.decode(""), activity, MakePictureActivity::class.java, onResultCallback)
            }

            StringDecoder.decode("") -> {
                PictureSelectHelper.selectImage(StringDecoder.decode(""), activity, MakeLandingActivity::class.java, onResultCallback)
            }

            StringDecoder.decode("") -> {
                PictureSelectHelper.selectImage(StringDecoder.decode(""), activity, MakeMagicActivity::class.java, onResultCallback)
            }

            StringDecoder.decode("") -> {
                PictureSelectHelper.selectVideo(StringDecoder.decode(""), activity, MakeChargeoActivity::class.java, onResultCallback)
            }

        }
    }

    inner class ActivityLaunchAction : ResultCallback3<PictureSelectHelper.MediaSelection> {
        /**
         * Unpacks the selection and passes its type, target class and media list on unchanged.
         */
        override fun call(data: PictureSelectHelper.MediaSelection) {
            launchMedia(data.mediaType, data.targetClass, data.mediaList)
        }
    }

    // Opens the target editor once for every selected media item, then closes the dialog.
    @Suppress("KotlinConstantConditions")
    private fun launchMedia(mediaType: Int, targetClass: Class<*>, mediaList: ArrayList<LocalMedia>) {
        // Only the two MediaTypes values start editors. Any other type launches nothing, but the
        // dialog is still dismissed below.
        when (mediaType) {
            MediaTypes.imageType() -> {
                mediaList.forEach { media ->
                    val wallpaper = MakeWallpaperParameters().apply {
                        id = media.id.toString()
                        path = media.path
                        name = buildFileName(media.id, media.mimeType)
                        size = media.size
                        mimeType = media.mimeType
                    }
                    // There is one startActivity per selected item, so picking three items starts
                    // three editor screens, with the last one on top.
                    activity.startActivity(Intent(activity, targetClass).also { intent ->
                        intent.putExtra(StringDecoder.decode(""), wallpaper)
                    })
                }
            }

            MediaTypes.videoType() -> {
                mediaList.forEach { media ->
                    val wallpaper = MakeWallpaperParameters().apply {
                        id = media.id.toString()
                        path = media.path
                        name = buildFileName(media.id, media.mimeType)
                        size = media.size
                        mimeType = media.mimeType
                    }
                    activity.startActivity(Intent(activity, targetClass).also { intent ->
                        intent.putExtra(StringDecoder.decode(""), wallpaper)
                    })
                }
            }
        }
        // Runs after all launches, and also when the list is empty.
        dismiss()
    }

    /**
     * The name is joined from these parts, in order: the media id followed by an underscore, the
     * device id, a decoded separator, the current time in milliseconds, another separator, and the
     * extension.
     */
    private fun buildFileName(mediaId: Long, mimeType: String): String {
        // For a MIME type it does not know, getExtensionFromMimeType returns null, and
        // StringBuffer appends that as the text null. For media id 42 the name starts with 42_.
        // The timestamp keeps names distinct when the same item is picked again in a later
        // millisecond.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        return StringBuffer()
            .append("${mediaId}_")
            .append(DeviceInformation.getDeviceId())
            .append(StringDecoder.decode(""))
            .append(System.currentTimeMillis())
            .append(StringDecoder.decode(""))
            .append(extension)
            .toString()
    }
}

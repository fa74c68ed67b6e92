/*
 * Lets the user pick media once storage read/write permission is granted, then opens a make screen
 * for each picked item. A click on imgMake runs execMake. execMake asks PermissionHelper for
 * permission, then opens PictureSelectHelper with MakeWeChatActivity as the target. On result it
 * hands the media type, target class and items to startMakeActivities. That method turns each
 * image into a MakeWallpaperParameters extra with a generated file name and starts one activity
 * per item; other media types start nothing.
 */
package com.dalritro.pipi.wallpaper.nature

import android.content.Intent
import android.webkit.MimeTypeMap
import com.luck.picture.lib.entity.LocalMedia
import com.pipi.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import com.dalritro.pipi.wallpaper.make.MakeWallpaperParameters
import com.dalritro.pipi.wallpaper.make.wechat.MakeWeChatActivity
import kotlinx.android.synthetic.main.nature_fragment_make_decorate.*
import unnamed.MediaTypes
import unnamed.PictureSelectHelper
import unnamed.ResultCallback3
import unnamed.StringDecoder

class NatureMakeDecorateFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.nature_fragment_make_decorate

    override fun loadData() {
        super.loadData()
        imgMake.setOnClickListener { execMake() }
    }

    private fun runWithStoragePermission(callback: () -> Unit) {
        PermissionHelper.requestPermission4RW(requireActivity(), object : PermissionHelper.PermissionCallback {
            override fun onGranted() = callback()
            // A denial is ignored, so the picker is simply never shown.
            override fun onDenied() {}
        })
    }

    /**
     * Joins the media id, the device id, the current time in milliseconds and the extension for
     * mimeType, with decoded separators between the last parts. For example, id 42 with
     * "image/png" gives the extension "png". If MimeTypeMap knows no extension, StringBuffer
     * appends the text "null" in its place.
     */
    private fun buildFileName(mediaId: Long, mimeType: String): String {
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        return StringBuffer().append("${mediaId}_")
            .append(DeviceInformation.deviceId()).append(StringDecoder.decode(""))
            .append(System.currentTimeMillis()).append(StringDecoder.decode(""))
            .append(ext).toString()
    }

    private fun startMakeActivities(
        mimeType: Int,
        activityClass: Class<*>,
        mediaList: ArrayList<LocalMedia>,
    ) {
        val ctx = activity
        when (mimeType) {
            // Only the image type is matched and there is no else branch, so results of any other
            // type open nothing.
            MediaTypes.imageType() -> mediaList.forEach { media ->
                val params = MakeWallpaperParameters().apply {
                    id = media.id.toString()
                    path = media.path
                    name = buildFileName(media.id, media.mimeType)
                    size = media.size
                    this.mimeType = media.mimeType
                }
                // Each item gets its own Intent, so picking several images starts several
                // activities one after another.
                startActivity(Intent(ctx, activityClass).apply {
                    putExtra(StringDecoder.decode(""), params)
                })
            }
        }
    }

    private fun execMake() {
        runWithStoragePermission {
            PictureSelectHelper.selectVideo(
                StringDecoder.decode(""),
                requireActivity(),
                MakeWeChatActivity::class.java,
                ResultCallback3 { result ->
                    startMakeActivities(result.mediaType, result.targetClass, result.mediaList)
                }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}

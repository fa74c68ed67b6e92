/*
 * Shares a web page to WeChat through its open SDK. shareWebpage builds a WXWebpageObject message
 * with a title, a description and a 150×150 PNG thumbnail of the app icon, wraps it in a
 * SendMessageToWX request and sends it through the IWXAPI. That API object is created from the
 * application instance on the first share, so the application must already be initialized by then.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import java.io.ByteArrayOutputStream
import unnamed.StringDecoder

object ShareManager {

    private val shareTitle = StringDecoder.decode("")
    private val shareDescription = StringDecoder.decode("")
    /**
     * Created once on first access and then reused for every later share.
     */
    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(
            MainApplication.getInstance(),
            StringDecoder.decode(""),
            false
        )
    }

    /**
     * Makes a request id by appending the current time in milliseconds to the type. For example,
     * "x" at 1700000000000 gives "x1700000000000"; a null type gives just the milliseconds.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) {
            System.currentTimeMillis().toString()
        } else {
            type + System.currentTimeMillis()
        }
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality of 100 has no effect. The
     * recycle comes after compress, once the pixels are already written to the stream.
     */
    private fun bitmapToBytes(bitmap: Bitmap, needRecycle: Boolean): ByteArray? {
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bitmap.recycle()
        }

        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun shareWebpage(context: Context, shareType: Int = 0) {
        val url = ""
        val webPage = WXWebpageObject()
        webPage.webpageUrl = url
        val msg = WXMediaMessage(webPage)
        msg.title = shareTitle
        msg.description = shareDescription
        val bmp = BitmapFactory.decodeResource(context.resources, R.mipmap.icon)
        val thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true)
        bmp.recycle()
        // Passing true recycles the thumbnail once it is encoded, since only its bytes are kept.
        msg.thumbData = bitmapToBytes(thumbBmp, true)
        val req = SendMessageToWX.Req()

        req.transaction = buildTransaction(StringDecoder.decode(""))
        req.message = msg
        // shareType 0 targets a chat session and 1 the Moments timeline; any other value falls
        // back to a chat session.
        req.scene = when (shareType) {
            0 -> SendMessageToWX.Req.WXSceneSession
            1 -> SendMessageToWX.Req.WXSceneTimeline
            else -> SendMessageToWX.Req.WXSceneSession
        }
        api.sendReq(req)
    }
}

/*
 * Centered popup that asks the user to enable a float permission, offering a close button and an
 * open button. Analytics events are sent only when sceneType is 0: on show, on close and on open.
 * Any other value, including the default -1, skips them. Open dismisses the popup, plays the FLOAT
 * voice hint and then calls callback.onOpen. Close only dismisses, and no callback is called on
 * that path.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.VoiceHintHelper

import unnamed.EventTracker3
import unnamed.StringDecoder

class RequestFloatPermissionDialog : BaseCenterPopupView {

    interface RequestFloatPermissionCallback {
        fun onOpen()
    }

    lateinit var mContext: Context
    var callback: RequestFloatPermissionCallback? = null
    /**
     * The default is -1. Only the value 0 turns on event tracking in onShow and in both click
     * handlers.
     */
    var sceneType = -1

    constructor(
        context: Context,
        callback: RequestFloatPermissionCallback? = null,
        sceneType: Int = -1
    ) : super(context) {
        mContext = context
        this.callback = callback
        this.sceneType = sceneType
    }

    override fun getImplLayoutId(): Int = R.layout.layout_request_float_permission_dialog

    override fun onShow() {
        super.onShow()
        if (sceneType == 0) {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), status = StringDecoder.decode(""))
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The views are looked up by id on contentView. This means the layout must contain an
        // ImageView with the id imgClose and a TextView with the id tvOpen.
        contentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener { v ->
            onCloseClick(v)
        }

        contentView.findViewById<TextView>(R.id.tvOpen).setOnClickListener { v ->
            onOpenClick(v)
        }
    }

    /**
     * 点击关闭事件
     */
    private fun onCloseClick(v: View) {
        if (sceneType == 0) {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
        }
        dismiss()
    }

    /**
     * 点击打开事件
     */
    private fun onOpenClick(v: View) {
        if (sceneType == 0) {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
        }
        // Dismisses first, then plays the voice hint with this popup's context, and calls the
        // callback last.
        dismiss()
        VoiceHintHelper.playHint(
            context,
            VoiceHintHelper.SceneType.FLOAT
        )
        // With a null callback, open still dismisses and plays the hint but tells no caller.
        callback?.onOpen()
    }
}

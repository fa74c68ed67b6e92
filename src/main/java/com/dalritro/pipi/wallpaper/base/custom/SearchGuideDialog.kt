/*
 * Shows a bottom sheet that points the user to search. Opening the sheet records a tracking event.
 * Each of its two buttons records its own event and dismisses the sheet; the go-search button also
 * starts SearchActivity first.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.search.SearchActivity
import unnamed.EventTracker3
import unnamed.StringDecoder

class SearchGuideDialog : BaseBottomPopupView {
    lateinit var mContext: Context

    /**
     * The context is stored so the click handler can start SearchActivity with it.
     */
    constructor(mContext: Context) : super(mContext) {
        this.mContext = mContext
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_search_guide
    }

    override fun onShow() {
        super.onShow()
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.copy(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                eventValue = StringDecoder.decode("")
            )
        )
    }

    override fun onCreate() {
        super.onCreate()

        // The close button only records its event and dismisses.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            dismiss()
        }

        findViewById<TextView>(R.id.tvGoSearch).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // The activity is started before dismissing, so the launch does not depend on the
            // popup still being shown.
            mContext.startActivity(Intent(mContext,
                SearchActivity::class.java))
            dismiss()
        }
    }

}

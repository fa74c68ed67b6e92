/*
 * A bottom popup with two actions that reports the user's choice to its caller through a single
 * Int callback. onCreate runs the init hooks in a fixed order, and only initListener does any
 * work. Only the close button dismisses the dialog. The wallpaper and widget buttons leave it
 * open, so the caller can later call showWallpaperSetDone to lock the wallpaper button.
 */
package com.dalritro.pipi.wallpaper.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import unnamed.Executable
import unnamed.ResultCallback3
import unnamed.StringDecoder

@SuppressLint("ViewConstructor")
class SuperWidgetSetDialog(
    context: Context,
    private val callback: ResultCallback3<Int>
) : BaseBottomPopupView(context), Executable {

    override fun getImplLayoutId() = R.layout.dialog_super_widget_set

    override fun onCreate() {
        super.onCreate()
        initData()
        initView()
        initListener()
        initExtra()
    }

    override fun initData() {}

    override fun initView() {}

    override fun initListener() {
        // Close reports 0 and then dismisses. The other two buttons report 100 and 200 and keep
        // the dialog on screen.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            callback.call(0)
            dismiss()
        }

        findViewById<TextView>(R.id.tvSetWallpaper).setOnClickListener {
            callback.call(100)
        }

        findViewById<TextView>(R.id.tvSetWidget).setOnClickListener {
            callback.call(200)
        }
    }

    override fun initExtra() {}

    /**
     * The safe calls make this do nothing when the view lookup yields null. Turning off
     * clickability stops further 100 reports from that button, and the new background and text
     * color mark it as done.
     */
    fun showWallpaperSetDone() {
        val tv = findViewById<TextView>(R.id.tvSetWallpaper)
        tv?.isClickable = false
        tv?.text = StringDecoder.decode("")
        tv?.setBackgroundResource(R.drawable.bg_f4f5f6_c35)
        tv?.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }
}

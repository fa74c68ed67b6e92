/*
 * A bottom popup offers three actions for one theme: set it as wallpaper, set its icons, or set
 * its widgets. onCreate runs the init hooks and then binds the button listeners. Each button first
 * logs a tracking event tagged with the theme id. The wallpaper button reports 100 to the caller's
 * callback. The icon and widget buttons stack a ThemeSetIconAndWidgetDialog on top. Closing the
 * popup in any way reports 0 through the same callback, and the holder can call
 * updateSetWallpaperState to lock the wallpaper button.
 */
package com.dalritro.pipi.wallpaper.theme

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView

import com.lxj.xpopup.XPopup
import unnamed.DataCallback
import unnamed.EventTracker3
import unnamed.Executable
import unnamed.StringDecoder

class ThemeSetDialog(
    activity: AppCompatActivity,
    bean: ThemeBean,
    p: DataCallback<Int>
) : BaseBottomPopupView(activity), Executable {

    /**
     * Constructor arguments are kept in mutable fields, so the listeners read whatever values they
     * hold at click time.
     */
    var mContext: AppCompatActivity = activity
    var themeBean: ThemeBean = bean
    var customCallBack: DataCallback<Int> = p

    /**
     * Uses findViewById on the inflated layout, so it only works after onCreate has run.
     */
    override fun bindClickListeners() {

      // 关闭弹窗
      findViewById<ImageView>(R.id.close).setOnClickListener {
        EventTracker3.track(
          StringDecoder.decode(""), EventTracker3.buildParams(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            theme_id = (themeBean.id).toString()
          )
        )
        // Only dismisses; the 0 result is sent from onDismiss.
        dismiss()
      }

      // 设置壁纸
      findViewById<TextView>(R.id.tvSetWallpaper).setOnClickListener {
        EventTracker3.track(
          StringDecoder.decode(""), EventTracker3.buildParams(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            theme_id = (themeBean.id).toString()
          )
        )
        // The popup stays open after reporting 100, which leaves room for the caller to call
        // updateSetWallpaperState.
        customCallBack.call(100)
      }

      // 设置图标
      findViewById<TextView>(R.id.tvSetIcon).setOnClickListener {
        EventTracker3.track(
          StringDecoder.decode(""), EventTracker3.buildParams(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            theme_id = (themeBean.id).toString()
          )
        )
        // isDestroyOnDismiss(true) throws the child popup away when it closes, so each tap builds
        // a new one.
        XPopup.Builder(mContext).isDestroyOnDismiss(true)
              .asCustom(ThemeSetIconAndWidgetDialog(mContext as AppCompatActivity, themeBean))
              .show()
      }

      // 设置小组件
      findViewById<TextView>(R.id.tvSetWidget).setOnClickListener {
        EventTracker3.track(
          StringDecoder.decode(""), EventTracker3.buildParams(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            theme_id = (themeBean.id).toString()
          )
        )
        // Same as the icon button, except it passes 1 as the third constructor argument.
        XPopup.Builder(mContext).isDestroyOnDismiss(true)
              .asCustom(ThemeSetIconAndWidgetDialog(mContext as AppCompatActivity, themeBean, 1))
              .show()
      }
    }

    /**
     * Does nothing when show is false, and the safe call skips the change if the view is missing.
     */
    fun updateSetWallpaperState(show: Boolean) {
        if (show) {
            findViewById<TextView>(R.id.tvSetWallpaper)?.run {
                this.isClickable = false
                this.text = StringDecoder.decode("")
                this.setBackgroundResource(R.drawable.bg_f4f5f6_c35)
                this.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
        }
    }

    override fun reportShow() {
      super.reportShow()
      EventTracker3.track(
        StringDecoder.decode(""),
        EventTracker3.buildParams(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        action = StringDecoder.decode(""),
        theme_id = (themeBean.id).toString()
        )
      )
    }

    /**
     * Runs on every dismissal, including the close button, so the callback always gets a final 0.
     */
    override fun onDismiss() {
        super.onDismiss()
        customCallBack.call(0)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_theme_set
    }

    /**
     * Hook order matters because listeners bound here may rely on data and views set up by the
     * earlier hooks.
     */
    override fun onCreate() {
        super.onCreate()
        initData()
        initViews()
        bindClickListeners()
        initExtra()
    }

    /**
     * These hooks are intentionally empty, so overriding them is optional.
     */
    override fun initData() {}

    override fun initViews() {}

    override fun initExtra() {}
}

/*
 * Centered popup offering to add the dynamic-wallpaper widget. When the popup sets up its data,
 * initData marks a user-state flag and logs an event. The close button logs a click and dismisses.
 * The add button logs a click, dismisses, then asks Widget4DynamicWallpaperManager to add the
 * widget. Width is capped just under the screen width.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.AppUserState
import unnamed.EventTracker3
import unnamed.StringDecoder

/**
 * 添加动态壁纸组件弹窗
 */
class AddDynamicWidgetDialog(var mContext: Context) : BaseCenterPopupView(mContext) {

    override fun initData() {
        super.initData()
        AppUserState.markFlagSaved()
        EventTracker3.log(
            StringDecoder.decode(""),
            EventTracker3.copy(StringDecoder.decode(""), StringDecoder.decode(""), des = StringDecoder.decode(""))
        )
    }

    override fun initListeners() {
        super.initListeners()

        findView<ImageView>(R.id.imgClose)!!.setOnClickListener {
            EventTracker3.log(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    clickName = StringDecoder.decode(""), des = StringDecoder.decode("")
                )
            )
            dismissDialog()
        }
        findView<TextView>(R.id.tvAdd)!!.setOnClickListener {
            EventTracker3.log(
                StringDecoder.decode(""),
                EventTracker3.copy(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    clickName = StringDecoder.decode(""), des = StringDecoder.decode("")
                )
            )
            // Dismissing before the add request means the popup is already closing when the
            // widget-adding flow begins.
            dismissDialog()
            Widget4DynamicWallpaperManager.addWidgetByApp(mContext)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_dynamic_widget
    }

    override fun getMaxWidth(): Int {
        // Example: a 1080px screen at density 3 turns 32dp into 96px, giving 984px, which leaves
        // 16dp on each side.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32f)
    }

    fun clearFindViewCache() {
        viewCache.clear()
    }

    private val viewCache = mutableMapOf<Int, View>()

    // 查找并缓存视图，找不到时返回null
    fun <T : View> findViewOrNull(id: Int): T? {
        // A found view is stored, so repeat lookups skip findViewById. A miss uses a non-local
        // return that exits with null and caches nothing, so a later call tries again. Call
        // clearFindViewCache if the content views are replaced.
        return viewCache.getOrPut(id) {
            findViewById<T>(id) ?: return null
        } as T
    }
}

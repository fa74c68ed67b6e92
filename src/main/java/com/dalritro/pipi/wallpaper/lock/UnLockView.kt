/*
 * Inflates the text lock layout into this RelativeLayout, then defers setup with post. The
 * deferred setup runs an empty initialization hook, switches the embedded TextLockerView to unlock
 * mode and sets a click listener on the root. Child lookups go through a per-instance cache that
 * findCachedViewById fills and clearViewCache empties.
 */
package com.dalritro.pipi.wallpaper.lock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView

import unnamed.StringDecoder

class UnLockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    companion object {
        /**
         * setUnlockMode can find textLockView here because inflation already happened in init,
         * before this posted call.
         */
        private fun initView(view: UnLockView) {
            view.onInitialize()
            view.setUnlockMode()
            view.setupClickListener()
        }

        /**
         * 父视图点击事件
         */
        private fun onRootClick(view: View) {
            Tag.log(StringDecoder.decode(""))
        }
    }

    /**
     * 视图缓存字典
     * 用于缓存findViewById的结果，提高重复访问性能
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    init {
        isClickable = true
        LayoutInflater.from(context).inflate(R.layout.layout_text_un_lock_view, this)
        // Posting moves setup out of the constructor and runs it later on the view's message
        // queue.
        post {
            initView(this)
        }
    }

    /**
     * 初始化
     */
    private fun onInitialize() {

    }

    /**
     * 设置解锁样式
     */
    private fun setUnlockMode() {
        (findCachedViewById(R.id.textLockView) as TextLockerView).switchMode(LockViewMode.UNLOCK)
    }


    /**
     * 父级Layout的点击事件
     */
    private fun setupClickListener() {
        setOnClickListener { view ->
            onRootClick(view)
        }
    }

    /**
     * 缓存findViewById的结果，避免重复查找
     */
    fun findCachedViewById(viewId: Int): View? {
        // A miss goes to findViewById, and only non-null results are stored, so an id that is
        // absent from the layout is searched again on every call.
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    /**
     * 清理视图缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }
}

/*
 * Base for plain Activity screens. onCreate registers the activity in BaseActivity's list, sets
 * the layout from layoutId, then calls initViews, initData, bindBackButton and initListeners in
 * that order. onDestroy removes the activity from the list. Status bar colour and light mode are
 * reapplied on every onStart from overridable members. resumed is true between onResume and
 * onPause, and views found by id are cached in viewCache.
 */
package com.dalritro.pipi.wallpaper.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.BarUtils
import com.dalritro.pipi.wallpaper.R

abstract class BaseOldActivity : Activity() {
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()
    private var resumed = false

    /**
     * Not open, so subclasses can't change it and every instance joins the activity list.
     */
    fun isStackEnabled(): Boolean {
        return true
    }

    open fun initViews() {}

    /**
     * Должен быть установлен
     */
    abstract val layoutId: Int

    /**
     * Closes the activity when the back title is clicked.
     */
    open fun bindBackButton() {
        // The nullable cast means a layout without llBackTitle gets no listener, while a view of
        // another type there throws ClassCastException.
        val view = findCachedView(R.id.llBackTitle) as LinearLayout?
        view?.setOnClickListener { finish() }
    }

    open fun initData() {}

    open fun isStatusBarEnabled(): Boolean {
        return true
    }

    open val statusBarColor: Int
        get() = 0

    open fun isStatusBarLightMode(): Boolean {
        return true
    }

    open fun initListeners() {}
    private fun applyStatusBar() {
        BarUtils.setStatusBarColor(this, statusBarColor)
        BarUtils.setStatusBarLightMode(this, isStatusBarLightMode())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isStackEnabled()) {
            BaseActivity.getActivityList().add(this)
        }
        // setContentView runs before the hooks so findCachedView inside them can find views.
        setContentView(layoutId)
        initViews()
        initData()
        bindBackButton()
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal does not check isStackEnabled.
        BaseActivity.getActivityList().remove(this)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, not onCreate, so it is repeated each time the activity becomes visible
        // again.
        applyStatusBar()
    }

    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    fun getResumed(): Boolean {
        return resumed
    }

    open fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}

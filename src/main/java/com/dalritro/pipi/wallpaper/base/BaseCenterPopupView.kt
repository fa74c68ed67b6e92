package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import unnamed.Executable
import unnamed.PopupManager

/**
 * The base of the app's centred popups. Its subclasses override differently named hooks: those that set
 * up the content run once when it is created (then an Executable's onInit), those that report run on each
 * show, the rest on dismiss (then an Executable's onRelease).
 */
open class BaseCenterPopupView(context: Context) : CenterPopupView(context) {

    private val cachedViews: MutableMap<Int, View> = LinkedHashMap()

    /** The inflated content. */
    val contentLayout: View
        get() = contentView

    // Set-up hooks, run by onCreate
    open fun initView() {}
    open fun initViews() {}
    open fun setupViews() {}
    open fun bindViews() {}
    open fun setupContent() {}
    open fun onCreatePopup() {}
    open fun initData() {}
    open fun initListeners() {}
    open fun initClickListeners() {}

    // Hooks that subclasses call themselves
    open fun initExtra() {}
    open fun initListener() {}
    open fun setListeners() {}
    open fun setupListeners() {}
    open fun bindClickListeners() {}
    open fun prepareData() {}
    open fun setupViewPager() {}
    open fun populateTabs() {}
    open fun onDismissHook() {}

    // Show hooks
    open fun onAttach() {}
    open fun onDialogShow() {}
    open fun trackShow() {}
    open fun reportShow() {}
    open fun reportExposure() {}

    // Dismiss hooks; onDetach closes the popup when a subclass calls it
    open fun onDetach() {
        dismiss()
    }

    open fun clearHelperRef() {}
    open fun clearCachedViews() {}

    override fun onCreate() {
        super.onCreate()
        initView()
        initViews()
        setupViews()
        bindViews()
        setupContent()
        onCreatePopup()
        initData()
        initListeners()
        initClickListeners()
        (this as? Executable)?.onInit()
    }

    override fun onShow() {
        super.onShow()
        PopupManager.add(this)
        onAttach()
        onDialogShow()
        trackShow()
        reportShow()
        reportExposure()
    }

    override fun onDismiss() {
        super.onDismiss()
        PopupManager.remove(this)
        onDetach()
        clearHelperRef()
        clearCachedViews()
        (this as? Executable)?.onRelease()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearViewCache()
    }

    fun dialog() = dismiss()

    fun dismissDialog() = dismiss()

    fun <T : View> findView(id: Int): T? = findCachedView(id) as T?

    open fun findViewByIdCached(id: Int): View? = findCachedView(id)

    open fun findCachedView(id: Int): View? {
        var view: View? = cachedViews[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                cachedViews[id] = view
            }
        }
        return view
    }

    open fun clearViewCache() {
        cachedViews.clear()
    }
}

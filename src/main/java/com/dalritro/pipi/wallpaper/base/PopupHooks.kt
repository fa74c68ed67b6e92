/*
 * Gives the popup bases default no-op hooks and the order in which they run, plus a view cache
 * kept in the implementer's map. runShowHooks and runDismissHooks add the popup to PopupManager
 * and remove it. The casts mean an implementer must be a BasePopupView.
 */
package com.dalritro.pipi.wallpaper.base

import android.view.View
import com.lxj.xpopup.core.BasePopupView
import unnamed.Executable
import unnamed.PopupManager

/**
 * The hooks of the app's popup bases (BaseCenterPopupView, BaseBottomPopupView). Their subclasses override
 * differently named hooks: those that set up the content run once when it is created (then an Executable's
 * onInit), those that report run on each show, the rest on dismiss (then an Executable's onRelease).
 */
interface PopupHooks {

    /** Views found by id, kept until the popup is destroyed. */
    val cachedViews: MutableMap<Int, View>

    // Set-up hooks, run by onCreate
    fun initView() {}
    fun initViews() {}
    fun setupViews() {}
    fun bindViews() {}
    fun setupContent() {}
    fun onCreatePopup() {}
    fun initData() {}
    fun initListeners() {}
    fun initClickListeners() {}

    // Hooks that subclasses call themselves
    fun initExtra() {}
    fun initListener() {}
    fun setListeners() {}
    fun setupListeners() {}
    fun bindClickListeners() {}
    fun prepareData() {}
    fun setupViewPager() {}
    fun populateTabs() {}
    fun onDismissHook() {}

    // Show hooks
    fun onAttach() {}
    fun onDialogShow() {}
    fun trackShow() {}
    fun reportShow() {}
    fun reportExposure() {}

    // Dismiss hooks; onDetach closes the popup when a subclass calls it
    fun onDetach() {
        (this as BasePopupView).dismiss()
    }

    fun clearHelperRef() {}
    fun clearCachedViews() {}

    /**
     * Set-up hooks run in declaration order, with Executable.onInit last, after every view and
     * listener exists.
     */
    fun runCreateHooks() {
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

    /**
     * The popup enters PopupManager before any show hook runs.
     */
    fun runShowHooks() {
        PopupManager.add(this as BasePopupView)
        onAttach()
        onDialogShow()
        trackShow()
        reportShow()
        reportExposure()
    }

    /**
     * The popup leaves PopupManager first; Executable.onRelease runs last.
     */
    fun runDismissHooks() {
        PopupManager.remove(this as BasePopupView)
        onDetach()
        clearHelperRef()
        clearCachedViews()
        (this as? Executable)?.onRelease()
    }

    /**
     * Both names only dismiss the popup.
     */
    fun dialog() = (this as BasePopupView).dismiss()

    fun dismissDialog() = (this as BasePopupView).dismiss()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T? = findCachedView(id) as T?

    fun findViewByIdCached(id: Int): View? = findCachedView(id)

    /**
     * Only hits are cached, so a missing id is searched again on each call.
     */
    fun findCachedView(id: Int): View? {
        var view: View? = cachedViews[id]
        if (view == null) {
            view = (this as View).findViewById(id)
            if (view != null) {
                cachedViews[id] = view
            }
        }
        return view
    }

    fun clearViewCache() {
        cachedViews.clear()
    }
}

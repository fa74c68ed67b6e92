// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only the members the app calls.
// A popup is a full-window layer added to its activity's decor view: a dimmed background that closes it
// on a touch outside (when allowed), holding the content inflated from getImplLayoutId().
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lxj.xpopup.enums.PopupAnimation

abstract class BasePopupView(context: Context) : FrameLayout(context) {

    var dismissOnTouchOutside = true
    var dismissOnBackPressed = true
    var isDestroyOnDismiss = false
    /**
     * autoOpenSoftInput and enableDrag are stored but never read here; XPopup itself opens the
     * keyboard for the popup's input field and lets bottom popups be dragged away.
     */
    var autoOpenSoftInput = false
    var enableDrag = true
    /**
     * Stored but never played: this stub adds and removes the layer at once, while XPopup animates
     * showing and dismissing, with this animation when set.
     */
    var popupAnimation: PopupAnimation? = null

    /** Whether the popup shows now. */
    var isShow = false
        private set

    private var created = false

    /** The content inflated from [getImplLayoutId], null before the first show. */
    var popupContentView: View? = null
        private set

    /** The implementation view: the inflated content, else the frame. */
    val popupImplView: View
        get() = popupContentView ?: popupContainer

    /** The frame that holds the content; each kind places it. */
    protected val popupContainer: FrameLayout = PopupFrame(context, this).apply { isClickable = true }

    init {
        setBackgroundColor(Color.parseColor("#80000000"))
        isFocusableInTouchMode = true
        setOnClickListener { if (isDismissOnTouchOutside()) dismiss() }
        addView(popupContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    open fun getImplLayoutId(): Int = 0

    protected open fun isDismissOnTouchOutside(): Boolean = dismissOnTouchOutside

    open fun getMaxWidth(): Int = 0

    open fun getMaxHeight(): Int = 0

    open fun getPopupWidth(): Int = 0

    open fun getPopupHeight(): Int = 0

    /** Places the content frame in the layer (centre, bottom, full window, ...). */
    protected open fun placeContainer(params: LayoutParams) {
        params.gravity = Gravity.CENTER
    }

    /** Runs once, after the content is inflated. */
    protected open fun onCreate() {}

    protected open fun onShow() {}

    protected open fun doAfterShow() {}

    protected open fun onDismiss() {}

    protected open fun onDestroy() {}

    /** Return true to keep the popup open on back. */
    protected open fun onBackPressed(): Boolean = false

    open fun show(): BasePopupView {
        if (isShow) return this
        val activity = findActivity(context) ?: return this
        if (!created) {
            created = true
            val layoutId = getImplLayoutId()
            if (layoutId != 0) {
                popupContentView = LayoutInflater.from(context).inflate(layoutId, popupContainer, false)
                popupContainer.addView(popupContentView)
            }
            val params = popupContainer.layoutParams as LayoutParams
            if (getPopupWidth() > 0) params.width = getPopupWidth()
            if (getPopupHeight() > 0) params.height = getPopupHeight()
            placeContainer(params)
            popupContainer.layoutParams = params
            onCreate()
        }
        (activity.window.decorView as ViewGroup).addView(
            this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        isShow = true
        requestFocus()
        onShow()
        doAfterShow()
        return this
    }

    open fun dismiss() {
        if (!isShow) return
        isShow = false
        (parent as? ViewGroup)?.removeView(this)
        onDismiss()
        if (isDestroyOnDismiss) {
            onDestroy()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && isShow) {
            if (event.action == KeyEvent.ACTION_UP && !onBackPressed() && dismissOnBackPressed) {
                dismiss()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}

/** The frame that holds a popup's content, no larger than the popup's maximum size. */
private class PopupFrame(context: Context, private val owner: BasePopupView) : FrameLayout(context) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(limit(widthMeasureSpec, owner.getMaxWidth()), limit(heightMeasureSpec, owner.getMaxHeight()))
    }

    private fun limit(spec: Int, max: Int): Int {
        if (max <= 0) return spec
        val size = MeasureSpec.getSize(spec)
        return if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED || size > max) {
            MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
        } else spec
    }
}

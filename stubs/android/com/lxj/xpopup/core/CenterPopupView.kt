// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only the members the app calls.
package com.lxj.xpopup.core

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** A popup whose content sits in the middle of the window. */
abstract class CenterPopupView(context: Context) : BasePopupView(context) {

    val centerPopupContainer: FrameLayout
        get() = popupContainer

    /** The inflated content. */
    val contentView: View
        get() = popupContentView ?: popupContainer
}

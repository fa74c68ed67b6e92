// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only the members the app calls.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout

/** A popup whose content spans the bottom of the window. */
abstract class BottomPopupView(context: Context) : BasePopupView(context) {

    /**
     * A plain FrameLayout here, while XPopup uses a SmartDragLayout that can be dragged down to
     * dismiss.
     */
    val bottomPopupContainer: FrameLayout
        get() = popupContainer

    override fun placeContainer(params: LayoutParams) {
        params.width = LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
    }
}

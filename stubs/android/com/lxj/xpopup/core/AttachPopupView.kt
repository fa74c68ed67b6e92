// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only the members the app calls.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

/** A popup hanging from the top of the window, below the bar that opens it. */
abstract class AttachPopupView(context: Context) : BasePopupView(context) {

    /**
     * Always the top of the window here; XPopup places an attach popup beside the view it is
     * attached to.
     */
    override fun placeContainer(params: LayoutParams) {
        params.width = LayoutParams.MATCH_PARENT
        params.gravity = Gravity.TOP
    }
}

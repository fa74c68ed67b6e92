// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only the members the app calls.
package com.lxj.xpopup.impl

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView

/** A popup whose content fills the window. */
open class FullScreenPopupView(context: Context) : BasePopupView(context) {

    /** The inflated content. */
    val contentView: View
        get() = popupContentView ?: popupContainer

    override fun placeContainer(params: LayoutParams) {
        params.width = LayoutParams.MATCH_PARENT
        params.height = LayoutParams.MATCH_PARENT
    }
}

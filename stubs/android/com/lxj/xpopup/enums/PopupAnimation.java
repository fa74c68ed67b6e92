// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only the members the app calls.
package com.lxj.xpopup.enums;

/** How a popup enters; the stand-in shows every popup at once, so the value is only kept. */
public enum PopupAnimation {
    /**
     * XPopup has many more values than these three.
     */
    NoAnimation,
    ScaleAlphaFromCenter,
    TranslateFromBottom
}

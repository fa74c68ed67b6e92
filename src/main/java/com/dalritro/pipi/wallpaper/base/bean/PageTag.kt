/*
 * Pages carry an integer id between screens and report their name. UNKNOWN uses -1.
 */
package com.dalritro.pipi.wallpaper.base.bean

/**
 * The app's pages, as they are passed between screens (by [id]) and reported ([des], [info]).
 */
enum class PageTag(val id: Int) {
    AUTHOR_VIEW(0),
    CHARGE_ANIM(1),
    DAY_RECOMMEND(2),
    DYNAMIC_DETAIL(3),
    GUEST(4),
    HOME_DYNAMIC_TAB(5),
    INTERACT_SELECTION(6),
    KEYWORDS_VIEW(7),
    LAUNCH(8),
    LOCK_SETTING_PARAMETER(9),
    MAIN(10),
    MAKE_FOR_MINE(11),
    MINE(12),
    SEARCH(13),
    STATIC_DETAIL(14),
    SUBJECT(15),
    SUBJECT_DETAIL_LIST(16),
    SUPER_WIDGET(17),
    TEXT_LOCK_LIST_VIEW(18),
    TOUCH_WALLPAPER_DETAIL(19),
    TOUCH_WALLPAPER_LIST(20),
    TOUCH_WALLPAPER_TAB(21),
    TRANSPARENT(22),
    /**
     * Ids run from 0 to 22, then 24; UNKNOWN is -1 and 23 is unused.
     */
    UNKNOWN(-1),
    VIDEO_COMMUNITY(24);

    /** The page's description: its name, so that pages compare apart. */
    val des: String
        get() = name

    val info: String
        get() = des

    /** An extra mark that a caller sets on the page it hands on. */
    var ext: Int = 0
}

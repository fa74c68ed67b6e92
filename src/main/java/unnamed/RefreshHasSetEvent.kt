package unnamed

/** Asks the set-wallpaper history list of one type to reload. */
class RefreshHasSetEvent(val type: Int)

/** Asks the set 4D-wallpaper history lists to reload. */
class RefreshHasSet3DEvent

package unnamed

/** A change of the user's state (by type) that the main screen reacts to. */
data class UserStateEvent(val type: String, val state: Int)

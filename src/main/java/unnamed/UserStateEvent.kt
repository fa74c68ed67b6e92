package unnamed

/** The user's state (by type: the VIP state once the user info arrives) that the main screen reacts to. */
data class UserStateEvent(val type: String, val state: Int)

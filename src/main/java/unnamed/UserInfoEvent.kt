package unnamed

/** Posted when a purchase changed the user's VIP state. */
class UserInfoEvent

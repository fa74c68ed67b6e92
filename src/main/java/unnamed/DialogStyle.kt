package unnamed

/** Look of a guide dialog given to DialogBuilder.style. */
class DialogStyle

package unnamed

/** A failed result: its code and message. */
class MediaResult(val code: Int, val message: String)

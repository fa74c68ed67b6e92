package unnamed

/** A voice clip's play status changed (4: stopped). */
data class StatusEvent(val voiceId: String, val downloadStatus: Int)

package unnamed

/** A voice clip's download status changed (0: downloading, 1: downloaded, -1: failed); play: play it once downloaded. */
data class VoiceEvent(val voiceId: String, val status: Int, val play: Boolean = false)

package unnamed

/** A finished app session: how long it lasted and the how-manieth of the day it was (SessionTimer). */
data class SessionEvent(val durationMillis: Long, val dailyCount: Int)

/*
 * Keeps one nullable value in memory; the private setter makes setTaskAb its only writer.
 */
package unnamed

/** The task experiment group that the user info gives (null when it gives none). */
object TaskAbStore {
    var taskAb: Int? = null
        private set

    fun setTaskAb(value: Int?) {
        taskAb = value
    }
}

/*
 * Starts a suspend block with a new EventLoop as its completion, then processes its events.
 */
package unnamed

@SinceKotlin("1.3")
@Throws(InterruptedException::class)
public fun runBlocking(block: suspend () -> Unit) {
    val r = EventLoop()
    block.startCoroutine(completion = r)
    r.processEvents()
}

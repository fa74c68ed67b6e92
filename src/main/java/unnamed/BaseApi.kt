/*
 * Subclasses supply a tag. A request goes out by the packet's path and body, and the packet's JSON
 * callback receives the reply.
 */
package unnamed

/**
 * A sender of the app's requests as packets (Protocol.Packet): the command is the sender's tag and the request's
 * name, sent to the app's server through MessageSender, which answers the packet's callback on the main thread.
 */
abstract class BaseApi {
    abstract fun getTag(): String

    /**
     * Plain concatenation: tag user and name Login give userLogin, with no separator added.
     */
    fun buildCommand(name: String) = getTag() + name

    /** MessageSender sends every request asynchronously, so async only documents the caller's wish. */
    fun sendPacket(packet: Protocol.Packet, async: Boolean) {
        MessageSender.send(packet.path, packet.body, packet.jsonCallback)
    }
}

package unnamed

/** The request callback under its bare name. */
typealias JsonCallback = Protocol.JsonCallback

package unnamed

/** The answer of a request sent by an HttpRequestSender, as the app's other requests answer (JSON). */
interface ResponseCallback : Protocol.JsonCallback

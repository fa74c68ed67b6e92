/*
 * Built only through build, which runs the block on a fresh instance. baseUrl takes
 * AppConfig.serverUrl as it is at that moment, and interceptors and factory stay null unless the
 * block sets them.
 */
package unnamed

import okhttp3.Interceptor
import retrofit2.CallAdapter

/** What ApiClient is built with: the server's base URL (the app's setting by default), interceptors, call adapters. */
class ApiConfig private constructor() {
    var baseUrl: String? = AppConfig.serverUrl
    var interceptors: MutableList<Interceptor>? = null
    var factory: CallAdapter.Factory? = null

    companion object {
        fun build(block: ApiConfig.() -> Unit) = ApiConfig().apply(block)
    }
}

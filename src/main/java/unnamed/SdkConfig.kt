package unnamed

import android.app.Application

/** Start-up of the app's SDK part: holds the application and its parameters once init ran. */
object SdkConfig {
    var params: RequestBuilder? = null
        private set

    @JvmStatic
    fun init(app: Application, params: RequestBuilder) {
        AppConfig.application = app
        this.params = params
    }

    @JvmStatic
    fun isEnabled() = params != null

    @JvmStatic
    fun getInstance() = this

    fun isPreloadEnabled() = false
}

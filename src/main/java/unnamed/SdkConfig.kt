/*
 * Starts the ad core once the app passes its parameters. It stores the application and the
 * parameters, then starts AdSourceManager and has AdPositionManager load or fetch the position
 * configs.
 */
package unnamed

import android.app.Application

/** Start-up of the app's SDK part: holds the application and its parameters once init ran. */
object SdkConfig {
    var params: RequestBuilder? = null
        private set

    @JvmStatic
    fun init(app: Application, params: RequestBuilder) {
        AppConfig.application = app
        // The parameters are stored before the ad core starts, so isEnabled is already true while
        // it runs. Before init, isEnabled is false.
        this.params = params
        // The ad core's start: its networks are the ones the androidx.startup initializers registered.
        AdSourceManager.init(AdSourceConfig.builder().showLog(AppConfig.isDebug).build())
        AdPositionManager.getInstance().loadOrFetch()
    }

    @JvmStatic
    fun isEnabled() = params != null

    @JvmStatic
    fun getInstance() = this

    fun isPreloadEnabled() = false
}

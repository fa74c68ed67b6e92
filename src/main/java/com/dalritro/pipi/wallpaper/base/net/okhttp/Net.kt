/*
 * Provides process-wide network entry points: a download manager created on first request, and API
 * service instances built from a shared client configuration.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp

import unnamed.ApiClient
import unnamed.DownloadManager
import unnamed.DownloadManagerImpl
import kotlin.reflect.KClass

object Net {
    private var service: DownloadManager? = null

    /**
     * Assign this before the first create() call to use custom settings; otherwise create() fills
     * it with a default client.
     */
    lateinit var config: ApiClient

    fun getService(): DownloadManager {
        if (service == null) {
            service = DownloadManagerImpl()
        }
        return service!!
    }

    fun <T : Any> create(serviceClass: KClass<T>): T {
        if (!::config.isInitialized) {
            config = ApiClient.create {}
        }
        return config.createService(serviceClass)
    }
}

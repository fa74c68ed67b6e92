/*
 * Builds a Retrofit client from a configuration block and hands out service implementations from
 * it. create runs the block through ApiConfig.build, and the private constructor builds an OkHttp
 * client with fixed thirty-second timeouts plus any configured interceptors. That client is wired
 * into Retrofit with the configured or default call adapter factory and a
 * ResponseConverterFactory.
 */
package unnamed

import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class ApiClient private constructor(config: ApiConfig) {

    private val retrofit: Retrofit


    companion object Factory {
        fun create(block: ApiConfig.() -> Unit): ApiClient {
            val config = ApiConfig.build(block)
            return ApiClient(config)
        }
    }

    init {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS).apply {
                // A null interceptor list adds none; otherwise interceptors are registered in list
                // order.
                config.interceptors?.forEach { interceptor ->
                    addInterceptor(interceptor)
                }
            }
            .build()
        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(config.baseUrl?:throw NullPointerException(""))
            .addCallAdapterFactory(
                config.factory ?: DefaultFactories.createDefault()
            )
            .addConverterFactory(ResponseConverterFactory())
            .build()
    }



    fun <T : Any> createService(service: KClass<T>): T {
        return retrofit.create(service.java)
    }



}

/*
 * Lets Retrofit turn any JSON response body into the service method's return type, using one Gson
 * instance and closing the body after reading.
 */
package unnamed

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/** Reads a response body, JSON, into the service method's answer type. */
class ResponseConverterFactory : Converter.Factory() {
    private val gson = Gson()

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> =
        Converter<ResponseBody, Any> { body -> body.use { gson.fromJson(it.charStream(), type) } }
}

/*
 * Supplies a Retrofit CallAdapter.Factory that claims only service methods returning
 * NetworkCall<T>. It tells Retrofit to parse the body as T and wraps each Call in a RequestCall.
 * RequestCall enqueues the request as soon as it is built and posts the outcome into LiveData. So
 * an observer added later still gets the last value once it is active.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalritro.pipi.wallpaper.base.net.okhttp.download.Progress
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkError
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** ApiClient's call adapters: a service method that returns NetworkCall<T> gets its request as a NetworkCall. */
object DefaultFactories {
    fun createDefault(): CallAdapter.Factory = object : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null lets Retrofit try its other factories for any other return type.
            if (getRawType(returnType) != NetworkCall::class.java) return null
            // This takes the upper bound of the first type argument, so NetworkCall<out User>
            // still yields User. A raw NetworkCall is not a ParameterizedType and fails the cast
            // with ClassCastException.
            val type = getParameterUpperBound(0, returnType as ParameterizedType)
            return object : CallAdapter<Any, NetworkCall<Any>> {
                override fun responseType() = type
                override fun adapt(call: Call<Any>): NetworkCall<Any> = RequestCall(call)
            }
        }
    }

    /** A request sent at once; its answer or its error goes to the observers (a request has no progress). */
    private class RequestCall<T>(private val call: Call<T>) : NetworkCall<T> {
        private val onSuccess = MutableLiveData<T>()
        private val onFailure = MutableLiveData<NetworkError>()
        private val onProgress = MutableLiveData<Progress>()

        init {
            // The request is enqueued in the constructor, so adapt starts it before any observer
            // is attached. postValue can be called from any thread and delivers on the main
            // thread.
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    val body = response.body()
                    // A 2xx response with a body goes to onSuccess. A non-2xx, or a 2xx with no
                    // body such as 204, becomes a NetworkError wrapping HttpException.
                    if (response.isSuccessful && body != null) onSuccess.postValue(body)
                    else onFailure.postValue(NetworkError(HttpException(response)))
                }

                override fun onFailure(call: Call<T>, t: Throwable) = onFailure.postValue(NetworkError(t))
            })
        }

        override fun observeSuccess(owner: LifecycleOwner, observer: Observer<T>) = apply { onSuccess.observe(owner, observer) }
        override fun observeSuccessForever(observer: Observer<T>) = apply { onSuccess.observeForever(observer) }
        override fun observeError(owner: LifecycleOwner, observer: Observer<NetworkError>) = apply { onFailure.observe(owner, observer) }
        override fun observeErrorForever(observer: Observer<NetworkError>) = apply { onFailure.observeForever(observer) }
        override fun observeProgress(owner: LifecycleOwner, observer: NetworkObserver<Progress>) = apply { onProgress.observe(owner, observer) }
        override fun observeProgressForever(observer: NetworkObserver<Progress>) = apply { onProgress.observeForever(observer) }
        override fun cancel() = call.cancel()
    }
}

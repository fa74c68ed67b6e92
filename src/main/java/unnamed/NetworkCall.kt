/*
 * Handle for one network request: success data, errors and download progress each get their own
 * observers. Each kind can be registered tied to a LifecycleOwner or without one, and every
 * observe method returns a NetworkCall so that registrations can be chained.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.dalritro.pipi.wallpaper.base.net.okhttp.download.Progress
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkError
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver

/**
 * 网络请求调用
 */
interface NetworkCall<T> {

    /**
     * T为请求数据类型
     */
    fun observeSuccess(owner: LifecycleOwner, observer: Observer<T>): NetworkCall<T>
    fun observeSuccessForever(observer: Observer<T>): NetworkCall<T>

    fun observeError(owner: LifecycleOwner, observer: Observer<NetworkError>): NetworkCall<T>
    fun observeErrorForever(observer: Observer<NetworkError>): NetworkCall<T>

    /**
     * Progress uses NetworkObserver rather than Observer, so its listeners implement a different
     * interface from the success and error listeners.
     */
    fun observeProgress(owner: LifecycleOwner, observer: NetworkObserver<Progress>): NetworkCall<T>
    fun observeProgressForever(observer: NetworkObserver<Progress>): NetworkCall<T>

    fun cancel()
}

/*
 * Takes a single location fix from the platform LocationManager, turns it into a LocationBean
 * through a Geocoder reverse lookup, and hands the caller a Result on the UI thread.
 * requestLocation checks permissions, asks chooseProvider for an enabled provider, then starts
 * getCurrentLocation, whose callback runs on a new single-thread executor where reverseGeocode
 * does its blocking lookup. A destroyed flag, set when an owning FragmentActivity reaches
 * ON_DESTROY, stops new requests from starting and stops late fixes from being delivered.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils.weather

import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import java.util.concurrent.Executors
import unnamed.StringDecoder

/**
 * 定位工具：使用系统LocationManager获取当前位置
 *
 * - 仅使用系统定位，不依赖第三方SDK
 * - 使用LocationManagerCompat.getCurrentLocation
 * - 在主线程回调结果
 */
class LocationFetcher(private val context: Context) {

    /**
     * Looked up once at construction and reused for provider selection and every request.
     */
    private val locationManager: LocationManager =
        context.getSystemService(StringDecoder.decode("")) as LocationManager
    /**
     * Only ever set to true, so once the activity is destroyed this fetcher stays silent for good.
     */
    private var destroyed = false

    init {
        // Only a FragmentActivity context gets the observer; with any other context destroyed
        // stays false and callbacks are always delivered.
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy(owner: LifecycleOwner) {
                    destroyed = true
                }
            })
        }
    }

    /**
     * 请求一次定位
     * @param callback 定位结果回调，在主线程执行
     */
    fun requestLocation(callback: Consumer<Result<LocationBean>>) {
        // After destruction the method returns without calling back at all, so the caller receives
        // no Result.
        if (destroyed) return

        val fineGranted = ContextCompat.checkSelfPermission(
            context,
            StringDecoder.decode("")
        ) == PackageManager.PERMISSION_GRANTED
        // Either fine or coarse permission is enough; the failure below is reported only when both
        // are denied.
        val coarseGranted = ContextCompat.checkSelfPermission(
            context,
            StringDecoder.decode("")
        ) == PackageManager.PERMISSION_GRANTED

        if (!fineGranted && !coarseGranted) {
            val securityErr = Result.failure<LocationBean>(IllegalStateException(StringDecoder.decode("")))
            // The failure is posted to the UI thread so it reaches the caller on the same thread
            // as the success path.
            ThreadUtils.runOnUiThread {
                callback.accept(securityErr)
            }
            return
        }

        val provider = chooseProvider()
        // An empty string is chooseProvider's marker for no enabled provider.
        if (provider.isEmpty()) {
            val providerErr = Result.failure<LocationBean>(IllegalStateException(StringDecoder.decode("")))
            ThreadUtils.runOnUiThread {
                callback.accept(providerErr)
            }
            return
        }

        // With a null cancellation signal the request can't be cancelled; the fix arrives on a
        // freshly created executor, so the geocoder lookup runs off the main thread.
        LocationManagerCompat.getCurrentLocation(
            locationManager,
            provider,
            null,
            Executors.newSingleThreadExecutor()
        ) { location: Location? ->
            if (destroyed) return@getCurrentLocation
            // A null fix becomes a failure instead of an exception.
            val result = if (location == null) {
                Result.failure<LocationBean>(IllegalStateException(StringDecoder.decode("")))
            } else {
                Tag.log(StringDecoder.decode("") + location.latitude + StringDecoder.decode("") + location.longitude)
                val bean = reverseGeocode(location)
                // A failed reverse lookup fails the whole request, even though coordinates are
                // known.
                if (bean != null) Result.success(bean) else Result.failure(IllegalStateException(StringDecoder.decode("")))
            }
            // Switches back to the UI thread only after geocoding, so the callback never blocks on
            // the lookup.
            ThreadUtils.runOnUiThread { callback.accept(result) }
        }
    }

    /**
     * 按优先顺序从已启用的提供者中选择一个，均不可用时返回空字符串
     */
    private fun chooseProvider(): String {
        // Passing true limits the list to providers that are currently enabled.
        val providers = locationManager.getProviders(true)
        // The first matching branch wins, so the first provider checked takes priority over the
        // second when both are enabled.
        return when {
            providers.contains(StringDecoder.decode("")) -> StringDecoder.decode("")
            providers.contains(StringDecoder.decode("")) -> StringDecoder.decode("")
            else -> ""
        }
    }

    /**
     * 使用系统Geocoder将坐标反查为地址
     */
    private fun reverseGeocode(location: Location): LocationBean? {
        return try {
            val geocoder = Geocoder(context)
            // Asks for at most one address; only that one is used.
            val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
            // A null or empty list yields null, which requestLocation turns into a failure.
            if (addresses.isNullOrEmpty()) return null
            val addr = addresses[0]
            // Missing address parts become empty strings rather than nulls, and source is always
            // 1.
            val bean = LocationBean(
                latitude = location.latitude,
                longitude = location.longitude,
                country = addr.countryName ?: "",
                province = addr.adminArea ?: "",
                city = addr.locality ?: "",
                district = addr.subLocality ?: "",
                source = 1
            )
            Tag.log(StringDecoder.decode("") + bean)
            bean
        } catch (e: Exception) {
            // Any exception from the lookup is printed and reported as null, so callers only see a
            // generic failure.
            e.printStackTrace()
            null
        }
    }
}

/*
 * Builds a JSON request from a LocationBean and a day count, sends it with HomeApi.sendPayload3,
 * and parses one string field of the reply into a WeatherQueryDto with Gson. The DTO is paired
 * with the original location in a WeatherResult and delivered through the callback on whichever
 * thread the Protocol.JsonCallback runs. Once an owning FragmentActivity is destroyed, replies are
 * dropped without calling back, though fetchWeather still sends requests.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils.weather

import android.content.Context
import androidx.annotation.IntRange
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.WeatherQueryDto
import org.json.JSONObject
import unnamed.HomeApi
import unnamed.Protocol
import unnamed.StringDecoder

/**
 * 根据经纬度与省市区获取天气详情，通过 HomeApi.sendPayload3 请求
 */
class WeatherFetcher(private val context: Context) {

    /**
     * Set only by the ON_DESTROY observer and never reset.
     */
    private var destroyed = false

    init {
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
     * 通过定位结果请求天气
     * @param locationBean 定位信息
     * @param days 预报天数（1~15）
     * @param callback 回调，在接口回调所在线程触发，若需UI线程操作请自行切换
     */
    fun fetchWeather(
        locationBean: LocationBean,
        @IntRange(from = 1, to = 15) days: Int = 1,
        callback: Consumer<Result<WeatherResult>>
    ) {
        // The 1 to 15 range is only an annotation; days goes into the request unchanged, and the
        // coordinates are sent as strings.
        val json = JSONObject().apply {
            put(StringDecoder.decode(""), days)
            put(StringDecoder.decode(""), locationBean.province)
            put(StringDecoder.decode(""), locationBean.city)
            put(StringDecoder.decode(""), locationBean.district)
            put(StringDecoder.decode(""), locationBean.latitude.toString())
            put(StringDecoder.decode(""), locationBean.longitude.toString())
        }

        // A new HomeApi is created for each call.
        HomeApi().sendPayload3(json, object : Protocol.JsonCallback {
            override fun onFailure(obj: JSONObject?) {
                if (destroyed) return
                // The reply object is ignored, so every failure carries the same generic message.
                callback.accept(Result.failure(IllegalStateException(StringDecoder.decode(""))))
            }

            override fun onSuccess(obj: JSONObject?) {
                if (destroyed) return
                // The weather data sits inside the reply as a JSON string in one field, decoded in
                // a second step; a null reply gives null here.
                val weatherQuery = obj?.let { jo ->
                    GsonUtils.fromJson(jo.optString(StringDecoder.decode("")), WeatherQueryDto::class.java)
                }
                if (weatherQuery == null) {
                    callback.accept(Result.failure(IllegalStateException(StringDecoder.decode(""))))
                    return
                }
                // Keeping the request's location alongside the DTO gives the caller both without
                // tracking them separately.
                val result = WeatherResult(
                    location = locationBean,
                    weatherQuery = weatherQuery
                )
                callback.accept(Result.success(result))
            }
        })
    }

    /**
     * Immutable pair of the location that was queried and the parsed weather reply.
     */
    data class WeatherResult(
        val location: LocationBean,
        val weatherQuery: WeatherQueryDto
    )
}

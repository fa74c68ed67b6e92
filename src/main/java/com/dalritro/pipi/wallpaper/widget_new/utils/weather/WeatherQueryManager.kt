/*
 * Keeps one weather query per integer id, refreshes them all on a 30-minute timer and reports each
 * successful result to that query's listener on the UI thread. submitQuery stores or replaces a
 * PendingQuery in pendingQueries, and beginQuery marks the id in inFlightIds. It then either
 * fetches weather for the stored location or first asks LocationFetcher for a position. The
 * completion and early-exit paths of fetchWeather and startQuery call markIdle, so refreshAll
 * skips only ids still being fetched. Successful results are cached for getResult, and removeQuery
 * drops both entries and stops the timer once no query remains.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils.weather

import androidx.annotation.IntRange
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.LazyThreadSafetyMode
import unnamed.DebugLogger
import unnamed.StringDecoder

/**
 * 天气查询管理器
 */
class WeatherQueryManager private constructor() {

    /**
     * 查询结果回调
     */
    fun interface ResponseListener {
        /**
         * Called on the UI thread, and only for a successful fetch; a failed fetch produces no
         * call.
         */
        fun onResult(uniqueId: Int, result: WeatherFetcher.WeatherResult)
    }

    /**
     * 待处理的查询
     */
    data class PendingQuery(
        val uniqueId: Int,
        var location: LocationBean?,
        val retryCount: Int = 1,
        val callback: ResponseListener
    )

    // 存储待查询的ID和回调的映射
    private val pendingQueries = ConcurrentHashMap<Int, PendingQuery>()

    // 存储正在查询的ID集合，避免重复查询
    private val inFlightIds = CopyOnWriteArraySet<Int>()

    // 存储查询结果
    private val results = ConcurrentHashMap<Int, WeatherFetcher.WeatherResult>()

    /**
     * Non-null exactly while the periodic refresh is scheduled, which is what isTimerRunning
     * tests.
     */
    private var refreshTimer: Timer? = null

    companion object {
        @JvmField
        val TAG = StringDecoder.decode("")

        // 定时刷新间隔：30 分钟
        const val REFRESH_INTERVAL_MS = 30L * 60L * 1000L

        /**
         * SYNCHRONIZED mode creates a single instance even if several threads call getInstance for
         * the first time at once.
         */
        private val instanceLazy: Lazy<WeatherQueryManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                WeatherQueryManager()
            }

        /**
         * 获取单例实例
         */
        fun getInstance(): WeatherQueryManager {
            return instanceLazy.value
        }
    }

    /**
     * 检查定时器是否正在运行
     */
    fun isTimerRunning(): Boolean = refreshTimer != null

    /**
     * 获取指定 uniqueId 的缓存结果
     */
    fun getResult(uniqueId: Int): WeatherFetcher.WeatherResult? {
        return results[uniqueId]
    }

    /**
     * 移除指定 uniqueId 的查询请求
     */
    fun removeQuery(uniqueId: Int) {
        DebugLogger.log(TAG, StringDecoder.decode("") + uniqueId)
        pendingQueries.remove(uniqueId)
        results.remove(uniqueId)

        // Once the last pending query is gone the timer is cancelled, and a later submitQuery
        // starts a fresh one.
        if (pendingQueries.isEmpty() && isTimerRunning()) {
            stopTimer()
        }
    }

    /**
     * 提交查询请求
     * @param uniqueId 唯一标识
     * @param location 位置信息
     * @param retryCount 重试次数
     * @param callback 回调
     */
    fun submitQuery(
        uniqueId: Int,
        location: LocationBean?,
        @IntRange(from = 1L, to = 15L) retryCount: Int = 1,
        callback: ResponseListener
    ) {
        // A repeat submission whose location is equal (by equals) keeps the existing PendingQuery,
        // so its original callback and retryCount stay; a different location replaces all three.
        val existing = pendingQueries[uniqueId]
        if (existing != null) {
            if (existing.location != location) {
                DebugLogger.log(
                    TAG,
                    StringDecoder.decode("") + uniqueId + StringDecoder.decode("") + (location == null) + StringDecoder.decode("") + retryCount + StringDecoder.decode("") + location
                )
                pendingQueries[uniqueId] = PendingQuery(uniqueId, location, retryCount, callback)
            } else {
                DebugLogger.log(TAG, StringDecoder.decode("") + uniqueId)
            }
        } else {
            DebugLogger.log(
                TAG,
                StringDecoder.decode("") + uniqueId + StringDecoder.decode("") + (location == null) + StringDecoder.decode("") + retryCount + StringDecoder.decode("") + location
            )
            pendingQueries[uniqueId] = PendingQuery(uniqueId, location, retryCount, callback)
        }

        // The map holds this id here, so the choice rests on the timer: with no timer, startTimer
        // runs refreshAll at once, which begins this and every other idle query; with a timer
        // running, only this id is started now.
        if (pendingQueries.isNotEmpty() && !isTimerRunning()) {
            startTimer()
        } else {
            beginQuery(uniqueId)
        }
    }

    /**
     * 开始查询指定 uniqueId 的天气
     */
    private fun beginQuery(uniqueId: Int) {
        DebugLogger.log(TAG, StringDecoder.decode("") + uniqueId + StringDecoder.decode(""))
        // An id removed meanwhile returns here without being marked in flight.
        val query = pendingQueries[uniqueId] ?: return
        // Marked before the asynchronous work so that a timer tick arriving during the fetch skips
        // this id.
        inFlightIds.add(uniqueId)

        // With no stored location, the device position is requested first through startQuery.
        if (query.location != null) {
            fetchWeather(uniqueId)
        } else {
            startQuery(uniqueId)
        }
    }

    /**
     * 刷新所有未在查询中的请求
     */
    private fun refreshAll() {
        val keys = pendingQueries.keys()
        while (keys.hasMoreElements()) {
            val uniqueId = keys.nextElement()
            // keys() is weakly consistent, so ids added or removed during the walk may or may not
            // be seen; the get check skips ids removed since.
            if (uniqueId in inFlightIds) continue
            if (pendingQueries.get(uniqueId) == null) continue
            beginQuery(uniqueId)
        }
    }

    /**
     * 标记指定 uniqueId 为空闲状态
     */
    private fun markIdle(uniqueId: Int) {
        inFlightIds.remove(uniqueId)
    }

    /**
     * 启动定时器
     */
    private fun startTimer() {
        if (isTimerRunning()) {
            stopTimer()
        }
        // A new Timer on each start, since a cancelled java.util.Timer cannot schedule again.
        refreshTimer = Timer()

        // Delay 0 runs refreshAll at once, then every 30 × 60 × 1000 = 1,800,000 ms, on the
        // Timer's own background thread.
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                refreshAll()
            }
        }, 0, REFRESH_INTERVAL_MS)

        DebugLogger.log(TAG, StringDecoder.decode(""))
    }

    /**
     * 停止定时器
     */
    private fun stopTimer() {
        // cancel discards pending runs, but a refreshAll already executing finishes.
        refreshTimer?.cancel()
        refreshTimer = null

        DebugLogger.log(TAG, StringDecoder.decode(""))
    }

    /**
     * 获取天气信息并回调结果
     * @param uniqueId 唯一ID
     * @param location 位置信息，null 时使用查询中保存的位置
     */
    private fun fetchWeather(uniqueId: Int, location: LocationBean? = null) {
        DebugLogger.log(TAG, StringDecoder.decode("") + uniqueId + StringDecoder.decode(""))
        val query = pendingQueries[uniqueId]
        if (query == null) {
            markIdle(uniqueId)
            return
        }

        val fetcher = WeatherFetcher(MainApplication.getInstance().applicationContext)
        // An explicit location, as passed by startQuery, wins over the stored one; it is not
        // written back, so a query without a location is located again on every refresh.
        val targetLocation = location ?: query.location
        if (targetLocation == null) {
            DebugLogger.log(TAG, StringDecoder.decode("") + uniqueId + StringDecoder.decode(""))
            markIdle(uniqueId)
            return
        }
        // The query's retryCount, 1 to 15 per submitQuery's annotation, is handed to
        // WeatherFetcher.
        fetcher.fetchWeather(targetLocation, query.retryCount) { result ->
            val weatherResult = result.getOrNull()
            if (weatherResult != null) {
                DebugLogger.log(TAG, StringDecoder.decode("") + uniqueId + StringDecoder.decode("") + weatherResult)
                // Cached before posting the callback, so getResult already returns it when the
                // listener runs.
                results[uniqueId] = weatherResult
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread {
                    // The listener is looked up again on the UI thread, so a query removed in
                    // between gets no call.
                    pendingQueries[uniqueId]?.callback?.onResult(uniqueId, weatherResult)
                }
            } else {
                // On failure, any earlier cached result for this id stays in results.
                DebugLogger.log(TAG, StringDecoder.decode("") + query.uniqueId + StringDecoder.decode(""))
            }
            // Cleared whether or not the fetch succeeded, so the next timer tick tries this id
            // again.
            markIdle(uniqueId)
        }
    }

    /**
     * 先获取位置，再查询指定 uniqueId 的天气
     */
    private fun startQuery(uniqueId: Int) {
        DebugLogger.log(TAG, StringDecoder.decode("") + uniqueId + StringDecoder.decode(""))
        val query = pendingQueries[uniqueId]
        if (query == null) {
            markIdle(uniqueId)
            return
        }

        val context = MainApplication.getInstance().applicationContext
        val locationFetcher = LocationFetcher(context)
        // A found location goes straight to fetchWeather; if none is found, the id is freed
        // without any callback.
        locationFetcher.requestLocation { result ->
            val targetLocation = result.getOrNull()
            if (targetLocation != null) {
                DebugLogger.log(TAG, StringDecoder.decode("") + uniqueId + StringDecoder.decode("") + targetLocation)
                fetchWeather(uniqueId, targetLocation)
            } else {
                DebugLogger.log(TAG, StringDecoder.decode("") + uniqueId + StringDecoder.decode(""))
                markIdle(uniqueId)
            }
        }
    }
}

/*
 * Keeps home-screen app widgets in sync with their database records: it renders each widget
 * through a cached handler and re-renders it when its record changes. `initialize` reconciles the
 * launcher's placed widget ids with the stored records, drops records whose widget is gone, and
 * renders a default face for placed widgets that have no record yet. Launcher callbacks
 * (`onUpdate`, `onDeleted`, `onDisabled`) route into the same shared maps and start or stop the
 * background services. `widgetHandlers` and `observerBindings` are both keyed by app widget id,
 * and `onDeleted` must clear both so no observer or handler outlives its widget.
 */
package com.dalritro.pipi.wallpaper.widget_new

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.WidgetService
import com.dalritro.pipi.wallpaper.widget_new.db.AppWidgetDatabase
import com.dalritro.pipi.wallpaper.widget_new.monitor.DeviceStatusMonitor
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget12Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget21Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget22Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget42Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget44Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget46Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.PinAppWidgetReceiver
import com.dalritro.pipi.wallpaper.widget_new.step.StepService
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsManager
import com.dalritro.pipi.wallpaper.widget_new.utils.distinctUntilChanged
import kotlin.jvm.JvmStatic
import unnamed.BaseWidget
import unnamed.ConfigEntity
import unnamed.DebugLogger
import unnamed.DefaultWidgetUpdater
import unnamed.StorageSettings
import unnamed.StringDecoder
import unnamed.WidgetIdSet

object NewAppWidgetManager {
    private var initialized = false
    private val logTag = StringDecoder.decode("")
    /**
     * Rendering handlers keyed by app widget id; `updateWidget` creates each one the first time
     * and reuses it afterwards, and `onDeleted` releases it.
     */
    private val widgetHandlers = ArrayMap<Int, BaseWidget>()
    /**
     * Live observers keyed by app widget id; `listenDesktopAppWidget` replaces any earlier binding
     * for that id, so each id holds at most one.
     */
    private val observerBindings = androidx.collection.ArrayMap<Int, ObserverBinding>()
    /**
     * Built on first access, so the monitor exists only after something reads `deviceStatus`,
     * calls `refreshMonitoring` or runs `initialize`.
     */
    private val deviceStatusMonitor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeviceStatusMonitor() }

    val deviceStatus: StorageSettings
        get() = deviceStatusMonitor.copyDeviceState()

    fun isReady(): Boolean {
        return true
    }

    /**
     * Pairs a LiveData with its observer so the same observer instance can later be removed;
     * `observe` uses `observeForever`, so each `observe` needs a matching `unobserve` or the
     * observer stays attached for the life of the process.
     */
    data class ObserverBinding(val liveData: LiveData<WidgetIdSet>, val observer: Observer<WidgetIdSet>) {
        fun observe() {
            liveData.observeForever(observer)
        }
        fun unobserve() {
            liveData.removeObserver(observer)
        }
    }

    /**
     * Inserts the link between a stored config and a placed widget only when the config exists; an
     * unknown `widgetId` writes nothing.
     */
    fun saveWidgetRecord(widgetId: Int, appWidgetId: Int) {
        AppWidgetDatabase.instance.widgetConfigDao().findById(widgetId)?.also {
            val record = WidgetIdSet(appWidgetId, widgetId, System.currentTimeMillis())
            AppWidgetDatabase.instance.widgetDao().insert(record)
        }
    }

    /**
     * A null context or manager ends the call before any service starts; a null id array still
     * starts the services.
     */
    fun onUpdate(context: Context?, manager: AppWidgetManager?, ids: IntArray?) {
        if (null == context) {
            return
        }
        if (null == manager) {
            return
        }
        ids?.forEach {
            listenDesktopAppWidget(context, manager, it)
        }
        startServices(context)
    }

    /**
     * A widget with no stored record is skipped entirely, including its observer and handler
     * cleanup. Once the table is empty after the deletions, both services are stopped.
     */
    fun onDeleted(context: Context, ids: IntArray) {
        ids.forEach {
            val record = AppWidgetDatabase.instance.widgetDao().getById(it)
            if (null == record) {
                return@forEach
            }
            AppWidgetDatabase.instance.widgetDao().delete(record)
            observerBindings[it]?.unobserve()
            observerBindings.remove(it)
            val handler = widgetHandlers.remove(it)
            if (null == handler) {
                return@forEach
            }
            handler.release()
        }
        if (AppWidgetDatabase.instance.widgetDao().getAll()
                .isEmpty()
        ) {
            stopServices(context)
        }
    }

    fun handleIntent(context: Context, intent: Intent) {
        // A missing extra falls back to `INVALID_APPWIDGET_ID`; if no handler is cached under the
        // resulting id, the intent is dropped.
        val widgetId = intent.getIntExtra(StringDecoder.decode(""), AppWidgetManager.INVALID_APPWIDGET_ID)
        val handler = widgetHandlers[widgetId]
        if (null == handler) {
            return
        }
        handler.onReceiver(context, intent)
    }

    fun updateIfSupported(context: Context, category: String, type: Int, unusedId: Int) {
        // Only these widget type codes get a refresh through this path; any other category returns
        // at once.
        val list = listOf(
            WidgetType.Creativity_Fan1_22.code,
            WidgetType.Creativity_Fan2_22.code,
            WidgetType.Creativity_Fan3_22.code,
            WidgetType.Creativity_Record1_22.code,
            WidgetType.XPanel_Dial_Macaron.code,
            WidgetType.XPanel_Dial_Taikongren.code,
            WidgetType.Picture_Shake_Avatar_22.code,
            WidgetType.Picture_Scroll_42.code,
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code,
        )
        if (category !in list) {
            return
        }
        // `type` is used as the handler key, so a refresh happens only for a widget that already
        // has a live handler.
        if (widgetHandlers[type] == null) {
            return
        }
        val manager = AppWidgetManager.getInstance(context)
        updateWidget(context, manager, type)
    }

    fun onDisabled(context: Context) {
        stopServices(context)
    }

    fun ensureServices(context: Context) {
        startServices(context)
    }

    private fun stopServices(context: Context) {
        context.stopService(Intent(context, WidgetService::class.java))
        context.stopService(Intent(context, StepService::class.java))
    }

    /**
     * Any exception from starting a service is printed and swallowed; if `WidgetService` fails to
     * start, `StepService` is not attempted in this call.
     */
    private fun startServices(context: Context) {
        try {
            context.startService(Intent(context, WidgetService::class.java))
            startStepService(context)
        } catch (th: Exception) {
            th.printStackTrace()
        }
    }

    private fun startStepService(context: Context) {
        try {
            context.startService(Intent(context, StepService::class.java))
        } catch (th: Exception) {
            th.printStackTrace()
        }
    }

    /**
     * The flag is set only at the end, so a call that throws partway leaves it false and the next
     * call runs the whole reconciliation again.
     */
    fun initialize(context: Context) {
        if (initialized) {
            return
        }
        deviceStatusMonitor.register(context)
        val manager = AppWidgetManager.getInstance(context)
        val savedList = AppWidgetDatabase.instance.widgetDao().getAll()
        DebugLogger.log(logTag, StringDecoder.decode(""))
        DebugLogger.log(logTag, StringDecoder.decode("") + savedList.asSequence().map {
            it.appWidgetId
        }.joinToString(StringDecoder.decode("")))
        // Collects the ids the launcher currently hosts for each of the six providers.
        val entries = mapOf(
            AppWidget12Provider::class.java to manager.getAppWidgetIds(
                ComponentName(
                    context,
                    AppWidget12Provider::class.java
                )
            ),
            AppWidget21Provider::class.java to manager.getAppWidgetIds(
                ComponentName(
                    context,
                    AppWidget21Provider::class.java
                )
            ),
            AppWidget22Provider::class.java to manager.getAppWidgetIds(
                ComponentName(
                    context,
                    AppWidget22Provider::class.java
                )
            ),
            AppWidget42Provider::class.java to manager.getAppWidgetIds(
                ComponentName(
                    context,
                    AppWidget42Provider::class.java
                )
            ),
            AppWidget44Provider::class.java to manager.getAppWidgetIds(
                ComponentName(
                    context,
                    AppWidget44Provider::class.java
                )
            ),
            AppWidget46Provider::class.java to manager.getAppWidgetIds(
                ComponentName(
                    context,
                    AppWidget46Provider::class.java
                )
            ),
        )
        val appWidgetIds = mutableListOf<Int>()
        for (entry in entries.keys) {
            // `continue` skips a provider whose id array is missing from the map instead of
            // failing.
            appWidgetIds.addAll(entries[entry]?.toList() ?: continue)
        }
        DebugLogger.log(logTag, StringDecoder.decode(""))
        DebugLogger.log(logTag, StringDecoder.decode("") + appWidgetIds.joinToString(StringDecoder.decode("")))
        // Deletes stale records. Example: saved records for 5 and 7 while the launcher hosts 5 and
        // 9 gives a remove list of [7], leaving record 5 to be observed and rendered.
        val removeList = savedList.filterNot {
            it.appWidgetId in appWidgetIds
        }
        removeList.forEach {
            AppWidgetDatabase.instance.widgetDao().delete(it)
        }
        DebugLogger.log(logTag, StringDecoder.decode("") + removeList.asSequence().map {
            it.appWidgetId
        }.joinToString(StringDecoder.decode("")))
        // Re-reads the table after the deletions, so only records for placed widgets get an
        // observer and a first render.
        val list = AppWidgetDatabase.instance.widgetDao().getAll()
        list.forEach {
            listenDesktopAppWidget(context, manager, it.appWidgetId)
            updateWidget(context, manager, it.appWidgetId)
        }
        entries.keys.forEach {
            val ids = entries[it] ?: return@forEach
            // Providers not named here fall to the `else` branch, whose empty category makes the
            // loop skip them before any default rendering.
            val category = when (it) {
                AppWidget12Provider::class.java -> StringDecoder.decode("")
                AppWidget21Provider::class.java -> StringDecoder.decode("")
                AppWidget22Provider::class.java -> StringDecoder.decode("")
                AppWidget42Provider::class.java -> StringDecoder.decode("")
                AppWidget44Provider::class.java -> StringDecoder.decode("")
                else -> ""
            }
            if (category.isEmpty()) {
                return@forEach
            }
            // Continuing the example: id 9 has no record, so it gets its provider's default
            // rendering.
            refreshDefaultAppWidget(context, category, list, ids)
        }
        AirpodsManager.instance.ensureServiceRunning()
        startStepService(context)
        initialized = true
    }

    private fun updateWidget(context: Context, manager: AppWidgetManager, widgetId: Int) {
        // A widget without a record, or whose record points at a missing config, is left
        // untouched.
        val widget = AppWidgetDatabase.instance.widgetDao().getById(widgetId)
        if (null == widget) {
            return
        }
        val config = AppWidgetDatabase.instance.widgetConfigDao().findById(widget.myWidgetId)
        if (null == config) {
            return
        }
        var widgetHandler = widgetHandlers[widgetId]
        if (null == widgetHandler) {
            // The handler is created and initialized once; later calls reuse it and only call
            // `update` with the fresh record and config.
            widgetHandler = BaseWidget.AdapterFactory.create(context, widget, config)
            widgetHandler.initialize()
            widgetHandlers[widgetId] = widgetHandler
        }
        Tag.log(StringDecoder.decode("") + widgetHandler, logTag)
        widgetHandler.update(context, manager, widget, config)
    }

    private fun listenDesktopAppWidget(context: Context, manager: AppWidgetManager, widgetId: Int) {
        // Removes any earlier binding first so the same id never ends up with two observers each
        // triggering updates.
        var binding = observerBindings[widgetId]
        binding?.unobserve()
        observerBindings.remove(widgetId)
        // `distinctUntilChanged` suppresses repeat emissions of an equal record, so only real
        // changes reach the observer.
        val dataSource = AppWidgetDatabase.instance.widgetDao().observeById(widgetId).distinctUntilChanged()
        val observer =
            Observer<WidgetIdSet> { widgetIds ->
                if (null == widgetIds) {
                    DebugLogger.log(StringDecoder.decode(""), StringDecoder.decode(""))
                    DebugLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + widgetId + StringDecoder.decode("") + binding)
                } else {
                    DebugLogger.log(StringDecoder.decode(""), StringDecoder.decode(""))
                    DebugLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + widgetIds.appWidgetId + StringDecoder.decode("") + widgetId +
                            StringDecoder.decode("") + binding.toString())
                    // Re-renders only when the emitted record belongs to this id; a null emission
                    // (for example after the row is deleted) is only logged.
                    if (widgetIds.appWidgetId == widgetId) {
                        updateWidget(context, manager, widgetId)
                    }
                }
            }
        binding = ObserverBinding(dataSource, observer)
        DebugLogger.log(logTag, StringDecoder.decode(""))
        DebugLogger.log(logTag, StringDecoder.decode("") + widgetId + StringDecoder.decode("") + binding)
        // `observeForever` requires the main thread under LiveData's rules, so this method and its
        // callers must run there.
        binding.observe()
        observerBindings[widgetId] = binding
    }

    /**
     * Renders placeholders for placed widgets that have no stored record; `most` holds the
     * existing records used to filter them out.
     */
    private fun refreshDefaultAppWidget(context: Context, category: String, most: List<WidgetIdSet>, ids: IntArray) {
        val manager = AppWidgetManager.getInstance(context)
        val recordMap = HashMap<Int, WidgetIdSet>()
        most.forEach {
            recordMap[it.appWidgetId] = it
        }
        val list = ArrayList<Int>()
        // Example: records exist for id 5 and `ids` is [5, 9], so `list` becomes [9].
        ids.forEach {
            if (recordMap[it] != null) {
                return@forEach
            }
            list.add(it)
        }
        DebugLogger.log(logTag, StringDecoder.decode("") + category + StringDecoder.decode("") + list.asSequence().map { it }.joinToString(StringDecoder.decode("")))
        // A single fresh config for this category is shared by every default widget in the batch.
        val config = ConfigEntity(category = category)
        val createAt = System.currentTimeMillis()
        list.forEach {
            // The record is built only in memory for the render call; nothing is inserted, so a
            // later insert for this id reaches the observer attached on the next line.
            val record = WidgetIdSet(it, config.id, createAt)
            listenDesktopAppWidget(context, manager, record.appWidgetId)
            // The default handler is created, used once and released right away; it is never
            // stored in `widgetHandlers`, so `handleIntent` cannot reach it.
            val handler = DefaultWidgetUpdater(it, config)
            handler.initialize()
            handler.update(context, manager, record, config)
            handler.release()
        }
    }

    /**
     * Exposed as a static method so Java callers can ask the monitor to schedule its default
     * update.
     */
    @JvmStatic
    fun refreshMonitoring() {
        deviceStatusMonitor.scheduleDefaultUpdate()
    }

    /**
     * Links the given widget config to an app widget id.
     */
    fun removeWidget(context: Context, lp: ConfigEntity, i: Int): Boolean {
        // Always returns true; whether a record was written depends on `saveWidgetRecord` finding
        // the config.
        saveWidgetRecord(lp.id, i)
        return true
    }

    fun loadWidgetsInBackground(context: Context) {
        // The database lookup runs on an IO thread and the results are passed to `onSuccess`.
        ThreadUtils.executeByIo(object : ThreadUtils.Task<List<WidgetIdSet>>() {
            override fun onSuccess(result: List<WidgetIdSet>?) {
                if (null == result) {
                    return
                }
                val manager = AppWidgetManager.getInstance(context)
                result.forEach {
                    // Only widgets that already have a live handler are refreshed; records without
                    // one are skipped.
                    if (widgetHandlers[it.appWidgetId] == null) {
                        return@forEach
                    }
                    updateWidget(context, manager, it.appWidgetId)
                }
            }

            override fun doInBackground(): List<WidgetIdSet> {
                // Picks the configs of these two widget types, then the placed widgets that use
                // them.
                val categories = listOf(
                    WidgetType.Super_QuasiObject_46.code,
                    WidgetType.Super_Gossip_46.code
                )
                val configs = AppWidgetDatabase.instance.widgetConfigDao().findByKeys(categories).map {
                    it.id
                }
                return AppWidgetDatabase.instance.widgetDao().getByIds(configs)
            }

            // Cancellation and failure are ignored, so a failed lookup causes no refresh and
            // reports nothing.
            override fun onCancel() {

            }

            override fun onFail(throwable: Throwable?) {

            }

        })
    }

    fun prepare(context: Context) {
        // Nothing to do here.
    }

    fun requestPinAppWidget(context: Context, lp: ConfigEntity): Boolean {
        val manager = AppWidgetManager.getInstance(MainApplication.getInstance())
        // Pinning needs API 26 and a launcher that supports it; either missing returns false
        // without making a request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }
        if (!manager.isRequestPinAppWidgetSupported) {
            return false
        }
        // Categories that match none of the listed branches fall back to the 2x2 provider.
        val providerClass = when (lp.category) {
            StringDecoder.decode("") -> AppWidget42Provider::class.java
            StringDecoder.decode("") -> AppWidget44Provider::class.java
            StringDecoder.decode("") -> AppWidget46Provider::class.java
            StringDecoder.decode("") -> AppWidget21Provider::class.java
            StringDecoder.decode("") -> AppWidget12Provider::class.java
            else -> AppWidget22Provider::class.java
        }
        val componentName = ComponentName(context, providerClass)
        // The broadcast sent back after the user accepts carries the config's name and id to
        // `PinAppWidgetReceiver`.
        val intent = Intent(context, PinAppWidgetReceiver::class.java)
        intent.putExtra(StringDecoder.decode(""), lp.name)
        intent.putExtra(StringDecoder.decode(""), lp.id)
        intent.action = StringDecoder.decode("")
        // With a fixed request code and `FLAG_UPDATE_CURRENT`, each new request replaces the
        // extras of any earlier pending intent that has the same code. The true return means only
        // that the request was made, not that the user placed the widget.
        manager.requestPinAppWidget(componentName, null, PendingIntent.getBroadcast(context, 20000, intent, PendingIntent.FLAG_UPDATE_CURRENT))
        return true
    }
}

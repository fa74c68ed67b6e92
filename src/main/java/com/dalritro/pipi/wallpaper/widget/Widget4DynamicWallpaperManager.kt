/*
 * Keeps one BaseRemoteViews per dynamic-wallpaper widget id in a synchronized in-memory map,
 * backed by two SPUtils preference entries: the shared WidgetBean as JSON under KEY_BEAN and the
 * widget ids as a JSON string array under KEY_WIDGET_IDS. initWidgets rebuilds the map from the
 * stored ids, each with a freshly loaded bean. addWidget and removeWidget keep the map and the
 * stored id list in step. updateAllWidgets saves a new bean, then re-creates and renders every
 * tracked widget with its customBean. addWidgetByApp asks the launcher to pin a new widget, only
 * on API 26+ and only on certain ROMs.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import unnamed.EventTracker3
import unnamed.PageNavigator
import unnamed.StringDecoder
import unnamed.WidgetRemoteViewsFactory

object Widget4DynamicWallpaperManager {

    /**
     * Preference key under which saveBean and loadBean keep the JSON of the shared WidgetBean.
     */
    @JvmField
    val KEY_BEAN: String = StringDecoder.decode("")
    /**
     * Preference key for the stored widget ids, kept as strings in a JSON array, e.g. ["12","15"].
     */
    @JvmField
    val KEY_WIDGET_IDS: String = StringDecoder.decode("")
    // 桌面上所有的动态壁纸小部件RemoteViews，key为小部件id
    private val remoteViewsMap = Collections.synchronizedMap(HashMap<Int, BaseRemoteViews>())

    fun initWidgets(context: Context) {
        restoreWidgets(context)
    }

    /**
     * 恢复桌面上的小部件
     */
    private fun restoreWidgets(context: Context) {
        // The map is only rebuilt when it is empty, so calling initWidgets again after widgets are
        // tracked leaves the existing entries untouched.
        if (remoteViewsMap.isEmpty()) {
            val idsJson = SPUtils.getInstance().getString(KEY_WIDGET_IDS)
            Tag.log(StringDecoder.decode("") + idsJson)
            if (!TextUtils.isEmpty(idsJson)) {
                val arrayList = GsonUtils.fromJson<ArrayList<String>>(idsJson,
                    GsonUtils.getListType(String::class.java))
                arrayList.forEach {
                    // toInt throws NumberFormatException if a stored entry is not an integer
                    // string.
                    val id = it.toInt()
                    Tag.log(StringDecoder.decode("") + id)
                    // loadBean parses a new object on each call, so setting appWidgetId here does
                    // not change the bean of any other restored widget.
                    val bean = loadBean()
                    bean.appWidgetId = id
                    // 创建桌面小部件的RemoteViews
                    remoteViewsMap[id] = WidgetRemoteViewsFactory.createDynamicRemoteViews(context, bean)
                }
            }
        }
    }

    /**
     * 应用内添加小部件（[Build.VERSION.SDK_INT] >= 26）
     */
    private fun requestPinWidget(context: Context, pushCallback: ((code: Int) -> Unit)) {
        if (Build.VERSION.SDK_INT >= 26) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val provider = ComponentName(context, AppWidgetDynamicWallpaper::class.java)
            // When the launcher cannot pin widgets, nothing is requested and pushCallback is never
            // called.
            val success = appWidgetManager.isRequestPinAppWidgetSupported
            if (success) {
                val code = AddWidgetRequestCode.PUSH
                val requestCode = code.code
                val intent = Intent()
                intent.setPackage(context.packageName)
                intent.action = StringDecoder.decode("")
                intent.putExtra(StringDecoder.decode(""), code.code)
                // The request code comes from the PUSH code. FLAG_UPDATE_CURRENT makes a later
                // PendingIntent with the same request code replace the extras of the earlier one.
                val successCallback = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                // No options bundle is passed; successCallback is the broadcast sent back if the
                // widget gets pinned.
                appWidgetManager.requestPinAppWidget(provider, null, successCallback)
                EventTracker3.logEvent(StringDecoder.decode(""), EventTracker3.buildEvent(
                    eventName = StringDecoder.decode(""),
                    resType = StringDecoder.decode(""),
                    state = StringDecoder.decode(""),
                    desc = code.des.toString()
                ))
                // 200 is reported as soon as the request is sent, before the user answers the
                // launcher's pin dialog.
                pushCallback.invoke(200)
            }
        }
    }

    private fun showGuide(context: Context) {
        PageNavigator.navigate(context)
    }

    /**
     * 保存小部件信息
     */
    fun updateAllWidgets(context: Context, bean: WidgetBean) {
        Tag.log(StringDecoder.decode(""))
        // The bean is saved first, so widgets added or restored later pick up the new settings
        // through loadBean.
        saveBean(bean)
        if (remoteViewsMap.isNotEmpty()) {
            remoteViewsMap.keys.forEach {
                Tag.log(StringDecoder.decode("") + it)
                // return@forEach skips only this key when it has no entry.
                val remoteViews = remoteViewsMap[it] ?: return@forEach
                Tag.log(StringDecoder.decode("") + remoteViews.widgetBean)
                // Only customBean comes from the new bean. Each widget keeps the rest of its own
                // bean, which is changed in place before the new remote views are built from it.
                val newBean = remoteViews.widgetBean
                newBean.appWidgetId = it
                newBean.customBean = bean.customBean
                val newRemoteViews = WidgetRemoteViewsFactory.createDynamicRemoteViews(context, newBean)
                newRemoteViews.render()
                // Putting a value for a key that is already present does not change the key set
                // being iterated.
                remoteViewsMap[it] = newRemoteViews
            }
        }
    }

    /**
     * Removes the id from both the map and the stored list. An id missing from the list leaves the
     * preferences unchanged.
     */
    fun removeWidget(widgetId: Int) {
        remoteViewsMap.remove(widgetId)
        val idsJson = SPUtils.getInstance().getString(KEY_WIDGET_IDS)
        if (!TextUtils.isEmpty(idsJson)) {
            val arrayList = GsonUtils.fromJson<ArrayList<String>>(idsJson,
                GsonUtils.getListType(String::class.java))
            val id = widgetId.toString()
            if (arrayList.contains(id)) {
                arrayList.remove(id)
                val newIdsJson = GsonUtils.toJson(arrayList)
                SPUtils.getInstance().put(KEY_WIDGET_IDS, newIdsJson)
            }
        }
    }

    /**
     * Returns an empty string when the id is not tracked or its bean name is null.
     */
    fun getWidgetName(widgetId: Int): String =
        remoteViewsMap[widgetId]?.widgetBean?.name ?: ""

    fun saveBean(bean: WidgetBean) {
        val json = GsonUtils.toJson(bean)
        SPUtils.getInstance().put(KEY_BEAN, json)
    }

    /**
     * Returns a default WidgetBean when nothing is stored or when the stored JSON fails to parse.
     */
    fun loadBean(): WidgetBean {
        var bean = WidgetBean()
        val json = SPUtils.getInstance().getString(KEY_BEAN)
        if (!TextUtils.isEmpty(json)) {
            try {
                bean = GsonUtils.fromJson(json, WidgetBean::class.java)
            } catch (e: Exception) {
                Tag.log(StringDecoder.decode(""))
            }
        }
        return bean
    }

    /**
     * @param appWidgetId 新小部件id
     */
    fun addWidget(context: Context, appWidgetId: Int) {
        // An id that is already tracked is only re-rendered; no bean is loaded and nothing is
        // stored.
        if (remoteViewsMap.containsKey(appWidgetId)) {
            val remoteViews = remoteViewsMap[appWidgetId]
            remoteViews?.render()
        } else {
            val bean = loadBean()
            bean.appWidgetId = appWidgetId
            Tag.log(StringDecoder.decode("") + bean.appWidgetId)
            val remoteViews = WidgetRemoteViewsFactory.createDynamicRemoteViews(context, bean)
            remoteViews.render()
            remoteViewsMap[appWidgetId] = remoteViews
            // The id is persisted so that restoreWidgets can rebuild this widget after the map is
            // lost.
            saveWidgetId(appWidgetId)
        }
    }

    private fun saveWidgetId(appWidgetId: Int) {
        val id = appWidgetId.toString()
        val idsJson = SPUtils.getInstance().getString(KEY_WIDGET_IDS)
        // A missing or empty list starts a one-element array, e.g. id 7 gives ["7"]. An id that is
        // already present is not added again, so the list holds each id once.
        if (!TextUtils.isEmpty(idsJson)) {
            val arrayList = GsonUtils.fromJson<ArrayList<String>>(idsJson,
                GsonUtils.getListType(String::class.java))
            if (arrayList.contains(id)) {
                // 此ID已存在
            } else {
                arrayList.add(id)
                val newIdJson = GsonUtils.toJson(arrayList)
                SPUtils.getInstance().put(KEY_WIDGET_IDS, newIdJson)
            }
        } else {
            val tempArr = arrayListOf<String>()
            tempArr.add(id)
            val newIdJson = GsonUtils.toJson(tempArr)
            SPUtils.getInstance().put(KEY_WIDGET_IDS, newIdJson)
        }
    }

    fun addWidgetByApp(context: Context, pushCallback: ((code: Int) -> Unit) = {}) {
        if (Build.VERSION.SDK_INT >= 26) {
            // Pinning is only tried on Huawei, on Oppo, or on a ROM whose name equals one further
            // value. Other devices get no request and no callback.
            if (RomUtils.isHuawei() || RomUtils.isOppo() || StringDecoder.decode("") == RomUtils.getRomInfo().name) {
                requestPinWidget(context, pushCallback)
            }
        }
    }

}

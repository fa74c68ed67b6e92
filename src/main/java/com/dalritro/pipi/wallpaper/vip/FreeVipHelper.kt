package com.dalritro.pipi.wallpaper.vip

import android.text.TextUtils

import androidx.annotation.Keep

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.internal.LinkedTreeMap
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.constants.Tag

import java.util.ArrayList
import java.util.LinkedHashMap

import org.json.JSONObject

import unnamed.VoidResult
import unnamed.MessageSender
import unnamed.Protocol
import unnamed.StringDecoder
import unnamed.ThunkCallback

object FreeVipHelper {

    @Keep
    data class RecordBean(
        var id: String,
        var playVideoCount: Int = 0,
        var isFree: Boolean = false
    )

    @Keep
    data class UnlockBean(
        var configId: String?,
        var type: Int
    )

    @Keep
    data class UnlockPostBean(
        var userUnlockList: ArrayList<UnlockBean>?
    )


    private val recordStorageKey = StringDecoder.decode("")
    private var unlockMap = LinkedHashMap<String, UnlockBean>()

    fun syncUnlockList(callback: ThunkCallback<VoidResult>) {
        MessageSender().profileCommand(object : Protocol.JsonCallback{
            override fun onSuccess(body: JSONObject?) {
                val data = body?.optString(StringDecoder.decode("UFBAWA=="))
                val beanData = if (data == null) null else GsonUtils.fromJson(data, UnlockPostBean::class.java)
                if (beanData != null) {
                    addUnlockList(beanData.userUnlockList)
                }
                callback.invoke()
            }

            override fun onError(error: JSONObject?) {
                callback.invoke()
            }

        })
    }

    private fun addUnlockList(list: ArrayList<UnlockBean>?) {
        if(list != null) {
            for(unlockBean in list) {
                unlockMap[unlockBean.type.toString() + "_" + unlockBean.configId] = unlockBean
            }
        }
    }

    private fun hasUnlockEntry(configId: String, type: Int): Boolean {
        Tag.log("${StringDecoder.decode("")}$configId${StringDecoder.decode("")}$type${StringDecoder.decode("")}${unlockMap.keys}")
        return unlockMap.containsKey("${type}_$configId")
    }

    fun isValidUnlockType(type: Int): Boolean {
        return type == 0 || type == 1 || type == 2 || type == 5
    }

    /**
     * 动态壁纸、静态壁纸和主题（根据类型判断购买）
     */
    fun hasPurchased(bean: BaseBean): Boolean {
        return ((bean.beanType == BeanType.WALLPAPER_DYNAMIC || bean.beanType == BeanType.WALLPAPER_STATIC)
                && PayManager.getWallpaperPurchase() != null)
                || (bean.beanType == BeanType.THEME && PayManager.getThemePurchase() != null)
    }

    /**
     * 获取单个项目观看广告次数解锁
     */
    fun getAdUnlockCount(): Int {
        return AdManager.innerAdConfig?.adUnlockVipContent ?: 3
    }

    /**
     * 是否可以解锁
     */
    fun isUnlockedForVideo(configId: String): Boolean {
        val record = loadRecordMap()[recordKey(configId)]
        val playCount = record?.playVideoCount ?: 0
        val isFree = record?.isFree ?: false
        Tag.log("${StringDecoder.decode("")}$configId${StringDecoder.decode("")}$playCount${StringDecoder.decode("")}$isFree")
        return isFree || playCount >= getAdUnlockCount()
    }

    /**
     * 是否可以解锁
     */
    fun isUnlockedBean(bean: BaseBean): Boolean {
        return hasUnlockEntry(bean.execId, bean.beanType.code)
    }

    fun addUnlockBean(configId: String, type: BeanType) {
        val bean = UnlockBean(configId, type.code)
        unlockMap[bean.type.toString() + "_" + bean.configId] = bean
    }

    /**
     * 根据key存储的次数
     */
    fun saveVideoCount(configId: String, playVideoCount: Int) {
        val allRecord = loadRecordMap()
        allRecord[unlockCountKey(configId)] = RecordBean(configId, playVideoCount)
        val json = GsonUtils.toJson(allRecord)
        SPUtils.getInstance().put(recordStorageKey, json)
    }

    /**
     * 根据key取出存储的次数
     */
    fun isVideoCountReached(id: String): Boolean {
        val allRecord = loadRecordMap()
        return (allRecord[videoCountKey(id)]?.playVideoCount?:0) >= getAdUnlockCount()
    }

    /**
     * 根据key存储的次数
     */
    fun saveVideoCountByKey(key: String, playVideoCount: Int) {
        val allRecord = loadRecordMap()
        allRecord[videoCountKey(key)] = RecordBean(key, playVideoCount)
        val json = GsonUtils.toJson(allRecord)
        SPUtils.getInstance().put(recordStorageKey, json)
    }

    /**
     * 更新记录
     */
    fun updateRecord(id: String, playVideoCount: Int) {
        val allRecord = loadRecordMap()
        val isFree = playVideoCount >= getAdUnlockCount()
        allRecord[recordKey(id)] = RecordBean(id, playVideoCount, isFree)
        val json = GsonUtils.toJson(allRecord)
        Tag.log("${StringDecoder.decode("")}$id${StringDecoder.decode("")}$json")
        SPUtils.getInstance().put(recordStorageKey, json)
    }

    /**
     * 根据key取出存储的次数
     */
    fun isVideoCountReachedByKey(key: String): Boolean {
        val allRecord = loadRecordMap()
        return (allRecord[unlockCountKey(key)]?.playVideoCount?:0) >= getAdUnlockCount()
    }

    /**
     * 获取VIP获取记录
     */
    fun getRecord(id: String, recordType: Int): RecordBean? {
        if (recordType == 1) {
            val allRecord = loadRecordMap()
            return allRecord[recordKey(id)]
        }
        return null
    }

    private fun videoCountKey(id: String): String {
        return StringDecoder.decode("") + id
    }

    private fun recordKey(id: String): String {
        return StringDecoder.decode("") + id
    }

    private fun unlockCountKey(id: String): String {
        return StringDecoder.decode("") + id
    }

    private fun loadRecordMap(): LinkedTreeMap<String, RecordBean> {
        val json = SPUtils.getInstance().getString(recordStorageKey)
        return if (TextUtils.isEmpty(json)) {
            LinkedTreeMap()
        } else {
            val type = GsonUtils.getMapType(String::class.java, RecordBean::class.java)
            GsonUtils.fromJson<LinkedTreeMap<String, RecordBean>>(json, type)
        }
    }
}

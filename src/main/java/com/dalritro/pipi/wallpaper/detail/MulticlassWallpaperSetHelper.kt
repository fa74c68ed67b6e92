/*
 * Chains three steps for a list of wallpapers: download every file, store the list as JSON in
 * SharedPreferences, then put the video wallpaper service into multiclass mode. Each step runs
 * only from the previous step's callback, so a failed download or a missing local file ends the
 * chain without applying anything. getSavedMulticlass reads the stored JSON back. addWallpaper
 * uses it to append one wallpaper, up to ten, and then runs the whole chain again. Two more
 * preferences hold the auto-switch flag and its period.
 */
package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.core.AutoMode
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import unnamed.AdLifecycleTracker
import unnamed.StringDecoder
import unnamed.WallPaperList
import unnamed.WallpaperDownloader

/**
 * 多类别壁纸设置工具类
 * 处理多壁纸下载、保存和视频壁纸服务启动
 */
object MulticlassWallpaperSetHelper {

    // 多类别壁纸数据存储键名（JSON格式）
    private val multiWallpaperKey = StringDecoder.decode("")
    // 自动切换开关存储键名
    private val autoSetEnabledKey = StringDecoder.decode("")
    // 自动切换周期存储键名
    private val autoModeKey = StringDecoder.decode("")

    /**
     * 设置多类别壁纸
     * 1. 下载所有壁纸
     * 2. 保存到本地
     * 3. 启动视频壁纸服务应用
     */
    fun setMulticlassWallpaper(activity: Activity, wallPaper: WallPaperList) {
        // An empty list returns at once, with no download, log or change to stored data.
        if(wallPaper.wallPapers.size == 0) {
            return
        }
        Tag.log(StringDecoder.decode(""))
        // 步骤1：下载所有壁纸
        execDownload(activity, wallPaper) {
            Tag.log(StringDecoder.decode(""))
            // 步骤2：保存壁纸信息
            saveAndNotify(wallPaper) {
                Tag.log(StringDecoder.decode(""))
                // 步骤3：应用视频壁纸
                applyLiveWallpaper(activity)
            }
        }
    }

    /**
     * 执行壁纸下载
     */
    private fun execDownload(activity: Activity, wallPaper: WallPaperList, callBack: () -> Unit) {
        val wallpaperDownloader = WallpaperDownloader(
            activity, wallPaper.wallPapers
        ) { code ->
            when(code) {
                // Only code 200 continues to saving; 500 shows a toast and any other code is
                // ignored, so the chain stops for both.
                200 -> callBack.invoke()  // 下载成功
                500 -> ToastUtils.showShort(StringDecoder.decode(""))
            }
        }
        // Saving and applying happen only through the callback above, never directly after this
        // call.
        wallpaperDownloader.startDownload()
    }

    /**
     * 保存壁纸信息到SharedPreferences
     */
    private fun saveAndNotify(wallPaper: WallPaperList, callBack: () -> Unit) {
        // When any file is missing, nothing is stored and the callback is not invoked, so the
        // wallpaper service is left unchanged.
        if (saveMultiWallpaper(wallPaper)) {
            Tag.log(StringDecoder.decode(""))
            callBack.invoke()
        }
    }

    /**
     * 保存多壁纸数据
     * @return 是否所有壁纸文件都存在
     */
    private fun saveMultiWallpaper(wallPaper: WallPaperList): Boolean {
        var isSuccess = true
        for (wallPaperBean in wallPaper.wallPapers) {
            // 获取壁纸本地路径
            val localPathBean = LocalPathBean(
                WallPaperModuleHelper.getWallpaperLocalPath(
                    MainApplication.getInstance(), wallPaperBean
                )
            )
            val file = File(localPathBean.path)
            if (!file.exists()) {  // 文件不存在
                isSuccess = false
                // The loop keeps going past a missing file, so beans whose files exist still get
                // their localPathBean set on the caller's list even when the save is then skipped.
                continue
            }
            wallPaperBean.localPathBean = localPathBean  // 设置本地路径
        }
        // Example: with three wallpapers and one missing file this returns false and the
        // previously stored JSON stays as it was.
        if (!isSuccess) return false  // 有文件不存在
        // 将壁纸列表转换为JSON字符串并保存
        val toJson = GsonUtils.toJson(wallPaper)
        // The stored JSON includes the local paths set above and replaces any earlier saved set.
        SPUtils.getInstance().put(multiWallpaperKey, toJson)
        return true
    }

    /**
     * 获取保存的多类别壁纸数据
     */
    fun getSavedMulticlass(): WallPaperList? {
        val savedMulticalss = SPUtils.getInstance().getString(multiWallpaperKey)
        // A missing or empty stored value yields null rather than an empty list.
        if (TextUtils.isEmpty(savedMulticalss)) return null  // 无数据
        val multiwallpaper: WallPaperList?
        try {
            // 尝试解析JSON数据
            multiwallpaper = GsonUtils.fromJson(savedMulticalss, WallPaperList::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            // Unparseable JSON also yields null, so callers cannot tell corrupt data from no saved
            // set.
            return null  // 解析失败
        }
        return multiwallpaper
    }

    /**
     * 应用视频壁纸服务
     */
    private fun applyLiveWallpaper(activity: Activity) {
        // Multiclass mode is set on the controller before either branch below runs.
        VideoWallpaperService.CONTROLLER.setMulticlassMode()

        if (WallPaperModuleHelper.isVideoWallpaperActive(activity)) {
            // When the service is already active, a command is sent instead of starting an
            // activity.
            VideoWallpaperService.CONTROLLER.sendCommand(activity)
        } else {
            val intent = Intent(StringDecoder.decode(""))
            val name = ComponentName(activity, VideoWallpaperService::class.java)
            intent.putExtra(StringDecoder.decode(""), name)
            try {
                // The ad flag is marked before the launch and is not cleared here if the launch
                // throws.
                AdLifecycleTracker.instance.markAdPending()
                activity.startActivityForResult(intent, 50005)
            } catch (e: Exception) {
                e.printStackTrace()
                // If the launch fails, the activity's result is set to RESULT_OK and no error is
                // shown.
                activity.setResult(Activity.RESULT_OK)
            }
        }
    }

    // 自动切换开关状态
    var autoSetEnabled: Boolean
        get() = SPUtils.getInstance().getBoolean(autoSetEnabledKey, true)
        set(value) {
            // The getter defaults to true, so auto-switch counts as enabled until false is stored.
            SPUtils.getInstance().put(autoSetEnabledKey, value)
        }

    // 自动切换周期
    var autoMode: AutoMode
        get() {
            // 根据存储的数字转换为枚举值
            return when (SPUtils.getInstance().getInt(autoModeKey, 0)) {
                // Stored values 0–3 map to modes. An absent key (default 0) and any unknown value
                // both give DOUBLE_CLICK.
                0 -> AutoMode.DOUBLE_CLICK
                1 -> AutoMode.ONE_HOUR
                2 -> AutoMode.SIX_HOUR
                3 -> AutoMode.TEN_HOUR
                else -> AutoMode.DOUBLE_CLICK
            }
        }
        set(value) {
            // 将枚举值转换为数字存储
            var mode = 0
            // The setter uses the same numbering as the getter, so every mode round-trips.
            when (value) {
                AutoMode.DOUBLE_CLICK -> mode = 0
                AutoMode.ONE_HOUR -> mode = 1
                AutoMode.SIX_HOUR -> mode = 2
                AutoMode.TEN_HOUR -> mode = 3
            }
            SPUtils.getInstance().put(autoModeKey, mode)
        }

    /**
     * 添加单个壁纸到多类别集合
     */
    fun addWallpaper(activity: Activity, wallPaperBean: WallPaperBean) {
        // 获取已保存的壁纸列表
        val wallPaperList = getSavedMulticlass()
        // 提取壁纸列表，不存在则创建新列表
        val multiWallpaper: ArrayList<WallPaperBean>? = wallPaperList?.wallPapers
        // A null saved set, whether absent or corrupt, starts a new empty list.
        var newWallpaper: ArrayList<WallPaperBean> = multiWallpaper ?: ArrayList()
        // With ten or more saved entries, the wallpaper is not added or saved;
        // MulticlassWallpaperAct is opened with it instead.
        if (newWallpaper.size >= 10) {  // 超过10张上限
            // 跳转到多类别壁纸页面
            MulticlassWallpaperAct.startSingleWallpaper(activity, wallPaperBean)
            return
        }
        newWallpaper.add(wallPaperBean)  // 添加新壁纸
        val multiWallpaperList = WallPaperList()
        // page points at the newly added wallpaper. Example: four saved plus one new gives five
        // entries and page 4.
        multiWallpaperList.page = newWallpaper.size - 1
        multiWallpaperList.wallPapers = newWallpaper
        // 设置更新后的壁纸列表
        setMulticlassWallpaper(activity, multiWallpaperList)
    }
}

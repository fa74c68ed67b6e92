/*
 * Keeps wallpaper state in SPUtils preferences under the KEY_ constants: the mute flag, a counter,
 * set counts per kind, the current video bean as JSON, and per-type statistics. A video is set
 * through setVideoWallpaper or setWallpaperDetail into applyVideo, which saves the bean and then
 * either commands the running VideoWallpaperService or opens the system picker for result.
 * Successful sets end in onWallpaperSet, which counts the set before showing a popup. popupRef,
 * activeDetail and detain live only in memory in this singleton.
 */
package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import android.app.Dialog
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.core.ImgWallpaperService
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.databinding.DialogSetupStaticWallpaperBinding
import com.dalritro.pipi.wallpaper.detail.elment.DownloadSuccessHintDialog
import com.dalritro.pipi.wallpaper.detail.elment.SettingSuccessful4DecorateDialog
import com.dalritro.pipi.wallpaper.detail.elment.SettingSuccessfulDialog
import com.dalritro.pipi.wallpaper.detail.elment.ShareDialog
import com.dalritro.pipi.wallpaper.detail.elment.SupportAuthor4VipDialog
import com.dalritro.pipi.wallpaper.detail.elment.SupportAuthorDialog
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.video_community.VideoCommunityBean
import com.dalritro.pipi.wallpaper.vip.FreeVipHelper
import com.dalritro.pipi.wallpaper.vip.dialog.SinglePayDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.ActionCallback
import unnamed.AdLifecycleTracker
import unnamed.AppUserState
import com.dalritro.pipi.wallpaper.widget.AddDynamicWidgetDialog
import com.dalritro.pipi.wallpaper.widget.Widget4DynamicWallpaperManager
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.Callback5
import unnamed.ExecItem
import unnamed.MessageSender
import unnamed.PageTagUtil
import unnamed.Protocol
import unnamed.StringDecoder
import unnamed.ValueCallback3
import unnamed.WallpaperClickState
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference

/**
 * Wallpaper module entry: cache paths, the VIP/ad gate, setting video and static wallpapers,
 * the dialogs after a set or a download, like/collect and the per-item statistics.
 */
object WallPaperModuleHelper {

    /**
     * Read as true when absent, so sound starts off until setGuideShown stores false.
     */
    private const val KEY_MUTE = "wallpaper_mute"
    private const val KEY_VIP_GUIDE = "wallpaper_vip_guide_shown"
    private const val KEY_COUNTER = "wallpaper_counter"
    /**
     * A prefix followed by the type name, for example wallpaper_set_count_VideoWallpaper.
     */
    private const val KEY_SET_COUNT = "wallpaper_set_count_"
    /**
     * Holds the current video bean as Gson JSON.
     */
    private const val KEY_CURRENT = "wallpaper_current"
    /**
     * A prefix followed by the stat type; a key with a -last suffix holds that type's latest
     * posId.
     */
    private const val KEY_STAT = "wallpaper_stat_"

    /**
     * The object itself, for callers that expect an instance.
     */
    val instance: WallPaperModuleHelper get() = this

    /**
     * Weak, so a dismissed popup can be collected; callers must handle a cleared reference.
     */
    private var popupRef: WeakReference<out BasePopupView>? = null
    /**
     * Empty until setCachePath stores an id.
     */
    private var activeDetail = ""
    /**
     * Only set and read through setDetain and isDetain, and held in memory only.
     */
    private var detain = false

    // ---- settings and counters

    /** True while the wallpaper sound is off. */
    fun shouldShowGuide(): Boolean = SPUtils.getInstance().getBoolean(KEY_MUTE, true)

    /**
     * Stores the mute flag that shouldShowGuide and startVideoService read.
     */
    fun setGuideShown(mute: Boolean) = SPUtils.getInstance().put(KEY_MUTE, mute)

    /**
     * Stays false until some other code stores the key; nothing here sets it.
     */
    fun isVipGuideShown(): Boolean = SPUtils.getInstance().getBoolean(KEY_VIP_GUIDE, false)

    fun getPopupView(): WeakReference<out BasePopupView>? = popupRef

    fun setPopupView(ref: WeakReference<out BasePopupView>?) {
        popupRef = ref
    }

    /**
     * JvmName renames this getter, which would otherwise clash with getPopupView() on the JVM.
     */
    val popupView: WeakReference<out BasePopupView>?
        @JvmName("popupViewRef") get() = popupRef

    /** The detail page instance that is in front. */
    fun setCachePath(id: String) {
        activeDetail = id
    }

    fun getCachePath(): String = activeDetail

    fun isDetain(): Boolean = detain

    fun setDetain(value: Boolean) {
        detain = value
    }

    /**
     * Starts at 0 when nothing has been stored.
     */
    fun getCounter(): Int = SPUtils.getInstance().getInt(KEY_COUNTER, 0)

    /**
     * A read-modify-write on the stored value; decrementCounter can push it below zero.
     */
    fun addCounter(count: Int) = SPUtils.getInstance().put(KEY_COUNTER, getCounter() + count)

    fun incrementCounter() = addCounter(1)

    fun decrementCounter() = addCounter(-1)

    /** How many times a wallpaper of [type] was set (AllWallpaper: of any kind). */
    fun getWallpaperCount(type: WallpaperEnumType): Int = SPUtils.getInstance().getInt(KEY_SET_COUNT + type.name, 0)

    private fun countSet(scene: SetSuccessScene) {
        // Maps a scene to its own kind; scenes not listed, such as STATIC_WALLPAPER, give null.
        val type = when (scene) {
            SetSuccessScene.DYNAMIC_WALLPAPER, SetSuccessScene.MULTICLASS_WALLPAPER -> WallpaperEnumType.VideoWallpaper
            SetSuccessScene.CHARGE_ANIM -> WallpaperEnumType.ChargeWallpaper
            SetSuccessScene.DECORATE_WALLPAPER, SetSuccessScene.COUPING_WALLPAPER -> WallpaperEnumType.DecorateWallpaper
            SetSuccessScene.DESKTOP_THEME -> WallpaperEnumType.ThemeWallpaper
            else -> null
        }
        // AllWallpaper always counts. For example, MULTICLASS_WALLPAPER adds one to AllWallpaper
        // and one to VideoWallpaper, while STATIC_WALLPAPER adds only to AllWallpaper.
        for (t in listOfNotNull(WallpaperEnumType.AllWallpaper, type)) {
            SPUtils.getInstance().put(KEY_SET_COUNT + t.name, getWallpaperCount(t) + 1)
        }
    }

    // ---- paths

    fun getCacheRootDir(): String = (Utils.getApp().getExternalFilesDir(null) ?: Utils.getApp().filesDir).path + File.separator

    val cacheRootDir: String
        /**
         * JvmName keeps this getter from clashing with getCacheRootDir() on the JVM.
         */
        @JvmName("cacheRootDirValue") get() = getCacheRootDir()

    fun getCacheRootPath(): String = getCacheRootDir()

    fun getAppCacheRoot(): String = getCacheRootDir()

    fun getCacheDirPath(): String = getCacheRootDir()

    /**
     * Creates the wallpaper folder if needed and returns its path.
     */
    fun getCacheSubDirPath(context: Context): String = wallpaperDir(context).path

    /**
     * A temp folder under the internal cache, created if absent.
     */
    fun getCacheDirTempPath(context: Context): String =
        File(context.cacheDir, "temp").apply { mkdirs() }.path

    /**
     * getExternalFilesDir returns null when external storage is unavailable, so filesDir takes
     * over; mkdirs runs on every call and its result is ignored.
     */
    private fun wallpaperDir(context: Context): File =
        File(context.getExternalFilesDir(null) ?: context.filesDir, "wallpaper").apply { mkdirs() }

    /** Local file of a wallpaper: its own path, a made one's file where the make pages copy it, else the download cache. */
    fun getWallpaperLocalPath(context: Context, bean: WallPaperBean): String {
        val own = bean.localPathBean?.path
        // The bean's own path is used only when it is non-empty and the file exists.
        if (!TextUtils.isEmpty(own) && File(own!!).exists()) return own
        val made = bean.userMakeWallpaperId
        // A made wallpaper's path is returned without checking that its file exists.
        if (bean.userMakeWallpaper && !made.isNullOrEmpty()) return File(context.getExternalFilesDir(StringDecoder.decode("")), made).path
        // wallpaperType 1 is stored as .jpg and every other type as .mp4, so id 42 of type 1 maps
        // to wallpaper/42.jpg.
        val ext = if (bean.wallpaperType == 1) ".jpg" else ".mp4"
        return File(wallpaperDir(context), "${bean.id}$ext").path
    }

    fun getWallpaperFilePath(context: Context, bean: WallPaperBean): String = getWallpaperLocalPath(context, bean)

    /** Local copy of a video community video. */
    fun getVideoCachePath(context: Context, bean: VideoCommunityBean): String = File(wallpaperDir(context), "vc_${bean.videoId}.mp4").path

    /** The wallpaper the video service plays. */
    fun getSavedWallpaper(): WallPaperBean? = try {
        // Any parse exception ends in null through the catch.
        GsonUtils.fromJson(SPUtils.getInstance().getString(KEY_CURRENT), WallPaperBean::class.java)
    } catch (e: Exception) {
        null
    }

    // ---- gate

    /**
     * onSuccess when the user's VIP covers the action or the item is unlocked (bought alone, or its rewarded ads
     * watched), onFailure otherwise (then an ad or VIP is offered).
     */
    fun checkVipAndAd(activity: Activity, eventHelper: EventHelper, callback: Callback5<Int, Int>) {
        // A bean that isn't a BaseBean can never count as unlocked.
        val bean = eventHelper.bean as? BaseBean
        val unlocked = bean != null && (FreeVipHelper.isUnlockedBean(bean) ||
            FreeVipHelper.isValidUnlockType(eventHelper.actionType) && FreeVipHelper.isUnlockedForVideo(bean.execId))
        // && binds tighter than ||, so the bean is unlocked when it is unlocked itself, or when
        // the action type is valid and its execId is unlocked for video. VIP passes regardless of
        // the bean; success receives 1 and failure 0.
        if (AppUserState.isAnyVip() || unlocked) callback.onSuccess(1) else callback.onFailure(0)
    }

    /** Offer a rewarded ad or VIP; items for VIP only offer VIP alone, or the item alone where it is sold so. */
    fun showSupportAuthor(activity: Activity, eventHelper: EventHelper, callback: ActionCallback) {
        val bean = eventHelper.bean
        // The branches are checked in order: VIP-feature items that hasPurchased accepts get
        // SinglePayDialog, other VIP-feature items get SupportAuthor4VipDialog, and everything
        // else gets SupportAuthorDialog.
        val popup: BasePopupView = if (bean is BaseBean && bean.execVipFeatures == 1 && FreeVipHelper.hasPurchased(bean)) {
            SinglePayDialog(activity, SinglePayDialog.Scene.SUPPORT_AUTHOR, eventHelper, object : Callback5<Int, Int> {
                // A successful single payment reports onUnlocked to the caller.
                override fun onSuccess(t: Int) = callback.onUnlocked()
            })
        } else if (bean?.execVipFeatures == 1) {
            SupportAuthor4VipDialog(activity, eventHelper)
        } else {
            SupportAuthorDialog(activity, callback, eventHelper)
        }
        XPopup.Builder(activity).asCustom(popup).show()
    }

    fun showAdUnlockDialog(activity: Activity, eventHelper: EventHelper, callback: ActionCallback) =
        showSupportAuthor(activity, eventHelper, callback)

    /**
     * Goes straight to onWallpaperSet for the scene with the activity's page tag; a null
     * eventHelper passes a null bean.
     */
    fun showAdThenRun(activity: Activity, scene: SetSuccessScene, eventHelper: EventHelper? = null) =
        onWallpaperSet(activity, scene, eventHelper?.bean, PageTagUtil.getPageTag(activity))

    // ---- setting

    private fun isServiceActive(context: Context, service: Class<*>): Boolean {
        // wallpaperInfo is null while a plain image is the wallpaper, which counts as inactive.
        val info = WallpaperManager.getInstance(context)?.wallpaperInfo ?: return false
        // Both the service class and this app's package must match, compared ignoring case.
        return service.name.equals(info.serviceName, true) && context.packageName.equals(info.packageName, true)
    }

    fun isVideoWallpaperActive(context: Context): Boolean = isServiceActive(context, VideoWallpaperService::class.java)

    fun isLiveWallpaperRunning(context: Context): Boolean = isVideoWallpaperActive(context)

    fun isStaticWallpaperSet(context: Context): Boolean = ImgWallpaperService.isWallpaperActive(context)

    /**
     * The intent's action and extra key both come from StringDecoder; the extra carries this app's
     * service as a ComponentName.
     */
    private fun startLiveWallpaper(activity: Activity, service: Class<*>, requestCode: Int) {
        val intent = Intent(StringDecoder.decode(""))
        intent.putExtra(StringDecoder.decode(""), ComponentName(activity, service))
        // The tracker is marked before startActivityForResult; the result returns to the activity
        // under requestCode.
        AdLifecycleTracker.instance.markAdPending()
        activity.startActivityForResult(intent, requestCode)
    }

    /** Play [path] as the video wallpaper; asks the system to pick the service when it is not active yet. */
    fun setVideoWallpaper(activity: Activity, path: String, requestCode: Int = REQUEST_VIDEO): Boolean {
        // A missing file returns false before anything is saved.
        if (!File(path).exists()) return false
        // Keeps the saved bean when it already points at this path, so its other fields survive;
        // otherwise a fresh bean carries only the path.
        val bean = getSavedWallpaper()?.takeIf { it.localPathBean?.path == path } ?: WallPaperBean()
        bean.localPathBean = LocalPathBean(path)
        return applyVideo(activity, bean, requestCode)
    }

    private fun applyVideo(activity: Activity, bean: WallPaperBean, requestCode: Int): Boolean {
        // Saved first, so the service finds the bean whether it is commanded now or chosen in the
        // picker.
        SPUtils.getInstance().put(KEY_CURRENT, GsonUtils.toJson(bean))
        VideoWallpaperService.setSingleMode()
        return try {
            if (isVideoWallpaperActive(activity)) {
                VideoWallpaperService.sendCommand(activity)
            } else {
                startLiveWallpaper(activity, VideoWallpaperService::class.java, requestCode)
            }
            // true means the request went out, not that the user accepted it; an exception gives
            // false after the bean was already saved.
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Set a downloaded video of the detail page; the page shows the success dialog on [unnamed.SetWallpaperEvent]. */
    fun setWallpaperDetail(bean: WallPaperBean, activity: Activity, type: Int, quiet: Boolean) {
        val path = getWallpaperLocalPath(activity, bean)
        bean.localPathBean = LocalPathBean(path)
        // Checked before applyVideo, because only a service that was already running switches at
        // once. Only then is the success dialog shown here, and quiet suppresses even that.
        val active = isVideoWallpaperActive(activity)
        if (applyVideo(activity, bean, REQUEST_VIDEO) && active && !quiet) {
            onWallpaperSet(activity, SetSuccessScene.DYNAMIC_WALLPAPER, bean, PageTagUtil.getPageTag(activity))
        }
    }

    fun setStaticWallpaper(bean: WallPaperBean, activity: Activity, requestCode: Int) {
        // A running image service takes the bean directly; otherwise the bean is saved for the
        // service and the picker opens under requestCode.
        if (isStaticWallpaperSet(activity)) {
            ImgWallpaperService.applyWallpaper(activity, bean)
        } else {
            ImgWallpaperService.saveBean(bean)
            startLiveWallpaper(activity, ImgWallpaperService::class.java, requestCode)
        }
    }

    fun setWallpaperFromFile(context: Context, path: String): Boolean = try {
        // use closes the stream; an unreadable file or a refused write returns false.
        FileInputStream(path).use { WallpaperManager.getInstance(context).setStream(it) }
        true
    } catch (e: Exception) {
        false
    }

    fun startVideoService(context: Context) {
        // Does nothing unless the video wallpaper is active; the command follows the stored mute
        // flag.
        if (!isVideoWallpaperActive(context)) return
        context.startService(Intent(context, VideoWallpaperService::class.java).putExtra(
            VideoWallpaperService.EXTRA_COMMAND,
            if (shouldShowGuide()) VideoWallpaperService.CMD_MUTE else VideoWallpaperService.CMD_UNMUTE
        ))
    }

    fun startVideoServiceQuiet(context: Context) = startVideoService(context)

    /** Image wallpaper for the home screen, the lock screen or both, chosen in a dialog. */
    fun showSetupStaticWallpaper(activity: Activity, bean: WallPaperBean) {
        val binding = DialogSetupStaticWallpaperBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        // One listener serves all three buttons: desktopImage sets FLAG_SYSTEM, lockImage sets
        // FLAG_LOCK, and allSetupImage sets both.
        val pick = View.OnClickListener { v ->
            val which = when (v) {
                binding.desktopImage -> WallpaperManager.FLAG_SYSTEM
                binding.lockImage -> WallpaperManager.FLAG_LOCK
                else -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
            }
            // The progress view stays up until the dialog closes or the download's onReset hides
            // it.
            binding.progressLayout.visibility = View.VISIBLE
            val file = File(getWallpaperLocalPath(activity, bean))
            val apply = {
                dialog.dismiss()
                if (setImage(activity, file, which)) {
                    // The dialog is already dismissed here; a successful set is counted and shows
                    // the success dialog, while a failed one shows only a toast.
                    onWallpaperSet(activity, SetSuccessScene.STATIC_WALLPAPER, bean, PageTagUtil.getPageTag(activity))
                } else {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            }
            // An existing file is applied at once; otherwise the download's onItem applies it, and
            // onReset hides the progress but leaves the dialog open.
            if (file.exists()) apply() else DownloadHelper.download(activity, bean, object : ValueCallback3<WallPaperBean> {
                override fun onProgress(it: Int, total: Int) {}
                override fun onItem(remoteViews: WallPaperBean) = apply()
                override fun onReset() {
                    binding.progressLayout.visibility = View.GONE
                }
            })
        }
        binding.desktopImage.setOnClickListener(pick)
        binding.lockImage.setOnClickListener(pick)
        binding.allSetupImage.setOnClickListener(pick)
        binding.closeImage.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun setImage(context: Context, file: File, which: Int): Boolean = try {
        val bitmap = BitmapFactory.decodeFile(file.path)
        // A file that doesn't decode gives a null bitmap and returns false. setBitmap returns 0 on
        // failure; a null crop hint uses the whole image, and true allows backup.
        bitmap != null && WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, which) != 0
    } catch (e: Exception) {
        false
    }

    /** Download a video, then set it (action 0) or use it as charging animation (action 1). */
    fun downloadWallpaper(activity: Activity, bean: WallPaperBean, action: Int, callback: ValueCallback3<WallPaperBean>?) {
        DownloadHelper.download(activity, bean, object : ValueCallback3<WallPaperBean> {
            override fun onProgress(it: Int, total: Int) {
                callback?.onProgress(it, total)
            }

            override fun onItem(remoteViews: WallPaperBean) {
                // A destroyed activity skips the action, but the caller's onItem still runs.
                if (!activity.isDestroyed) when (action) {
                    // Action 0 sets the video with quiet false; action 1 applies it as the charge
                    // animation and shows its success dialog; any other action does nothing here.
                    0 -> setWallpaperDetail(remoteViews, activity, 1, false)
                    1 -> {
                        ChargeManager.applyWallPaper(activity, remoteViews)
                        onWallpaperSet(activity, SetSuccessScene.CHARGE_ANIM, remoteViews, PageTagUtil.getPageTag(activity))
                    }
                }
                callback?.onItem(remoteViews)
            }

            override fun onReset() {
                callback?.onReset()
            }
        })
    }

    /** Success dialog after a wallpaper, animation or decoration was set. */
    fun onWallpaperSet(activity: Activity, scene: SetSuccessScene, bean: ExecItem?, pageTag: PageTag, onClose: (() -> Unit)? = null) {
        // Counted before the finishing check, so a set counts even when no dialog can be shown.
        countSet(scene)
        if (activity.isFinishing) return
        // Only DECORATE_WALLPAPER gets the decorate dialog and every other scene gets the generic
        // one; both call onClose when closed.
        val popup: BasePopupView = if (scene == SetSuccessScene.DECORATE_WALLPAPER) {
            SettingSuccessful4DecorateDialog(activity, scene, bean) { onClose?.invoke() }
        } else {
            SettingSuccessfulDialog(activity, scene, object : SettingSuccessfulDialog.CloseCallback {
                override fun close() {
                    onClose?.invoke()
                }
            }, bean)
        }
        XPopup.Builder(activity).asCustom(popup).show()
        if (scene == SetSuccessScene.DYNAMIC_WALLPAPER) {
            // 首次设置动态壁纸时提示添加动态壁纸小部件；桌面上的该小部件显示当前壁纸
            if (!AppUserState.isFlagSaved()) XPopup.Builder(activity).asCustom(AddDynamicWidgetDialog(activity)).show()
            // The widgets get the bean's cover URL, or null when the bean isn't a WallPaperBean.
            Widget4DynamicWallpaperManager.updateAllWidgets(activity, WidgetBean().apply { coverUrl = (bean as? WallPaperBean)?.coverUrl })
        }
    }

    /** After a download to the gallery. */
    fun requestWallpaperAction(activity: Activity, wallpaperType: Int, bean: WallPaperBean) {
        XPopup.Builder(activity).asCustom(DownloadSuccessHintDialog(activity, wallpaperType, bean)).show()
    }

    fun shareWallpaper(activity: Activity, bean: WallPaperBean, wallpaperType: Int) {
        XPopup.Builder(activity).asCustom(ShareDialog(activity, wallpaperType, bean)).show()
    }

    // ---- like / collect (kind 0 = collect, 1 = like): the server keeps it, then the pages hear WallpaperClickState

    fun requestCollect(kind: Int, id: Int) = MessageSender().requestCollect(kind, JSONObject().put(StringDecoder.decode(""), id),
        postOnSuccess(WallpaperClickState(id, isClickLike = kind == 1, isClickCol = kind == 0)))

    /**
     * kind 0 sets isClickCancelCol and kind 1 sets isClickCancelLike; for example, requestLike(1,
     * 7) posts state 7 with isClickCancelLike after the server succeeds.
     */
    fun requestLike(kind: Int, id: Int) = MessageSender().requestLike(kind, JSONObject().put(StringDecoder.decode(""), id),
        postOnSuccess(WallpaperClickState(id, isClickCancelCol = kind == 0, isClickCancelLike = kind == 1)))

    /**
     * The state is built before the request; only onSuccess posts it, so a failed request posts
     * nothing.
     */
    private fun postOnSuccess(state: WallpaperClickState) = object : Protocol.JsonCallback {
        override fun onSuccess(result: JSONObject?) = EventBus.getDefault().post(state)
    }

    // ---- statistics: one count per opened item and kind

    fun requestStat(type: Int, posId: Int) =
        SPUtils.getInstance().put("$KEY_STAT$type", SPUtils.getInstance().getInt("$KEY_STAT$type", 0) + 1).also {
            // For example, with type 3 and posId 12, wallpaper_stat_3 goes up by one and
            // wallpaper_stat_3-last becomes 12.
            SPUtils.getInstance().put("$KEY_STAT$type-last", posId)
        }

    /**
     * These names all behave the same: each just counts through requestStat.
     */
    fun requestWallpaperStat(type: Int, posId: Int) = requestStat(type, posId)
    fun record(type: Int, posId: Int) = requestStat(type, posId)
    fun reportClick(type: Int, posId: Int) = requestStat(type, posId)
    fun reportEvent(type: Int, posId: Int) = requestStat(type, posId)
    fun reportWallpaper(type: Int, posId: Int) = requestStat(type, posId)
    fun notifyWallpaperClick(type: Int, posId: Int) = requestStat(type, posId)
    fun openWallpaperDetail(type: Int, posId: Int) = requestStat(type, posId)
    fun sendEvent(type: Int, posId: Int) = requestStat(type, posId)
    fun recordWallpaperAction(type: Int, posId: Int) = requestStat(type, posId)
    fun reportWallpaperAction(type: Int, posId: Int) = requestStat(type, posId)
    fun trackWallpaperClick(type: Int, posId: Int) = requestStat(type, posId)
    fun recordEntry(type: Int, posId: Int) = requestStat(type, posId)
    fun reportBehavior(type: Int, posId: Int) = requestStat(type, posId)

    /**
     * The default request code of setVideoWallpaper and of the applyVideo call in
     * setWallpaperDetail; the activity receives it with its result.
     */
    const val REQUEST_VIDEO = 300
}

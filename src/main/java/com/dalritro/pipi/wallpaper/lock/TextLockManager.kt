/*
 * Stores the text-lock settings in shared preferences and runs the flow that turns the lock on.
 * setTextLock checks for overlay and accessibility permission and shows a dialog if either is
 * missing, makes sure the wallpaper file exists locally and downloads it if needed, then hands off
 * to openTextLockFunction. That method persists the bean and the enabled flag, binds
 * TextLockService and saves the selected apps. The service connection keeps the binder only in a
 * weak reference, so refreshTextLock and notifyService do nothing until binding completes.
 * refreshTextLock is also throttled by lastCheckTime, which only recordCheckTime updates.
 */
package com.dalritro.pipi.wallpaper.lock

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.decorate.DecorateAccessibilityService
import com.dalritro.pipi.wallpaper.decorate.PermissionForDecorateViewActivity
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.dialog.Permission4TextLockDialog
import com.dalritro.pipi.wallpaper.lock.parameter.TextLockExemptDisturbTimeDialog.ExemptDisturbTimeEnum
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.lxj.xpopup.XPopup
import java.io.File
import java.lang.ref.WeakReference
import unnamed.AppState
import unnamed.AppUserState
import unnamed.PageTagUtil
import unnamed.ResultCallback3
import unnamed.StringDecoder
import unnamed.ValueCallback3

object TextLockManager {
    /**
     * Preference keys, each decoded once when this object is first used.
     */
    private val wallPaperBeanKey = StringDecoder.decode("")
    private val textLockEnabledKey = StringDecoder.decode("")
    private val lockStateKey = StringDecoder.decode("")
    private val lockedPackagesKey = StringDecoder.decode("")
    private val lockTextKey = StringDecoder.decode("")
    private val lockImageKey = StringDecoder.decode("")
    private val lockTitleKey = StringDecoder.decode("")
    private val pendingLockKey = StringDecoder.decode("")
    private val lockAppliedKey = StringDecoder.decode("")
    private val permissionFlagKey = StringDecoder.decode("")

    /**
     * In-memory copy of the stored bean, filled by getWallPaperBean and openTextLockFunction.
     * Nothing here resets it to null, so once it is set, later changes to the stored JSON are not
     * read back.
     */
    private var cachedBean: WallPaperBean? = null
    /**
     * Weak, so holding it does not keep the binder alive. It is filled only through setBinderRef,
     * which the connection calls on connect.
     */
    private var binderRef: WeakReference<TextLockService.TextLockBinder>? = null
    /**
     * Stays 0 until recordCheckTime runs, so the first interval check passes: the current time
     * minus 0 far exceeds any interval.
     */
    private var lastCheckTime = 0L
    /**
     * Never below 1000 when set through setCheckInterval.
     */
    private var checkIntervalMs: Long = 1000L

    /**
     * Held only in memory until openTextLockFunction writes their package names through
     * saveAppPackages.
     */
    private var selectedApps: ArrayList<AppInfoBean>? = null
    /**
     * Only one request can be pending at a time: each requestOverlayPermission replaces it, and
     * notifying clears it.
     */
    private var permissionCallback: PermissionCallback? = null
    interface PermissionCallback {
        fun onGranted()
        fun onFailed()
    }

    private var serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Tag.log(StringDecoder.decode(""))
            // Assumes the bound service returns a TextLockBinder; any other IBinder throws
            // ClassCastException here.
            val binder = service as TextLockService.TextLockBinder
            setBinderRef(WeakReference(binder))
        }
        override fun onServiceDisconnected(name: ComponentName) {
            Tag.log(StringDecoder.decode(""))
        }
    }

    fun getWallPaperBean(): WallPaperBean? {
        // Once cached, the preference is not read again.
        if (cachedBean != null) return cachedBean
        val json = SPUtils.getInstance().getString(wallPaperBeanKey)
        if (TextUtils.isEmpty(json)) return null
        // A parse failure returns null and leaves the cache empty, so the next call tries parsing
        // again.
        return try {
            val bean = GsonUtils.fromJson(json, WallPaperBean::class.java)
                cachedBean = bean

            bean
        } catch (e: Exception) {
            null
        }
    }

    fun getLockTitle(): String {
        return SPUtils.getInstance().getString(lockTitleKey, StringDecoder.decode(""))
    }

    /**
     * Any other tag, including null, falls through to the else branch.
     */
    fun getLockTitleForPage(pageTag: String?): String {
        return when (pageTag) {
            PageTag.TEXT_LOCK_LIST_VIEW.info -> StringDecoder.decode("")
            PageTag.VIDEO_COMMUNITY.info -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
    }

    fun getLockText(): String {
        // Text and image live in the AppState.prefs() store, not in the SPUtils default store used
        // by the other keys.
        return AppState.prefs().getString(lockTextKey, "")
    }

    /**
     * Only package names are persisted, as a JSON list. A null list writes an empty JSON array,
     * which replaces any earlier selection.
     */
    fun saveAppPackages(apps: ArrayList<AppInfoBean>?) {
        val packageNames = ArrayList<String>()
        if (apps != null) {
            for (app in apps) {
                packageNames.add(app.packageName)
            }
        }
        SPUtils.getInstance().put(lockedPackagesKey, GsonUtils.toJson(packageNames))
    }

    fun getLockImage(): String {
        return AppState.prefs().getString(lockImageKey, "")
    }

    fun getLockedPackageNames(): List<String> {
        val json = SPUtils.getInstance().getString(lockedPackagesKey, StringDecoder.decode(""))
        // Uses the same key and format that saveAppPackages writes.
        return GsonUtils.fromJson<List<String>>(json, GsonUtils.getListType(String::class.java))
    }

    fun isLockApplied(): Boolean {
        return SPUtils.getInstance().getBoolean(lockAppliedKey, false)
    }

    fun isPermissionFlagSet(): Boolean {
        return SPUtils.getInstance().getBoolean(permissionFlagKey, false)
    }

    fun isTextLockEnabled(): Boolean {
        return SPUtils.getInstance().getBoolean(textLockEnabledKey, false)
    }

    fun hasOverlayPermission(): Boolean {
        // Below API 23 the overlay permission is granted at install, so the check passes without
        // asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                PermissionUtils.isGrantedDrawOverlays()
    }

    // Looks for this app's accessibility service among the enabled services in secure settings.
    fun isAccessibilityEnabled(context: Context): Boolean {
        // Built as "package/canonical class name", the form entries take in the enabled-services
        // setting, and compared without regard to case.
        val serviceId = context.packageName + "/" +
                DecorateAccessibilityService::class.java.canonicalName
        // Stays 0 if the setting is missing, so the method then returns false.
        var accessibilityEnabled = 0
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                context.applicationContext.contentResolver,
                StringDecoder.decode("")
            )
        } catch (e: Settings.SettingNotFoundException) {
        }
        // The enabled-services setting is a colon-separated list, checked one entry at a time.
        val splitter = TextUtils.SimpleStringSplitter(':')
        if (accessibilityEnabled == 1) {
            val settingValue = Settings.Secure.getString(
                context.applicationContext.contentResolver,
                StringDecoder.decode("")
            )
            if (settingValue != null) {
                splitter.setString(settingValue)
                while (splitter.hasNext()) {
                    val accessibilityService = splitter.next()
                    if (accessibilityService.equals(serviceId, ignoreCase = true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun setTextLock(context: Activity?, bean: WallPaperBean?, setSuccessfulCallBack: () -> Unit = {}) {
        if (context == null) return
        if (bean == null) return
        // Steps run in order: permissions, then the local file, then enabling. The caller's
        // callback runs only if every step succeeds; a refused permission or a failed download
        // ends the chain silently.
        checkPermission(context) {
            Tag.log(StringDecoder.decode(""))
            ensureWallpaperFile(context, bean) {
                Tag.log(StringDecoder.decode(""))
                openTextLockFunction(context, bean, setSuccessfulCallBack)
            }
        }
    }

    fun saveLockContent(text: String, imageUrl: String) {
        saveLockText(text)
        saveLockImage(imageUrl)
    }

    /**
     * Results arrive later, through notifyPermissionGranted (calls back with 1) or
     * notifyPermissionFailed (calls back with 0), whichever the permission activity triggers.
     */
    fun requestOverlayPermission(context: Context, callback: ResultCallback3<Int>) {
        permissionCallback = object : PermissionCallback {
            override fun onGranted() {
                callback.call(1)
            }
            override fun onFailed() {
                callback.call(0)
            }
        }
        context.startActivity(Intent(context, PermissionForDecorateViewActivity::class.java))
    }

    fun setSelectedApps(apps: ArrayList<AppInfoBean>?) {
        selectedApps = apps
    }

    fun getSelectedApps(): ArrayList<AppInfoBean>? {
        return selectedApps
    }

    /**
     * Re-enables the flag and binds the service only if the lock was already enabled. The bean is
     * loaded lazily by getWallPaperBean.
     */
    fun restoreLock(context: Context) {
        if (isTextLockEnabled()) {
            enableTextLock()
            bindLockService(context)
        }
    }

    fun disableTextLock() {
        SPUtils.getInstance().put(textLockEnabledKey, false)
    }

    fun setCheckInterval(intervalMs: Long) {
        // For example, 500 becomes 1000, while 3000 is kept as is.
        checkIntervalMs = if (intervalMs < 1000L) 1000L else intervalMs
    }

    fun enableTextLock() {
        SPUtils.getInstance().put(textLockEnabledKey, true)
    }

    fun saveLockTitle(title: String) {
        SPUtils.getInstance().put(lockTitleKey, title)
    }

    private fun markSuccessShown() {
        SPUtils.getInstance().put(lockAppliedKey, true)
    }

    fun markPendingLock() {
        SPUtils.getInstance().put(pendingLockKey, true)
    }

    fun clearPendingLock() {
        SPUtils.getInstance().put(pendingLockKey, false)
    }

    fun isPendingLock(): Boolean {
        return SPUtils.getInstance().getBoolean(pendingLockKey, false)
    }

    fun refreshTextLock() {
        // Three gates must all pass: a saved bean, an elapsed interval and a live binder.
        if (getWallPaperBean() == null) return
        if (!isIntervalElapsed()) return
        val binder = currentBinder()
        binder?.showLockView()
    }

    fun onAppSwitched(packageName: String) {
        if (!isTextLockEnabled()) return
        val locked = getLockedPackageNames()
        // In a locked app the lock view is refreshed; in any other app it is hidden.
        if (locked.contains(packageName)) {
            refreshTextLock()
        } else {
            notifyService()
        }
    }

    fun getBinderRef(): WeakReference<TextLockService.TextLockBinder>? {
        return binderRef
    }

    fun setBinderRef(ref: WeakReference<TextLockService.TextLockBinder>?) {
        binderRef = ref
    }

    fun setPermissionFlag() {
        SPUtils.getInstance().put(permissionFlagKey, true)
    }

    fun openAccessibilitySettings(context: Context) {
        context.startActivity(Intent(StringDecoder.decode("")))
    }

    private fun saveLockText(text: String) {
        AppState.prefs().put(lockTextKey, text)
    }

    private fun saveLockImage(url: String) {
        AppState.prefs().put(lockImageKey, url)
    }

    fun recordCheckTime() {
        lastCheckTime = System.currentTimeMillis()
    }

    private fun bindLockService(context: Context) {
        val intent = Intent(context, TextLockService::class.java)
        // BIND_AUTO_CREATE starts the service if needed. The binder arrives asynchronously in
        // onServiceConnected, so code run right after this call still finds no binder.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun isIntervalElapsed(): Boolean {
        // The interval is kept as the chosen setting's name (saveLockTitle)
        ExemptDisturbTimeEnum.values().firstOrNull { it.enumName == getLockTitle() }?.let { setCheckInterval(it.time) }
        // Strictly greater, so exactly checkIntervalMs after the last check still counts as too
        // soon.
        return System.currentTimeMillis() - lastCheckTime > checkIntervalMs
    }

    private fun currentBinder(): TextLockService.TextLockBinder? {
        return binderRef?.get()
    }

    fun notifyService() {
        currentBinder()?.hideLockView()
    }

    private fun checkPermission(activity: Activity, call: (Int) -> Unit) {
        // 200 signals that both permissions are present; the code is passed on but callers ignore
        // it.
        if (hasOverlayPermission() && isAccessibilityEnabled(activity)) {
            call(200)
            return
        }
        // Only a 200 result from the dialog continues the flow. Any other code ends it without
        // calling back.
        XPopup.Builder(activity)
            .asCustom(Permission4TextLockDialog(activity) { code ->
                if (code == 200) call(200)
            })
            .show()
    }

    // Downloads the wallpaper first when its local file is missing.
    private fun ensureWallpaperFile(
        activity: Activity,
        wallPaperBean: WallPaperBean,
        callback: (Int) -> Unit
    ) {
        val localPath = WallPaperModuleHelper.getWallpaperLocalPath(activity, wallPaperBean)
        val file = File(localPath)
        if (file.exists()) {
            callback(200)
            return
        }
        // The progress view is removed on either onItem or onReset.
        AppUserState.showProgressView(StringDecoder.decode(""), activity = activity)
        DownloadHelper.download(activity, wallPaperBean,
            object : ValueCallback3<WallPaperBean> {
                override fun onItem(t: WallPaperBean) {
                    AppUserState.removeProgressView(activity)
                    // Checked after removing the progress view so it is always taken down, but
                    // nothing continues on a destroyed activity.
                    if (activity.isDestroyed) return
                    val path = WallPaperModuleHelper.getWallpaperLocalPath(activity, wallPaperBean)
                    // Calls back only if the file now exists; otherwise the flow stops without
                    // notice.
                    if (File(path).exists()) callback(200)
                }
                override fun onReset() {
                    AppUserState.removeProgressView(activity)
                }
                override fun onProgress(total: Int, current: Int) {}
            })
    }

    fun openTextLockFunction(activity: Activity, wallPaperBean: WallPaperBean, callback: () -> Unit = {}) {
        enableTextLock()
        // Caching before persisting lets getWallPaperBean return the bean at once, without
        // parsing.
        cachedBean = wallPaperBean
        val json = GsonUtils.toJson(wallPaperBean)
        SPUtils.getInstance().put(wallPaperBeanKey, json)
        bindLockService(activity)
        WallPaperModuleHelper.onWallpaperSet(
            activity,
            SetSuccessScene.TEXT_LOCK,
            wallPaperBean,
            PageTagUtil.getPageTag(activity)
        )
        // If no apps were selected, an empty package list is written.
        saveSelectedApps()
        // Sets the flag that isLockApplied reads.
        markSuccessShown()
        callback()
    }

    private fun saveSelectedApps() {
        saveAppPackages(selectedApps)
    }

    fun notifyPermissionFailed() {
        // Cleared after use, so each request is answered at most once, and a call with no pending
        // request does nothing.
        permissionCallback?.onFailed()
        permissionCallback = null
    }

    fun notifyPermissionGranted() {
        permissionCallback?.onGranted()
        permissionCallback = null
    }
}

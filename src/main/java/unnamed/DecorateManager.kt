/*
 * Keeps the decoration feature's state in SPUtils preferences: enable, pause and service flags, an
 * opacity value and a JSON wallpaper bean. It drives a bound DecorateService through a weakly held
 * binder. saveAndBind and resumeIfEnabled set the service flag and bind the service. Once the
 * service is connected, refreshWallpaper shows the window and pauseDecorate hides it; before that
 * both do nothing. onSettingChanged turns incoming keys into show or hide, and a permission
 * request keeps one pending callback that notifyGranted or notifyFailed later delivers and clears.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.provider.Settings
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.decorate.DecorateAccessibilityService
import com.dalritro.pipi.wallpaper.decorate.DecorateService
import com.dalritro.pipi.wallpaper.decorate.PermissionForDecorateViewActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.lang.ref.WeakReference

/**
 * 装饰功能管理器 — 管理装饰服务的绑定、各开关标记、透明度以及权限请求回调
 *
 * 标记含义：
 *   - 服务标记（SERVICE_FLAG_KEY）：标记装饰服务已启用
 *   - 暂停标记（PAUSE_FLAG_KEY）与开关状态（DECORATE_ENABLED_KEY）：决定收到对应 key 时是否显示装饰
 *   - 壁纸数据（ALPHA_BEAN_JSON_KEY）：当前壁纸配置的 JSON
 *
 * 线程安全：所有方法不保证线程安全
 */
object DecorateManager {

    /**
     * 权限请求结果的回调接口
     */
    interface PermissionCallback {
        fun onGranted()
        fun onFailed()
    }

    /**
     * 权限请求回调待处理
     */
    private var pendingCallback: PermissionCallback? = null

    /**
     * 装饰服务 Binder 的弱引用（服务连接成功后设置）
     */
    var binderRef: WeakReference<DecorateService.DecorateBinder>? = null

    /**
     * 缓存的壁纸 Bean 内存引用（避免重复反序列化）
     */
    private var cachedBean: WallPaperBean? = null

    private val ALPHA_BEAN_JSON_KEY = StringDecoder.decode("")
    private val SERVICE_FLAG_KEY = StringDecoder.decode("")
    private val PAUSE_FLAG_KEY = StringDecoder.decode("")
    private val DECORATE_ENABLED_KEY = StringDecoder.decode("")
    private val ALPHA_LEVEL_FLOAT_KEY = StringDecoder.decode("")

    /**
     * 装饰服务连接，连接成功后保存 Binder
     */
    private var connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Tag.log(StringDecoder.decode(""))
            // The `as` cast throws ClassCastException if the bound service returns a different
            // binder type.
            val binder = service as DecorateService.DecorateBinder
            binderRef = WeakReference(binder)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Tag.log(StringDecoder.decode(""))
        }
    }

    private val PAUSE_FLAG_EVENT_KEY = StringDecoder.decode("")
    private val ALPHA_ENABLED_FLAG = StringDecoder.decode("")

    /**
     * 获取当前透明度（从 SP 读取）
     */
    val alpha: Float
        get() = SPUtils.getInstance().getFloat(ALPHA_LEVEL_FLOAT_KEY, 0.5f)

    /**
     * 透明度进度值（0~100），设置时换算为 0.1~0.7 的透明度存入 SP
     */
    var alphaPercent: Int = 50
        get() = Math.round((alpha - 0.1f) / 0.6f * 100f)
        set(value) {
            field = value
            val alpha = value.toFloat() / 100f * 0.6f + 0.1f
            SPUtils.getInstance().put(ALPHA_LEVEL_FLOAT_KEY, alpha)
        }

    /**
     * 获取装饰功能是否已开启
     */
    var isDecorateEnabled: Boolean
        get() = SPUtils.getInstance().getBoolean(DECORATE_ENABLED_KEY, false)
        set(value) {
            SPUtils.getInstance().put(DECORATE_ENABLED_KEY, value)
        }

    /**
     * 检查服务标记是否存在（装饰功能已启用）
     */
    val isServiceFlagged: Boolean
        get() = SPUtils.getInstance().getBoolean(SERVICE_FLAG_KEY, false)

    /**
     * 暂停标记
     */
    var isPauseFlagged: Boolean
        get() = SPUtils.getInstance().getBoolean(PAUSE_FLAG_KEY, false)
        set(value) {
            SPUtils.getInstance().put(PAUSE_FLAG_KEY, value)
        }

    /**
     * 获取服务 Binder 实例
     */
    private val service: DecorateService.DecorateBinder?
        get() = binderRef?.get()

    /**
     * 显示壁纸（若当前没有壁纸则不显示）
     */
    fun refreshWallpaper() {
        if (loadBean() != null) {
            service?.show()
        }
    }

    /**
     * 刷新壁纸显示
     */
    private fun refreshIfNeeded() {
        refreshWallpaper()
    }

    /**
     * 暂停装饰（隐藏壁纸窗口）
     */
    private fun requestPause() {
        pauseDecorate()
    }

    /**
     * 从 SP 读取 BeanJSON 并转为 WallPaperBean（外部查询当前壁纸配置用）
     */
    fun loadBean(): WallPaperBean? {
        if (cachedBean != null) return cachedBean
        val json = SPUtils.getInstance().getString(ALPHA_BEAN_JSON_KEY)
        // Missing or empty JSON returns null without touching the cache.
        if (TextUtils.isEmpty(json)) return null
        // A parse failure returns null and leaves the cache empty, so the next call parses again.
        return try {
            GsonUtils.fromJson(json, WallPaperBean::class.java).also { cachedBean = it }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 装饰开关或暂停标记开启时，设置服务标记并绑定服务
     */
    fun resumeIfEnabled(context: Context) {
        // Either flag is enough, and binding happens only if one of them is already true in
        // preferences.
        if (isDecorateEnabled || isPauseFlagged) {
            setServiceFlag()
            bindService(context)
        }
    }

    /**
     * 保存壁纸配置并绑定装饰服务
     */
    fun saveAndBind(context: Context, bean: WallPaperBean) {
        setServiceFlag()
        // Caching the bean here lets loadBean return it at once, without reparsing the JSON
        // written next.
        cachedBean = bean
        val json = GsonUtils.toJson(bean)
        SPUtils.getInstance().put(ALPHA_BEAN_JSON_KEY, json)
        bindService(context)
    }

    /**
     * 存储服务标记
     */
    private fun setServiceFlag() {
        SPUtils.getInstance().put(SERVICE_FLAG_KEY, true)
    }

    /**
     * 清除服务标记
     */
    private fun clearServiceFlag() {
        SPUtils.getInstance().put(SERVICE_FLAG_KEY, false)
    }

    /**
     * 检查 DecorateAccessibilityService 是否已在系统无障碍设置中启用
     */
    fun isAccessibilityEnabled(context: Context): Boolean {
        // Builds the "package/canonical class name" form that each entry of the colon-separated
        // setting is compared against, ignoring case.
        val serviceName = context.packageName + "/" + DecorateAccessibilityService::class.java.canonicalName
        var accessibilityEnabled = 0
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                context.applicationContext.contentResolver,
                StringDecoder.decode("")
            )
        } catch (e: Settings.SettingNotFoundException) { }

        // Only an integer value of exactly 1 continues; a missing setting leaves 0 and the method
        // returns false.
        if (accessibilityEnabled == 1) {
            val splitter = TextUtils.SimpleStringSplitter(':')
            val settingValue = Settings.Secure.getString(
                context.applicationContext.contentResolver,
                StringDecoder.decode("")
            )
            // A null string setting means no entries and falls through to false.
            if (settingValue != null) {
                splitter.setString(settingValue)
                while (splitter.hasNext()) {
                    val next = splitter.next()
                    if (next.equals(serviceName, ignoreCase = true)) return true
                }
            }
        }
        return false
    }

    /**
     * 请求装饰权限：打开权限引导页，结果通过 callback 返回（授予为 1，失败为 0）
     */
    fun requestPermission(context: Context, callback: ResultCallback3<Int>) {
        // Maps the two outcomes to 1 and 0; the result arrives only when notifyGranted or
        // notifyFailed is called later.
        pendingCallback = object : PermissionCallback {
            override fun onGranted() {
                callback.call(1)
            }
            override fun onFailed() {
                callback.call(0)
            }
        }
        context.startActivity(Intent(context, PermissionForDecorateViewActivity::class.java))
    }

    /**
     * 暂停装饰功能（隐藏壁纸窗口）
     */
    fun pauseDecorate() {
        service?.hide()
    }

    /**
     * 通知权限已授予，执行 pendingCallback?.onGranted() 后清空回调
     */
    fun notifyGranted() {
        // Clearing after the call answers each request at most once; a notify with nothing pending
        // does nothing.
        pendingCallback?.onGranted()
        pendingCallback = null
    }

    /**
     * 通知权限获取失败，执行 pendingCallback?.onFailed() 后清空回调
     */
    fun notifyFailed() {
        pendingCallback?.onFailed()
        pendingCallback = null
    }

    /**
     * 引导用户打开设置页
     */
    fun openAccessibilitySettings(context: Context) {
        context.startActivity(Intent(StringDecoder.decode("")))
    }

    /**
     * 根据传入的 key 显示或隐藏装饰（仅在服务标记存在时处理）
     *
     * @param key 触发变化的 key
     */
    fun onSettingChanged(key: String) {
        // Without the service flag every key is ignored, including keys that would otherwise hide
        // the window.
        if (!isServiceFlagged) {
            return
        }
        // The map is rebuilt on each call, and each of the two known keys shows the window only
        // when its own flag is true.
        val actions = mapOf<String, () -> Unit>(
            PAUSE_FLAG_EVENT_KEY to {
                if (isPauseFlagged) {
                    refreshIfNeeded()
                }
            },
            ALPHA_ENABLED_FLAG to {
                if (isDecorateEnabled) {
                    refreshIfNeeded()
                }
            }
        )
        // invoke() returns Unit, so a matched key never reaches run; a known key whose flag is
        // false therefore does nothing rather than hiding.
        actions[key]?.invoke() ?: run {
            // 其他 key 变化时隐藏装饰
            requestPause()
        }
    }

    /**
     * 绑定 DecorateService
     */
    private fun bindService(context: Context) {
        // BIND_AUTO_CREATE creates the service if needed; binderRef is set asynchronously in
        // onServiceConnected, so service stays null until then.
        context.bindService(Intent(context, DecorateService::class.java), connection, Context.BIND_AUTO_CREATE)
    }
}

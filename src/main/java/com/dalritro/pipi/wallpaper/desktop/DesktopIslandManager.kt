/*
 * Runs a floating desktop "island" overlay: it stores the island's settings in SPUtils, binds to
 * DesktopIslandServices and holds its binder weakly, and updates an inflated overlay view that
 * shows either a date layout or a charge layout. init, when the saved enabled flag is set, or
 * onActivityResumed calls startIsland, which binds the service, registers a broadcast receiver and
 * starts a 10-second refresh timer. Broadcasts and foreground-app changes then ask the binder to
 * show the island or remove its views, and switch between the date and charge layouts. View
 * updates only take effect after createBackgroundIslandView has stored its view in viewRef.
 * Charging, screen-on, island type and timer state live in singleton fields shared by the
 * receiver, the timer task and outside callers.
 */
package com.dalritro.pipi.wallpaper.desktop

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.BatteryManager
import android.os.IBinder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.desktop.bean.DesktopIsLandBean
import com.dalritro.pipi.wallpaper.desktop.enum_class.DesktopIslandType
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetEnum
import com.dalritro.pipi.wallpaper.desktop.service.DesktopIslandServices
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import unnamed.IslandPetMapper
import unnamed.StringDecoder

object DesktopIslandManager {
    /**
     * Replaced by each initTimer call, which cancels the previous timer first.
     */
    private var timer: Timer? = null
    /**
     * Every preference key is produced by StringDecoder. This one holds the JSON form of
     * DesktopIsLandBean, read by getIslandBean and written by setIslandBean.
     */
    private val islandBeanKey   // 灵动岛布局大小数据
    = StringDecoder.decode("")
    /**
     * This is a package name, not a preference key. onForegroundAppChanged compares it by exact
     * equality.
     */
    private val excludedPackage   // 不显示灵动岛的应用
    = StringDecoder.decode("")
    private val reservedKey
    = StringDecoder.decode("")
    private val enabledKey   // 开启灵动岛
    = StringDecoder.decode("")
    private val islandShownKey // 灵动岛开关
    = StringDecoder.decode("")
    private val dateKey // 日期岛开关
    = StringDecoder.decode("")
    private val chargeKey   // 充电岛开关
    = StringDecoder.decode("")
    private val alphaKey // 透明度
    = StringDecoder.decode("")
    private val opacityKey  // 透明度
    = StringDecoder.decode("")
    private val scaleKey  // 缩放倍数
    = StringDecoder.decode("")
    private val islandSizeKey  // 灵动岛大小
    = StringDecoder.decode("")
    private val selectedPetKey
    = StringDecoder.decode("")
    /**
     * Joined with a pet's petId to give one boolean unlock flag per pet.
     */
    private val petKeyPrefix
    = StringDecoder.decode("")
    /**
     * Written in onServiceConnected. Because the reference is weak, the binder can resolve to null
     * even after a connection.
     */
    var binderRef: WeakReference<DesktopIslandServices.DesktopIslandBinder>? = null
    /**
     * Resolves to null before createBackgroundIslandView runs or once the view is collected. Every
     * view-updating method then does nothing.
     */
    private val islandView: ViewGroup?
        get() = viewRef?.get()

    private var viewRef: WeakReference<ViewGroup>? = null
    /**
     * Null until the asynchronous bind completes, so updateService and refreshService are no-ops
     * before then.
     */
    private val binder: DesktopIslandServices.DesktopIslandBinder?
        get() = if (binderRef != null) binderRef!!.get() else null

    /**
     * Set by the receiver's first two branches. The third branch reads it to decide whether to
     * show the island.
     */
    private var isCharging = false
    private var batteryReceiver: BroadcastReceiver? = null

    // 存储上下文
    private var contextRef: WeakReference<Context>? = null
    /**
     * Any receiver from an earlier call is unregistered before a new one is registered, so
     * repeated startIsland calls do not stack receivers.
     */
    private fun initBatteryListener(application: Application) {
        val receiver = batteryReceiver
        if (receiver != null) {
            application.unregisterReceiver(receiver)
        }
        // The filter takes eight actions, but the when below has five branches. A delivered action
        // that matches none of them is ignored.
        val filter = IntentFilter()
        filter.addAction(StringDecoder.decode(""))
        filter.addAction(StringDecoder.decode(""))
        filter.addAction(StringDecoder.decode(""))
        filter.addAction(StringDecoder.decode(""))
        filter.addAction(StringDecoder.decode(""))
        filter.addAction(StringDecoder.decode(""))
        filter.addAction(StringDecoder.decode(""))
        filter.addAction(StringDecoder.decode(""))
        batteryReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {

                // While the enabled preference is false, each broadcast is dropped before
                // isCharging or isScreenOn is touched. Those flags can therefore be stale when the
                // island is re-enabled.
                if (!isEnabled) {
                    return
                }

                when (intent?.action) {
                    // First branch: marks charging and, only while the screen is flagged off, asks
                    // for the charge layout. switchIslandType still refuses it if the charge
                    // island is disabled.
                    StringDecoder.decode("") -> {
                        isCharging = true
                        if (!isScreenOn) {
                            switchIslandType(DesktopIslandType.CHARGE)
                        }
                    }


                    // Second branch: clears charging and returns to the date layout whatever the
                    // screen state.
                    StringDecoder.decode("") -> {
                        isCharging = false
                        switchIslandType(DesktopIslandType.DATE)
                    }

                    // Third branch: asks the service to show the island only when both charging
                    // and the screen flag is off.
                    StringDecoder.decode("") -> {
                        Tag.log(StringDecoder.decode(""))
                        if (isCharging) {
                            if (!isScreenOn) {
                                updateService()
                            }
                        }
                    }

                    // Screen-on branch: after setting the flag it asks the service to remove the
                    // island views.
                    StringDecoder.decode("") -> {
                        isScreenOn = true

                        Tag.log(StringDecoder.decode(""))
                        refreshService()
                    }

                    // Screen-off branch: only the flag changes here. Later charging broadcasts
                    // read it.
                    StringDecoder.decode("") -> {
                        isScreenOn = false
                        Tag.log(StringDecoder.decode(""))
                    }
                }

            }
        }
        // Registered on the application context. It stays registered until the next
        // initBatteryListener call replaces it.
        application.registerReceiver(batteryReceiver, filter)
    }

    /**
     * Two groups of two substring tests each show the island and return. Otherwise any package
     * except excludedPackage removes the island views, and the excluded package leaves everything
     * unchanged.
     */
    fun onForegroundAppChanged(packageName: String) {

        if (!isEnabled) {
            return
        }

        // contains, not equality, so any package name that includes one of these strings matches.
        if (packageName.contains(StringDecoder.decode("")) || packageName.contains(
                StringDecoder.decode("")
            )
        ) {
            updateService()
            return
        } else if (packageName.contains(StringDecoder.decode("")) || packageName.contains(
                StringDecoder.decode("")
            )
        ) {
            updateService()
            return
        }

        // Exact comparison, unlike the substring checks above.
        if (packageName != excludedPackage) {
            refreshService()
        }
    }

    // 设置 Service 的状态为屏幕是否亮
    fun setScreenOn(screenOn: Boolean) {
        // Lets outside callers seed the screen state. The receiver's screen branches overwrite it
        // later.
        isScreenOn = screenOn
    }

    // 增加一个状态来记录屏锁状态
    private var isScreenOn = false
    val isScreenOnValue: Boolean
        get() = isScreenOn

    var isCharging0: Boolean
        get() = isCharging
        set(value) {
            isCharging = value
        }
    var batteryReceiverValue: BroadcastReceiver?
        get() = batteryReceiver
        set(value) {
            batteryReceiver = value
        }

    var contextRefPublic: WeakReference<Context>?
        get() = contextRef
        set(value) {
           contextRef = value
        }

    // 初始化方法，用于在适当的生命周期中传入上下文
    fun init(application: Application) {
        // 保存上下文
        contextRefPublic = WeakReference(application)
        // 根据上一次状态启动灵动岛
        if (isEnabled) {
            // Restarts the island only when the persisted enabled flag was left on.
            startIsland(application)
        }
    }

    /**
     * Safe to repeat: each call issues another bindService, replaces the receiver and restarts the
     * timer. Order matters only in that all three run against the same application.
     */
    fun startIsland(application: Application) {
        bindDesktopService(application)
        initBatteryListener(application)

        // 启动定时器
        initTimer()
    }


    /**
     * The enabled flag is persisted before starting so the receiver and onForegroundAppChanged
     * checks pass from the first event.
     */
    fun onActivityResumed(activity: Activity) {
        enableIsland()
        val application: Application = activity.application
        startIsland(application)
    }

    /**
     * Assigning a new reference does not cancel the previous timer. Only initTimer cancels it.
     */
    fun setTimerValue(timer: Timer?) {
        DesktopIslandManager.timer = timer
    }

    fun getTimerValue(): Timer? {
        return timer
    }

    /**
     * The first refresh runs 10000 ms after scheduling and then every 10000 ms. A fresh Timer is
     * needed because a cancelled Timer cannot schedule again.
     */
    private fun initTimer() {
        // 初始化 Timer 类，用于定时刷新视图
        // 取消之前的定时器
        timer?.cancel()

        // 创建新的定时器
        timer = Timer()

        // 定义刷新任务
        val refreshTask: TimerTask = object : TimerTask() {
            // Runs on the Timer's own thread. View work is posted to the main thread because
            // Android views must only be touched there.
            override fun run() {

                // 在主线程上刷新视图
                postToMain {
                    updateDateAndBattery()
                }
            }
        }

        // 启动定时器，每隔 10 秒刷新一次视图
        timer?.schedule(refreshTask, 10000, 10000)
    }

    // 绑定 Service
    private fun bindDesktopService(application: Application) {
        // BIND_AUTO_CREATE starts the service if needed. The binder arrives later through
        // serviceConnection, so it is still null right after this call.
        application.bindService(
            Intent(application, DesktopIslandServices::class.java),
            serviceConnection, Context.BIND_AUTO_CREATE
        )
    }


    /**
     * Silently does nothing while no binder is available.
     */
    fun updateService() {
        binder?.showIsland()
    }

    /**
     * Despite the name, this asks the binder to remove the island views. It is also a no-op
     * without a binder.
     */
    fun refreshService() {
        binder?.removeViews()
    }

    /**
     * Defaults to DATE. switchIslandType changes it with the charge check and redraws;
     * setIslandType changes it with no check and no redraw.
     */
    private var islandType = DesktopIslandType.DATE

    // Service 连接对象
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        // The cast throws if the service returns a different binder type.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Tag.log(StringDecoder.decode(""))
            val binder = service as DesktopIslandServices.DesktopIslandBinder
            binderRef = WeakReference(binder)
        }

        // Only logs. binderRef is not cleared, so its weak reference may still resolve to the old
        // binder.
        override fun onServiceDisconnected(name: ComponentName) {
            Tag.log(StringDecoder.decode(""))
        }
    }

    /**
     * Shows the date group and hides the charge group with INVISIBLE, which keeps its layout
     * space. If no view is held, nothing changes.
     */
    private fun showDateIsland() {

        val viewRoot = islandView?.findViewById<ViewGroup>(com.wallpaper.sxbz.R.id.islandTypeDate)

        if (viewRoot != null) {

            viewRoot.visibility = View.VISIBLE

        }

        islandView?.findViewById<ViewGroup>(com.wallpaper.sxbz.R.id.islandTypeCharge)?.visibility = View.INVISIBLE

    }

    /**
     * Mirror of showDateIsland: the charge group is shown and the date group becomes INVISIBLE.
     */
    private fun showChargeIsland() {

        val viewRoot = islandView?.findViewById<ViewGroup>(com.wallpaper.sxbz.R.id.islandTypeCharge)

        if (viewRoot != null) {

            viewRoot.visibility = View.VISIBLE

        }

        islandView?.findViewById<ViewGroup>(com.wallpaper.sxbz.R.id.islandTypeDate)?.visibility = View.INVISIBLE

    }

    // 更新时间和电量视图
    private fun updateDateAndBattery() {
        // 获取顶部小岛的视图 top island
        val topIsland = islandView ?: return

        // 获取日期格式化对象
        val currentDate = Date()
        // A new formatter is built on each call using a decoded pattern and Locale.CHINA. The
        // lunar text from MyAppWidgetHelper is appended after a space.
        val sdf = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
        val dateString = sdf.format(currentDate)
        val lunarDate = MyAppWidgetHelper.getLunarDate()

        // 更新文本框中的时间和农历信息
        topIsland.findViewById<View>(R.id.islandTypeDate)
            .findViewById<TextView>(R.id.tvDate).text = "$dateString $lunarDate"

        // 获取电池电量
        val context: Context? = ChargeManager.contextRef?.get()
        // The context comes from ChargeManager.contextRef, not this object's contextRef. If that
        // is null, batteryManager is null and the level falls back to 50.
        val batteryManager = context?.getSystemService(StringDecoder.decode("")) as BatteryManager?
        val batteryLevel = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 50

        // 更新电池电量视图
        topIsland.findViewById<View>(
            R.id.islandTypeCharge).findViewById<TextView>(R.id.progressText).text = "$batteryLevel%"

        // The same integer feeds both the text and the progress bar. For example, a capacity of 73
        // shows "73%" and progress 73.
        topIsland.findViewById<View>(
            R.id.islandTypeCharge
        ).findViewById<ProgressBar>(R.id.chargeProgress).progress = batteryLevel
    }

    // 创建后台针对 Service 的灵动岛视图
    fun createBackgroundIslandView(context: Context): ViewGroup {
        // Inflated with a null parent, so the root's XML layout params are not applied until the
        // caller attaches the view.
        val vgBackground = LayoutInflater.from(context).inflate(
            R.layout.layout_desktop_island_for_float_background,
            null
        ) as ViewGroup

        // 更新视图引用
        viewRef = WeakReference(vgBackground)

        // 初始化岛屿模式
        refreshIslandType()

        // 更新宠物动画
        updatePet()

        // 初始时更新时间和电量
        updateDateAndBattery()

        // 加载并应用岛屿属性
        getIslandBean()?.let { islandBean ->
            vgBackground.findViewById<ConstraintLayout>(
                R.id.desktopIslandRootView
            ).scaleX = islandBean.scale
            // Scale is applied to both axes, and then the saved x and y positions are applied.
            // With no saved bean, the layout keeps its XML size and position.
            vgBackground.findViewById<ConstraintLayout>(
                R.id.desktopIslandRootView
            ).scaleY = islandBean.scale

            vgBackground.findViewById<ConstraintLayout>(
                R.id.desktopIslandRootView
            ).x = islandBean.x
            vgBackground.findViewById<ConstraintLayout>(
                R.id.desktopIslandRootView
            ).y = islandBean.y
        }

        Tag.log(StringDecoder.decode(""))
        // Not attached to any window here. The caller owns adding it and is the only strong holder
        // keeping viewRef alive.
        return vgBackground
    }

    /**
     * Unlike createBackgroundIslandView, this does not update viewRef. Date, battery, pet and type
     * updates never reach this view; it only handles the click.
     */
    fun inflateIslandView(context: Context): ViewGroup {
        val viewLocal = LayoutInflater.from(context).inflate(
            R.layout.layout_desktop_island_for_float,
            null
        ) as ViewGroup

        // 设置岛屿点击事件
        viewLocal.findViewById<ViewGroup>(R.id.islandType)?.setOnClickListener { v: View ->
            // 打开灵动岛主页

            openDesktopIslandMain(context, v)


        }

        return viewLocal
    }

    /**
     * Passes the stored pet code, which may be the empty default, to the main activity.
     */
    private fun openDesktopIslandMain(context: Context, v: View) {
        DesktopIslandMainActivity.startNewTask(context, getSelectedPet())
    }

    /**
     * Maps the stored pet code to an enum. Null hides the animation view; any other pet sets the
     * asset folder before setAnimation so Lottie can resolve image assets, then plays.
     */
    private fun updatePet() {

        val viewRoot = islandView

        if (viewRoot != null) {
            // 设置宠物效果

            val islandPetEnum = IslandPetMapper.mapCodeToPet(getSelectedPet())

            if (islandPetEnum == IslandPetEnum.Null) {
                viewRoot.findViewById<LottieAnimationView>(R.id.islandPetLottie).visibility = View.INVISIBLE
            } else {
                viewRoot.findViewById<LottieAnimationView>(R.id.islandPetLottie).visibility = View.VISIBLE

                //加载assets文件夹下的图片的时候形式这样
                viewRoot.findViewById<LottieAnimationView>(R.id.islandPetLottie).setImageAssetsFolder(islandPetEnum.lottieImageAssets)

                viewRoot.findViewById<LottieAnimationView>(R.id.islandPetLottie).setAnimation(islandPetEnum.lottieFileName)

                viewRoot.findViewById<LottieAnimationView>(R.id.islandPetLottie).playAnimation()

            }
        }
    }

    /**
     * Any type other than CHARGE shows the date layout.
     */
    private fun refreshIslandType() {
        when (islandType) {
            DesktopIslandType.CHARGE -> showChargeIsland()
            else                     -> showDateIsland()
        }
    }

    /**
     * A CHARGE request is refused while the charge island is disabled, keeping the previous type
     * and layout. DATE requests are always accepted.
     */
    fun switchIslandType(newType: DesktopIslandType) {
        if (newType == DesktopIslandType.CHARGE && !isChargeIslandEnabled) {
            return
        }
        islandType = newType
        refreshIslandType()
    }

    fun getIslandType(): DesktopIslandType {
        return islandType
    }

    fun setIslandType(type: DesktopIslandType) {
        islandType = type
    }

    fun getSelectedPet(): String {
        // Returns the empty string when no pet has been chosen.
        return SPUtils.getInstance().getString(selectedPetKey, "")
    }

    fun setSelectedPet(petName: String) {
        SPUtils.getInstance().put(selectedPetKey, petName)
    }

    fun getIslandSize(): Int {
        // Defaults to 1 when never set.
        return SPUtils.getInstance().getInt(islandSizeKey, 1)
    }

    fun setIslandSize(size: Int) {
        SPUtils.getInstance().put(islandSizeKey, size)
    }

    fun getIslandBean(): DesktopIsLandBean? {
        // TextUtils.isEmpty covers both an absent and an empty value, giving null instead of
        // parsing.
        val json = SPUtils.getInstance().getString(islandBeanKey)
        return if (!TextUtils.isEmpty(json)) {
            GsonUtils.fromJson<DesktopIsLandBean?>(
                json,
                DesktopIsLandBean::class.java
            )
        } else null
    }

    fun setIslandBean(islandLayoutBean: DesktopIsLandBean) {
        // Overwrites any previous layout with the full JSON form of the bean.
        val json = GsonUtils.toJson(islandLayoutBean)
        SPUtils.getInstance().put(islandBeanKey, json)
    }

    fun markPetUnlocked(pet: IslandPetEnum) {
        SPUtils.getInstance().put(petKeyPrefix + pet.petId, true)
    }

    fun isPetUnlocked(pet: IslandPetEnum): Boolean {
        // The Null pet counts as unlocked without any stored flag.
        if (pet == IslandPetEnum.Null) {
            return true
        }
        return SPUtils.getInstance().getBoolean(petKeyPrefix + pet.petId, false)
    }

    fun getScale(): Float {
        // Scale, opacity and alpha each default to 0.5 under their own keys.
        return SPUtils.getInstance().getFloat(scaleKey, 0.5f)
    }

    fun setScale(scale: Float) {
        SPUtils.getInstance().put(scaleKey, scale)
    }

    fun getOpacity(): Float {
        return SPUtils.getInstance().getFloat(opacityKey, 0.5f)
    }

    fun setOpacity(opacity: Float) {
        SPUtils.getInstance().put(opacityKey, opacity)
    }

    fun getAlpha(): Float {
        return SPUtils.getInstance().getFloat(alphaKey, 0.5f)
    }

    fun setAlpha(alpha: Float) {
        SPUtils.getInstance().put(alphaKey, alpha)
    }

    /**
     * Read from preferences on every access, so a change takes effect at the next broadcast or
     * foreground-app event.
     */
    val isEnabled: Boolean
        get() = SPUtils.getInstance().getBoolean(enabledKey, false)

    /**
     * Only persists the flag. Nothing is started until startIsland runs.
     */
    fun enableIsland() {
        SPUtils.getInstance().put(enabledKey, true)
    }

    /**
     * Only persists the flag. The service binding, receiver and timer keep running, and the
     * receiver and onForegroundAppChanged simply return early.
     */
    fun disableIsland() {
        SPUtils.getInstance().put(enabledKey, false)
    }

    /**
     * Defaults to true when never set.
     */
    val isIslandShown: Boolean
        get() = SPUtils.getInstance().getBoolean(islandShownKey, true)

    fun showIsland() {
        SPUtils.getInstance().put(islandShownKey, true)
    }

    fun hideIsland() {
        SPUtils.getInstance().put(islandShownKey, false)
    }

    /**
     * Defaults to true when never set.
     */
    val isDateIslandEnabled: Boolean
        get() = SPUtils.getInstance().getBoolean(dateKey, true)

    fun enableDateIsland() {
        SPUtils.getInstance().put(dateKey, true)
    }

    fun disableDateIsland() {
        SPUtils.getInstance().put(dateKey, false)
    }

    /**
     * Defaults to true. switchIslandType consults it before accepting the charge layout.
     */
    val isChargeIslandEnabled: Boolean
        get() = SPUtils.getInstance().getBoolean(chargeKey, true)

    fun enableChargeIsland() {
        SPUtils.getInstance().put(chargeKey, true)
    }

    fun disableChargeIsland() {
        SPUtils.getInstance().put(chargeKey, false)
    }
}

/*
 * Shows a full-screen overlay panel above other apps, built from one inflated layout, where the
 * user can close it, open the main activity, toggle wallpaper sound and drag a transparency value.
 * The constructor wires all listeners once. show adds the view to the window manager and then
 * loads the stored sound and alpha state into the controls. dismiss writes the dragged value back
 * to DecorateManager and removes the view. savedProgress holds what show loaded and
 * currentProgress holds what the bar last reported, and show must have added the view before
 * dismiss removes it.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.main.MainActivity
import unnamed.AdLifecycleTracker
import unnamed.DecorateManager
import unnamed.EventTracker3
import unnamed.PetOverlayManager
import unnamed.StringDecoder

/**
 * The context is used later, at click time, to start the video service and MainActivity, so it
 * must stay able to do both.
 */
class PetDialog(var context: Context) {
    // 窗口管理器
    private val windowManager: WindowManager by lazy {
        // Resolved only on first access, which happens in show or dismiss; the returned service is
        // cast to WindowManager.
        context.getSystemService(StringDecoder.decode("")) as WindowManager
    }
    
    // 窗口参数
    private val wmParams: WindowManager.LayoutParams by lazy {
        // Built on first addView, so the screen size is read once then and reused on later shows.
        createLayoutParams()
    }
    
    // 当前透明度值
    private var currentProgress = 50

    // 根视图
    private val rootView: ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.layout_pet_dialog, null) as ViewGroup
        
    // 绑定控件
    private fun setupListeners() {
        // 关闭按钮点击事件
        rootView.findViewById<ImageView>(R.id.imgPetDialogClose).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // Dismissing first saves the alpha value and removes the panel before the pets are
            // shown again.
            this@PetDialog.dismiss()
            
            // 关闭弹窗时显示所有桌宠
            PetOverlayManager.showAllPets()
        }

        // 壁纸图标点击事件
        rootView.findViewById<ImageView>(R.id.imgPetDialogWallpaper).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            this@PetDialog.dismiss()
            
            // 关闭弹窗时显示所有桌宠
            PetOverlayManager.showAllPets()
            
            // 跳转到应用
            val intent = Intent(context, MainActivity::class.java)
            // NEW_TASK is needed because the context may not be an Activity, and starting an
            // activity from such a context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        // 关闭桌宠点击事件
        rootView.findViewById<ImageView>(R.id.imgPetDialogClosePet).setOnClickListener {
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // Unlike the other two buttons, this one only dismisses the panel and does not call
            // showAllPets.
            this@PetDialog.dismiss()
        }

        // 音效复选框监听
        rootView.findViewById<CheckBox>(R.id.cbWallpaperVoice).setOnCheckedChangeListener { _, isChecked ->
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // A checked box clears the guide flag and uses the quiet service start; an unchecked
            // box sets the flag and uses the normal start.
            if (isChecked) {
                WallPaperModuleHelper.setGuideShown(false)
                // While the app is in the foreground, only the flag changes and the video service
                // is left alone.
                if (AdLifecycleTracker.appInBackground) {
                    WallPaperModuleHelper.startVideoServiceQuiet(this@PetDialog.context)
                }
            } else {
                WallPaperModuleHelper.setGuideShown(true)
                if (AdLifecycleTracker.appInBackground) {
                    WallPaperModuleHelper.startVideoService(this@PetDialog.context)
                }
            }
        }

        // 进度条回调监听
        rootView.findViewById<DragProgressBar>(R.id.dragProgress).setProgressCallBack(object : DragProgressBar.ProgressListener {
            override fun onProgressChanged(percent: Int) {
                // This only records the value; nothing is persisted until dismiss.
                currentProgress = percent
            }
        })
    }
    
    // 刷新视图
    private fun refreshViews() {
        // 设置音效状态
        rootView.findViewById<CheckBox>(R.id.cbWallpaperVoice).isChecked = !WallPaperModuleHelper.shouldShowGuide()
        
        // 设置进度条
        savedProgress = DecorateManager.alphaPercent
        // The stored alpha is a percent but the bar takes a fraction, so 50 becomes 0.5. Setting
        // isChecked above can fire the already attached checkbox listener if the stored state
        // differs from the box's current state.
        rootView.findViewById<DragProgressBar>(R.id.dragProgress).setProgress(savedProgress.toFloat() / 100)
    }
    
    // 初始化
    private fun init() {
        // 绑定控件
        setupListeners()
    }
    
    // 上次保存的进度
    private var savedProgress: Int = 50

    /**
     * Properties initialise in textual order, so this block must stay below rootView, which
     * setupListeners reads.
     */
    init {
        init()
    }
    
    // 创建窗口参数
    private fun createLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TYPE_APPLICATION_OVERLAY is required from Android O onward; older versions use
            // TYPE_PHONE.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        
        // FLAG_NOT_FOCUSABLE keeps key input away from the panel. SHOW_WHEN_LOCKED and
        // TURN_SCREEN_ON let it appear over the lock screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or 
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or 
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                WindowManager.LayoutParams.FLAG_FULLSCREEN or
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        params.format = PixelFormat.RGBA_8888
        params.alpha = 1f
        
        // 设置全屏大小
        params.width = ScreenUtils.getScreenWidth()
        // With screen-sized width and height anchored at top-start (0, 0), the panel covers the
        // whole screen.
        params.height = ScreenUtils.getScreenHeight()
        
        // 设置位置
        params.gravity = Gravity.TOP or Gravity.START
        params.x = 0
        params.y = 0
        
        return params
    }

    /**
     * Reports the display with the pet's wallpaper name, sending an empty string when that name is
     * null.
     */
    fun show(bean: PetBean): PetDialog {
        // 上报显示事件
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                actionType = StringDecoder.decode(""),
                contentName = bean.wallpaperName ?: ""
            )
        )
        
        // If addView throws, the exception is swallowed and refreshViews is skipped, so the
        // controls keep their earlier state.
        try {
            // 添加视图到窗口
            windowManager.addView(rootView, wmParams)
            // 刷新视图数据
            refreshViews()
        } catch (e: Exception) {
            // 忽略异常
        }
        
        // Returns this for chaining, even when adding the view failed.
        return this
    }

    fun dismiss() {
        // 保存设置
        if (savedProgress != currentProgress) {
            // This is tracked only when the bar reported a value other than the one show loaded,
            // for example loaded 50 and dragged to 70.
            EventTracker3.track(
                StringDecoder.decode(""),
                EventTracker3.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
        }
        // Written on every dismiss, whether or not the value changed.
        DecorateManager.alphaPercent = currentProgress

        // 从窗口移除视图
        windowManager.removeView(rootView)
    }
}

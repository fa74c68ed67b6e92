/*
 * Shared helpers for the creativity widgets, all timed on one main-thread Handler. Effects are
 * looked up by name in SpecialEffects, shown either as a full-screen overlay window or inside a
 * given view, and taken away again after EFFECT_MILLIS. An avatar comes from its file path when
 * one is set, and otherwise from the DesktopAudioAvatarEnum entry with the same resource name. The
 * tap counter lives in SPUtils under one key per day, so it starts again at 0 when the day
 * changes.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.utils.DesktopAudioAvatarEnum
import com.dalritro.pipi.wallpaper.widget_new.utils.SpecialEffects
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import java.io.File

/**
 * The creativity widgets' shared effects: a special effect over the home screen (an overlay window, when the app may
 * draw over other apps) or in a preview, the desktop audio widget's message and avatar, and a daily tap counter.
 */
object DesktopAudioWidgetManager {
    /**
     * How long an effect stays up, in milliseconds, for both the overlay and the in-view preview.
     */
    private const val EFFECT_MILLIS = 3000L
    private const val SHOW_COUNT_KEY = "widget_show_count_"

    private val handler = Handler(Looper.getMainLooper())

    fun getDefaultEffects(): List<SpecialEffects> = SpecialEffects.values().toList()

    /**
     * An unknown name gives null, and then both effect methods return without showing anything.
     */
    private fun findEffect(effectName: String): SpecialEffects? = SpecialEffects.values().find { it.effectName == effectName }

    fun showSpecialEffect(context: Context, effectName: String) {
        val effect = findEffect(effectName) ?: return
        // Without the draw-over-other-apps permission the effect is skipped; the permission is not
        // requested here.
        if (!Settings.canDrawOverlays(context)) return
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val view = ImageView(context).apply { setImageResource(effect.resId) }
        // Not focusable and not touchable, so the overlay never takes key input and taps fall
        // through to the screen below.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT
        )
        windowManager.addView(view, params)
        // The isAttachedToWindow check keeps removeView from running on a view that is already
        // gone. Each call adds its own window, so quick repeated calls stack several overlays.
        handler.postDelayed({ if (view.isAttachedToWindow) windowManager.removeView(view) }, EFFECT_MILLIS)
    }

    fun playEffectOnView(activity: Activity, view: View, effectName: String) {
        val effect = findEffect(effectName) ?: return
        val animationView = view.findViewById<ImageView>(R.id.animationView) ?: return
        animationView.setImageResource(effect.resId)
        // The caller's whole container is made visible, not only the image. It is hidden again
        // after three seconds unless the activity is finishing by then.
        view.visibility = View.VISIBLE
        handler.postDelayed({ if (!activity.isFinishing) view.visibility = View.GONE }, EFFECT_MILLIS)
    }

    fun showDesktopAudioMessage(context: Context, setting: EditConfig.DesktopAudioSetting) {
        if (setting.messageText.isNotEmpty()) Toast.makeText(context, setting.messageText, Toast.LENGTH_LONG).show()
    }

    fun findDesktopAudioAvatar(resName: String): DesktopAudioAvatarEnum? =
        DesktopAudioAvatarEnum.values().find { it.resName == resName }

    fun loadAvatar(imageView: ImageView, item: DesktopAudioAvatarBean) {
        // A saved file wins. With no file path the resource name is matched instead, and an
        // unknown name leaves the ImageView unchanged.
        if (item.filePath.isNotEmpty()) {
            Glide.with(imageView).load(File(item.filePath)).into(imageView)
        } else {
            findDesktopAudioAvatar(item.resName)?.let { imageView.setImageResource(it.resId) }
        }
    }

    /**
     * The key is SHOW_COUNT_KEY followed by the day as eight digits (year, month, day), so each
     * day reads its own counter, starting from the default 0.
     */
    private fun todayKey(): String = SHOW_COUNT_KEY + TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd")

    fun getTodayShowCount(): Int = SPUtils.getInstance().getInt(todayKey(), 0)

    fun incrementShowCount() {
        // Adds one to today's stored value, so the first tap of a day stores 1.
        SPUtils.getInstance().put(todayKey(), getTodayShowCount() + 1)
    }
}

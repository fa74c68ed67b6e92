/*
 * Shows a tappable wooden-fish preview whose layout comes from a subclass and is inflated during
 * construction. Each tap, either from the user tapping the background or from the auto-click
 * timer, plays a text animation and a scale animation, then increments an in-memory counter shown
 * in the click label. Only user taps also play the selected sound. applyConfig sets colours,
 * background, auto-click mode and sound in one call. When hosted by a FragmentActivity, its
 * lifecycle pauses and resumes the timer and releases the sound player on destroy.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.act.WoodenFishTappingAct
import com.dalritro.pipi.wallpaper.widget_new.bean.WoodenFishConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound

import unnamed.AutoClickTimer
import unnamed.BackgroundColorApplier
import unnamed.StringDecoder
import unnamed.TextColorHelper
import unnamed.WoodenFishSoundPlayer

abstract class WoodenFishPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy, so the player is only built on first use; onDestroy touches it and will build one just
     * to release it if no sound has played.
     */
    private val woodenFishPlayerLazy by lazy { WoodenFishSoundPlayer() }

    /**
     * Kept only in memory, starting at zero for each instance and never reset here.
     */
    private var clickCount = 0

    /**
     * Remembered so the lifecycle callbacks know whether to restart the timer after ON_STOP.
     */
    private var autoClickEnabled = false

    /**
     * Stays Crisp until setSoundByName finds an enum entry with a matching soundName.
     */
    private var sound = WoodenFishSound.Crisp

    private var text: String = StringDecoder.decode("")

    /**
     * Ticks go through onTap, which animates and counts but plays no sound, unlike tapWithSound.
     */
    private val autoClickTimer = AutoClickTimer(
        object : AutoClickTimer.Callback {
            override fun onTick() {
                onTap()
            }
        }
    )

    private fun onTap() {
        performTap()
    }

    /**
     * These lazy lookups resolve on first access and then keep that view, so they must not be read
     * before the inflate in init.
     */
    private val ivEnlarge by lazy { findViewById<ImageView>(R.id.ivEnlarge) }
    private val tvWoodenFishText by lazy { findViewById<TextView>(R.id.tvWoodenFishText) }
    private val tvTodayClick by lazy { findViewById<TextView>(R.id.tvTodayClick) }

    private val ivBg by lazy { findViewById<ImageView>(com.wallpaper.sxbz.R.id.ivBg) }

    private val flWoodenFish by lazy { findViewById<FrameLayout>(com.wallpaper.sxbz.R.id.flWoodenFish) }

    private val flWoodenFishText by lazy { findViewById<FrameLayout>(com.wallpaper.sxbz.R.id.flWoodenFishText) }

    /**
     * 按视图 id 缓存 findViewById 的结果
     */
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Called from the base constructor before subclass property initializers run, so
     * implementations should return a constant resource rather than read their own fields.
     */
    abstract fun getLayoutRes(): Int

    init {
        LayoutInflater.from(context).inflate(getLayoutRes(), this)
        // Opens the full tapping screen, passing the current sound name and preview text.
        ivEnlarge.setOnClickListener {
            WoodenFishTappingAct.start(
                context, WidgetDetailAct.fetchUnlockInfo()?.currentWidgetCode ?: "",
                sound.soundName, text
            )
        }

        // Only FragmentActivity hosts get automatic pause and resume; in any other context the
        // timer runs until setAutoClickEnabled(false).
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(object : LifecycleObserver {

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume(owner: LifecycleOwner) {
                    if (autoClickEnabled) {
                        restartAutoClick()
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onStop(owner: LifecycleOwner) {
                    // Stops the timer while the activity is not visible but leaves
                    // autoClickEnabled true, so ON_RESUME starts it again.
                    if (autoClickEnabled) {
                        stopAutoClick()
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy(owner: LifecycleOwner) {
                    // Runs whatever the auto-click flag is, since the host is going away.
                    stopAutoClick()
                    woodenFishPlayerLazy.releasePlayer()
                }
            })
        }
    }

    private fun restartAutoClick() {
        // Stopping first means a timer that is still running is not started a second time on top
        // of itself.
        stopAutoClick()
        autoClickTimer.start()
    }

    private fun stopAutoClick() {
        autoClickTimer.stop()
    }

    private fun playScaleAnimation() {
        val anim = AnimationUtils.loadAnimation(
            context,
            R.anim.widget_creativity_wooden_fish_scale
        )
        flWoodenFish.startAnimation(anim)
    }

    private fun playTextAnimation() {
        val anim =
            AnimationUtils.loadAnimation(
                context,
                R.anim.widget_creativity_wooden_fish_text
            )
        flWoodenFishText.startAnimation(anim)
    }

    /**
     * Shared by manual and timer taps; the label is refreshed after each increment.
     */
    private fun performTap() {
        playTextAnimation()
        playScaleAnimation()
        clickCount++
        updateClickCount()
    }

    /**
     * 发声并进行敲击
     */
    private fun tapWithSound() {
        woodenFishPlayerLazy.playSound(context, sound)
        performTap()
    }

    private fun updateClickCount() {
        tvTodayClick.text = StringDecoder.decode("") + clickCount + ""
    }

    fun setText(text: String) {
        this.text = text
        tvWoodenFishText.text = text
    }

    /**
     * Both views get textColor through the helper, with a block that applies selectedTextColor;
     * when that block runs is decided by TextColorHelper.
     */
    fun setTextColors(textColor: ColorBean, selectedTextColor: ColorBean) {
        TextColorHelper.applyColorOrCallback(tvWoodenFishText, textColor) {
            tvWoodenFishText.setTextColor(selectedTextColor.color)
        }
        TextColorHelper.applyColorOrCallback(tvTodayClick, textColor) {
            tvTodayClick.setTextColor(selectedTextColor.color)
        }
    }

    fun setBackgrounds(
        backgroundColor: BackgroundColorChoose,
        selectedBackgroundColor: BackgroundColorChoose
    ) {
        BackgroundColorApplier.applyBackground(context, ivBg, backgroundColor) {
            // Color.parseColor throws IllegalArgumentException if the selected colour string
            // cannot be parsed.
            ivBg.setBackgroundColor(Color.parseColor(selectedBackgroundColor.color))
        }
    }

    fun applyConfig(config: WoodenFishConfig, selectedConfig: WoodenFishConfig) {
        setTextColors(config.textColor, selectedConfig.textColor)
        setBackgrounds(config.backgroundColor, selectedConfig.backgroundColor)
        // Only redraws the label from the current count, which is left unchanged.
        updateClickCount()
        setAutoClickEnabled(config.autoClick.auto)
        // Passes false so that applying a config changes the sound without playing it.
        setSoundByName(config.sound.soundName, false)
    }

    /**
     * For example, true starts the timer and removes the background listener so user taps stop
     * counting; false stops the timer and makes background taps sound and count.
     */
    fun setAutoClickEnabled(enabled: Boolean) {
        if (enabled) {
            restartAutoClick()
            ivBg.setOnClickListener(null)
        } else {
            stopAutoClick()
            ivBg.setOnClickListener {
                tapWithSound()
            }
        }
        autoClickEnabled = enabled
    }

    fun setSoundByName(name: String, immPlay: Boolean = true) {
        // An unknown name leaves the sound unchanged, and picking the current sound neither plays
        // it nor reassigns it.
        val targetSound = WoodenFishSound.values().find { it.soundName == name }
        if (targetSound != null) {
            if (targetSound != sound) {
                if (immPlay) {
                    woodenFishPlayerLazy.playSound(context, targetSound)
                }
                sound = targetSound
            }

        }
    }

    open fun clearViewCache() {
        this.viewCache.clear()
    }

    open fun findCachedView(id: Int): View? {
        // A found view is stored under its id; a missing one makes the non-local return exit with
        // null before anything is stored, so a later call looks it up again.
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        }
    }
}
